/*
 * Binds a list of Data_2 videos to full-page items. Each bind preloads the item's url by position
 * through VideoPreloader, loads the cover with Glide, and fills in the title, collect count and
 * song text; detaching a view cancels that url's preload. Each ViewHolder keeps its bound item and
 * the shared VideoActionListener, and turns clicks into listener calls: a collect toggle, or a
 * set-as-video, wallpaper or ring request. Tapping the video toggles the overlay panels and a
 * bouncing ring icon. The adapter's activity field is taken from the last bound holder and used as
 * the Glide context.
 */
package com.garrilix.huhuldx.ui.adapter;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.common.utils.PermissionUtils;
import com.garrilix.common_call_show.ui.widget.XVideoView;
import com.garrilix.huhuldx.R;

import java.util.List;

import unnamed.VideoActionListener;
import unnamed.VideoPreloader;

public class ToolVideoDetailsAdapter extends RecyclerView.Adapter<ToolVideoDetailsAdapter.ViewHolder> {
    private List<VideoTypeListBean.Result.Data.Data_2> items;
    private Activity activity;
    private VideoActionListener listener;

    public ToolVideoDetailsAdapter(List<VideoTypeListBean.Result.Data.Data_2> items, VideoActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter reports zero items instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    @NonNull
    public ToolVideoDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tool_item_video_details, parent, false);

        return new ToolVideoDetailsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The position is saved on the holder so that onViewDetachedFromWindow can find the same
        // item later. It is the position at bind time, which is why the lint warning is
        // suppressed.
        holder.position = position;
        // The holder's activity comes from the inflated view's context, so the Glide load below is
        // tied to that activity.
        activity = holder.activity;
        holder.listener = listener;
        VideoTypeListBean.Result.Data.Data_2 item = items.get(position);
        holder.data = item;
        // Items with an empty url get no preload; their cover, title and collect state are bound
        // all the same.
        if (!TextUtils.isEmpty(item.getUrl())) {
            //预加载当前视频
            VideoPreloader.getInstance(activity).preload(item.getUrl(), position);
        }
        //加载封面
        Glide.with(activity)
                .load(item.getPvurl())
                .placeholder(android.R.color.black)
                .into(holder.thumbView);

        holder.titleView.setText(item.getNm());
        // The count is shown as-is with a "w" suffix; for example, a store_num of 12 shows "12w".
        holder.collectView.setText(item.getStore_num() + "w");
        // Only the exact string "1" counts as collected. Null or any other value shows the default
        // icon.
        holder.collected = TextUtils.equals(item.is_store(), "1");
        holder.collectView.setCompoundDrawablesWithIntrinsicBounds
                (0, holder.collected ? R.mipmap.details_icon_collect_select : R.mipmap.details_icon_collect_default, 0, 0);
        // Without a song the author text is cleared, so a recycled holder shows no other item's
        // author.
        if (item.getSong() != null) {
            // Shows the song name and singer joined by a full-width colon, as in "Name：Singer".
            holder.authorView.setText(item.getSong().getName() +"："+item.getSong().getSinger() );
        } else {
            holder.authorView.setText("");
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Uses the position saved at bind time, not the current adapter position, to pick the url
        // whose preload is cancelled.
        VideoTypeListBean.Result.Data.Data_2 item = items.get(holder.position);
        VideoPreloader.getInstance(holder.itemView.getContext()).cancel(item.getUrl());
    }

