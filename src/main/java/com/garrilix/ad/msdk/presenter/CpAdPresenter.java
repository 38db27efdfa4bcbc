package com.garrilix.ad.msdk.presenter;

import android.app.Activity;

import unnamed.InterstitialAdListener;

/**
 * Holds the one listener of the interstitials that InterFullSinglePresenter shows.
 */
public class CpAdPresenter {
    private static final CpAdPresenter INSTANCE = new CpAdPresenter();
    /**
     * There is one shared instance, so a later setListener replaces the listener an earlier screen
     * set.
     */
    InterstitialAdListener listener;

    public static CpAdPresenter getInstance(Activity activity) {
        return INSTANCE;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }
}
