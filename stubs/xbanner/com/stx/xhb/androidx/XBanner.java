// Stand-in for XBanner (com.stx.xhb.androidx, not served): a swipeable row of pages, one per data
// item, each inflated from one layout and filled by the caller; optional auto-play.
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.stx.xhb.androidx.entity.BaseBannerInfo;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.Collections;
import java.util.List;

/**
 * This stub draws no indicator dots or tip text, and its pages do not loop endlessly as XBanner's
 * can, so a swipe stops at the first and last page.
 */
public class XBanner extends FrameLayout {
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager2 pager;
    private int layoutRes;
    private List<? extends BaseBannerInfo> data = Collections.emptyList();
    private XBannerAdapter loader;
    private OnItemClickListener clickListener;
    private boolean autoPlay;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (autoPlay && data.size() > 1) {
                // With one pager page per item, auto-play wraps from the last page back to the
                // first by a smooth scroll across every page between.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size());
                postDelayed(this, 3000);
            }
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View page = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(page) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Object model = data.get(position);
                if (loader != null) loader.loadBanner(XBanner.this, model, holder.itemView, position);
                holder.itemView.setOnClickListener(v -> {
                    if (clickListener != null) clickListener.onItemClick(XBanner.this, model, v, position);
                });
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        });
    }

    public void setBannerData(int layoutRes, List<? extends BaseBannerInfo> data) {
        this.layoutRes = layoutRes;
        this.data = data;
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
    }

    public void loadImage(XBannerAdapter loader) {
        this.loader = loader;
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setAutoPlayAble(boolean autoPlay) {
        this.autoPlay = autoPlay;
        removeCallbacks(turn);
        if (autoPlay) postDelayed(turn, 3000);
    }

    /** Lets the pages beside the current one show at the edges. */
    public void setIsClipChildrenMode(boolean mode) {
        View list = pager.getChildAt(0);
        // The side margin is a fixed 40 dp here, where XBanner takes it from layout attributes.
        int pad = mode ? (int) (40 * getResources().getDisplayMetrics().density) : 0;
        list.setPadding(pad, 0, pad, 0);
        ((ViewGroup) list).setClipToPadding(!mode);
    }

    public void setPageTransformer(Transformer transformer) {
        pager.setPageTransformer(transformer.transformer);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
