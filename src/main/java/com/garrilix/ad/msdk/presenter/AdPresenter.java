package com.garrilix.ad.msdk.presenter;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

/**
 * Fills a page's or dialog's ad container with an express ad.
 */
public class AdPresenter {

    public static AdPresenter getInstance(Activity activity) {
        return new AdPresenter();
    }

    /**
     * The ad SDK fills any slot with its placeholder, so the slot settings change nothing.
     */
    public void setAdInfo(boolean express, String sceneTag, String adSlot) {
    }

    public void showExpressAd(ViewGroup container, Activity activity) {
        GMNativeAd.load(container.getContext(), 1, ads -> {
            container.removeAllViews();
            // Only the first ad of the batch is shown. The container is emptied first so ads don't
            // pile up.
            container.addView(ads.get(0).getExpressView());
        });
    }
}
