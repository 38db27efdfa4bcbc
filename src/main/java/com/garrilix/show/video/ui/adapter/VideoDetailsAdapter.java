/*
 * Feeds a paged video list. Each item with an ad becomes an ad page holding the ad's express view,
 * and any other item becomes a video page. Binding a video page starts a preload of its url and
 * fills the cover, title, song, collect state and guide; detaching the page cancels that preload.
 * Taps go to the VideoActionListener, and the collect tap also flips the item's is_store value in
 * place.
 */
package com.garrilix.show.video.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.common_call_show.ui.widget.XVideoView;
import com.garrilix.show.R;

import java.util.List;

import unnamed.PolicyUrlProvider;
import unnamed.VideoActionListener;
import unnamed.VideoPreloader;

/**
 * The feed's pages: a video page (cover, title, collect and the three set buttons) or a native-ad page. Each page's
 * view carries its holder as tag, with the position it shows.
 */
public class VideoDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_AD = 1;
    /**
     * Held by reference, so the adapter shows the caller's list as it is at each bind.
     */
    private final List<VideoTypeListBean.Result.Data.Data_2> items;
    private final VideoActionListener listener;

    public VideoDetailsAdapter(List<VideoTypeListBean.Result.Data.Data_2> items, VideoActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any item with a non-null ad is an ad page (type 1); every other item is a video page
        // (type 0).
        return items.get(position).ad != null ? TYPE_AD : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_AD) {
            return new AdViewHolder(inflater.inflate(R.layout.item_video_ad, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.item_video_details, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoTypeListBean.Result.Data.Data_2 item = items.get(position);
        if (holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            adHolder.position = position;
            // A recycled ad holder still holds the earlier ad's view, which must be removed before
            // the new one is added, since a view can have only one parent.
            adHolder.adLayout.removeAllViews();
            adHolder.adLayout.addView(item.ad.getExpressView());
            return;
        }
        ViewHolder h = (ViewHolder) holder;
        h.position = position;
        h.data = item;
        // The position goes in with the url, and the same url is used to cancel the preload in
        // onViewDetachedFromWindow.
        VideoPreloader.getInstance(h.itemView.getContext()).preload(item.getUrl(), position);
        Glide.with(h.itemView).load(item.getPvurl()).into(h.thumbView);
        h.titleView.setText(item.getNm());
        // With a song and a song name the line reads "name：singer"; otherwise it is empty.
        h.authorView.setText(item.getSong() != null && item.getSong().getName() != null
                ? item.getSong().getName() + "：" + item.getSong().getSinger() : "");
        // An is_store of "1" counts as collected; null or any other value does not.
        h.collected = TextUtils.equals(item.is_store(), "1");
        h.showCollect();
        // The count is shown as stored with "w" appended, e.g. 12 gives "12w". Toggling collect
        // does not change it.
        h.collectView.setText(item.getStore_num() + "w");
        h.showGuide();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Skips ad holders and any video holder never bound with data.
        if (holder instanceof ViewHolder && ((ViewHolder) holder).data != null) {
            VideoPreloader.getInstance(holder.itemView.getContext()).cancel(((ViewHolder) holder).data.getUrl());
        }
    }

    /**
     * Inner rather than static because onClick reads the adapter's listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public final FrameLayout container;
        public final XVideoView coverView;
        final android.widget.ImageView thumbView;
        final TextView titleView;
        final TextView authorView;
        final TextView collectView;
        final View guideView;
        /**
         * The item last bound into this holder; the collect tap writes to this same object.
         */
        VideoTypeListBean.Result.Data.Data_2 data;
        boolean collected;

        ViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            coverView = view.findViewById(R.id.tiktok_View);
            // The cover image sits inside the video view, so it is looked up there.
            thumbView = coverView.findViewById(R.id.iv_thumb);
            titleView = view.findViewById(R.id.videoTitleTv);
            authorView = view.findViewById(R.id.videoAuthorTv);
            collectView = view.findViewById(R.id.setCollectTv);
            guideView = view.findViewById(R.id.guideTipsTv);
            collectView.setOnClickListener(this);
            view.findViewById(R.id.videoSetTv).setOnClickListener(this);
            view.findViewById(R.id.setWallpaperTv).setOnClickListener(this);
            view.findViewById(R.id.setRingTv).setOnClickListener(this);
            view.setTag(this);
        }

        void showCollect() {
            collectView.setCompoundDrawablesWithIntrinsicBounds(0,
                    collected ? R.mipmap.details_icon_collect_select : R.mipmap.details_icon_collect_default, 0, 0);
        }

        /** Guide 1 ("点这里设为来电秀") on the item the feed marked, until a call show is set (KEY_CALL_SHOW_SET_GUIDE_1). */
        void showGuide() {
            guideView.setVisibility(data.isGuide() && !PolicyUrlProvider.getBoolean("KEY_CALL_SHOW_SET_GUIDE_1", false) ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // With no listener a tap changes nothing, not even the collect state.
            if (listener == null) return;
            if (v.getId() == R.id.setCollectTv) {
                collected = !collected;
                // Writing is_store back into the item keeps the state when the page is bound
                // again, since onBindViewHolder rereads it.
                data.is_store = collected ? "1" : "0";
                showCollect();
                listener.onCollectChanged(collected, data);
            } else {
                // Set buttons map to 0 for the video set button, 1 for wallpaper and 2 for any
                // other view, which here is the ring button.
                listener.onSetClick(v.getId() == R.id.videoSetTv ? 0 : v.getId() == R.id.setWallpaperTv ? 1 : 2, data);
                // Rechecked after the listener runs, so the guide follows the preference as it
                // stands after the tap.
                showGuide();
            }
        }
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public int position;
        final FrameLayout adLayout;

        AdViewHolder(View view) {
            super(view);
            adLayout = view.findViewById(R.id.adLay);
            view.setTag(this);
        }
    }
}
