package com.garrilix.ad.msdk.presenter;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

import java.util.List;

/**
 * Loads a batch of native ads for a list and hands them to the listener.
 */
public class NativeAdPresenter {

    public interface NativeAdListener {
        void onAdLoaded(List<GMNativeAd> ads);

        void onAdLoadFailed();
    }

    private final NativeAdListener listener;

    public NativeAdPresenter(Activity activity, NativeAdListener listener) {
        this.listener = listener;
    }

    public void load(Activity activity, String scene) {
        // Asks for three ads per batch. The scene is not used, and only onAdLoaded is called from
        // here.
        GMNativeAd.load(activity, 3, listener::onAdLoaded);
    }
}
