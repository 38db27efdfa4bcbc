// Plain stand-in for the GroMore mediation ad SDK's full-screen ads (reward video, interstitial): every request is
// filled with a placeholder ad, shown on the CSJ stand-in's ad screen, and reports show, reward and close.
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;

public class GMFullScreenAd {

    public interface Listener {
        default void onAdShow() {
        }

        default void onReward(int amount) {
        }

        default void onAdClose() {
        }
    }

    public static void loadAndShow(Activity activity, Listener listener) {
        Stub_Standard_Portrait_Activity.listeners.add(listener);
        // Always fills at once, where real ad loads can fail for lack of an ad.
        activity.startActivity(new Intent(activity, Stub_Standard_Portrait_Activity.class)
                .putExtra("ad", Stub_Standard_Portrait_Activity.listeners.size() - 1));
    }
}
