/*
 * getInstance makes a new presenter on each call. show loads and plays a full-screen ad and reacts
 * only to its close, not to a reward.
 */
package com.garrilix.ad.msdk.presenter;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMFullScreenAd;
import com.garrilix.common.event.WallpaperPermissionEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows a reward ad and posts WallpaperPermissionEvent(type) when it closes.
 */
public class RewardAdPresenter {

    public static RewardAdPresenter getInstance(Activity activity) {
        return new RewardAdPresenter();
    }

    public void show(Activity activity, int type) {
        GMFullScreenAd.loadAndShow(activity, new GMFullScreenAd.Listener() {
            @Override
            public void onAdClose() {
                // type reaches the EventBus subscribers unchanged.
                EventBus.getDefault().post(new WallpaperPermissionEvent(type));
            }
        });
    }
}
