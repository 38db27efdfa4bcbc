// Plain stand-in for the CSJ (Pangle) ad SDK's full-screen ad screen: it shows a placeholder ad (a view that says
// "Ad"), reports show, then after 10 s the reward and closes itself; leaving earlier reports only the close.
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.ad.GMFullScreenAd;

public class Stub_Standard_Portrait_Activity extends Activity {
    /** The ad to show next, handed over by GMFullScreenAd. */
    public static GMFullScreenAd.Listener listener;
    private GMFullScreenAd.Listener ad;
    private TextView view;
    private final Runnable reward = () -> {
        ad.onReward(1);
        finish();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = listener;
        listener = null;
        view = new TextView(this);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        setContentView(view);
        ad.onAdShow();
        view.postDelayed(reward, 10_000);
    }

    @Override
    protected void onDestroy() {
        view.removeCallbacks(reward);
        ad.onAdClose();
        super.onDestroy();
    }
}
