package com.garrilix.ad.msdk.presenter;

import android.app.Activity;

import unnamed.AdRequest;

/**
 * Hands out the screens' reward-ad requests.
 */
public class AdPreloader {

    /**
     * The ad SDK fills each reward ad when it is shown, so there is nothing to load ahead.
     */
    public static void preload(Activity activity) {
    }

    public static AdRequest getInstance(Activity activity) {
        // Returns a new request on every call. The activity is not used.
        return new AdRequest();
    }
}
