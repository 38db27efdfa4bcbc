package unnamed;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMFullScreenAd;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.event.DpRewardEvent;
import com.garrilix.common.event.ResultEvent;
import com.garrilix.common.event.SetType;

import org.greenrobot.eventbus.EventBus;

/**
 * A screen's reward ad: load(type, ...), setListener, then show(code, activity). When the ad closes it posts the
 * event the screen waits for: for code 16000 a DpRewardEvent, SetType.REWARD with the reward value if the reward was
 * earned, else 0 and 0; for any other code ResultEvent(code, type). The type also picks App's tips on the ad screen.
 */
public class AdRequest {
    private int type;
    private AdEventListener listener;

    public void load(int type, String scene, String slot) {
        // show reads the type stored here, so load must come before show.
        this.type = type;
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void show(int code, Activity activity) {
        // Set before the ad starts, so the ad screen shows this type's tips.
        AppConfig.instance.setTipType(type);
        GMFullScreenAd.loadAndShow(activity, new GMFullScreenAd.Listener() {
            // These are fresh for each show, so a reward from an earlier ad cannot carry over.
            private boolean rewarded;
            private int value;

            @Override
            public void onReward(int amount) {
                rewarded = true;
                value = amount;
            }

            @Override
            public void onAdClose() {
                // The listener hears only a close without reward. The event below is posted either
                // way.
                if (!rewarded && listener != null) {
                    listener.onAdEvent("RewardVideoErrorFull");
                }
                // For 16000 without a reward this posts 0 and 0, since value stays 0 when onReward
                // never ran.
                EventBus.getDefault().post(code == 16000 ? new DpRewardEvent(code, rewarded ? SetType.REWARD : 0, value) : new ResultEvent(code, type));
            }
        });
    }
}