    /**
     * Holds one item's views plus the data and listener set at bind time. It is its own click
     * listener for every button and for the video view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public XVideoView videoView;
        public ImageView thumbView;
        private TextView authorView;
        private LottieAnimationView collectAnimView;

        public TextView titleView;
        public int position;
        private VideoActionListener listener;
        private VideoTypeListBean.Result.Data.Data_2 data;
        //喜欢
        private TextView collectView;
        private boolean collected = false;
        private Animation animation;
        private FrameLayout perLayout;
        private ImageView ringOnView;
        //详情父布局
        private FrameLayout detailsLayout;
        private TextView videoSetView;
        private TextView ringView;

        public FrameLayout container;

        private TextView videoSetPreView;
        private TextView wallpaperView;


        private final Activity activity;

        ViewHolder(View view) {
            super(view);
            // The view's context must be an Activity, otherwise this cast throws.
            activity = (Activity) view.getContext();
            videoView = view.findViewById(R.id.tiktok_View);
            // The thumbnail is looked up inside the video view, not in the item root.
            thumbView = videoView.findViewById(R.id.iv_thumb);
            container = view.findViewById(R.id.container);
            detailsLayout = view.findViewById(R.id.detailsLay);
            titleView = view.findViewById(R.id.videoTitleTv);
            authorView = view.findViewById(R.id.videoAuthorTv);
            videoSetView = view.findViewById(R.id.videoSetTv);
            wallpaperView = view.findViewById(R.id.setWallpaperTv);
            ringView = view.findViewById(R.id.setRingTv);
            collectView = view.findViewById(R.id.setCollectTv);
            perLayout = view.findViewById(R.id.perLay);
            ringOnView = view.findViewById(R.id.ringOnIv);
            videoSetPreView = view.findViewById(R.id.videoSetPreTv);
            collectAnimView = view.findViewById(R.id.collectLav);
            view.setTag(this);
            videoSetView.setOnClickListener(this);
            collectView.setOnClickListener(this);
            ringView.setOnClickListener(this);
            wallpaperView.setOnClickListener(this);
            videoSetPreView.setOnClickListener(this);
            videoView.setOnClickListener(this);

            if (animation == null) {
                //沿y轴上下抖动
                animation = new TranslateAnimation(0, 0, 0, -60);
                animation.setInterpolator(new CycleInterpolator(1));
                animation.setRepeatCount(Animation.INFINITE);
                animation.setDuration(500);
            }
            view.setTag(this);
        }

        //播放收藏动画
        private void playCollectAnimation() {
            if (collectAnimView == null)
                return;
            collectAnimView.setVisibility(View.VISIBLE);
            collectAnimView.playAnimation();
            collectAnimView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                        return;
                    }
                    if (collectAnimView != null) {
                        collectAnimView.cancelAnimation();
                        collectAnimView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }

        @Override
        public void onClick(View v) {
            // Every click is ignored while PermissionUtils does not report granted, so nothing
            // toggles and no listener is called.
            if (!PermissionUtils.isGranted())
                return;
            if (v.getId() == R.id.setCollectTv) {
                // Flips only the holder's own flag and icon, then passes the new state and the
                // item to the listener. The animation plays only when switching to collected.
                collected = !collected;
                collectView.setCompoundDrawablesWithIntrinsicBounds
                        (0, collected ? R.mipmap.details_icon_collect_select : R.mipmap.details_icon_collect_default, 0, 0);
                if (collected) {
                    playCollectAnimation();
                }
                if (listener != null) {
                    listener.onCollectChanged(collected, data);
                }
            } else if (v.getId() == R.id.setRingTv) {
                if (listener != null) {
                    // The codes passed to onSetClick are 0 for either video-set button, 1 for
                    // wallpaper and 2 for ring.
                    listener.onSetClick(2, data);
                }
            } else if (v.getId() == R.id.setWallpaperTv) {
                if (listener != null) {
                    listener.onSetClick(1, data);
                }
            } else if (v.getId() == R.id.videoSetPreTv || v.getId() == R.id.videoSetTv) {
                if (listener != null) {
                    listener.onSetClick(0, data);
                }
            } else if (v.getId() == R.id.tiktok_View) {
                if (detailsLayout != null) {
                    // The details panel and perLayout each flip their own visibility, so they stay
                    // in step only if they start in the same state.
                    detailsLayout.setVisibility(detailsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                if (perLayout != null) {
                    perLayout.setVisibility(perLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    // The ring icon bounces only while perLayout is shown, and its animation is
                    // cleared when the panel is hidden.
                    if (perLayout.getVisibility() == View.VISIBLE) {
                        if (ringOnView != null) {
                            ringOnView.startAnimation(animation);
                        }
                    } else {
                        if (ringOnView != null) {
                            ringOnView.clearAnimation();
                        }
                    }
                }
            }

        }
    }
}
