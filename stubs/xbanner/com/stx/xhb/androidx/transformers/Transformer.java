// Stand-in for XBanner (com.stx.xhb.androidx, not served): page change effects.
package com.stx.xhb.androidx.transformers;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Only Scale here; XBanner's enum has many more effects.
 */
public enum Transformer {
    /** The pages beside the current one are shown smaller. */
    Scale((page, position) -> {
        float scale = 1 - 0.15f * Math.min(1f, Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
    });

    public final ViewPager2.PageTransformer transformer;

    Transformer(ViewPager2.PageTransformer transformer) {
        this.transformer = transformer;
    }
}
