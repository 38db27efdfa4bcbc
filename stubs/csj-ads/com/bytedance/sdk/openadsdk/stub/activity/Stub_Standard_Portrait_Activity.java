// Plain stand-in for the CSJ (Pangle) ad SDK's full-screen ad screen: it shows a placeholder ad (a view that says
// "Ad"), reports show, then after 10 s the reward and closes itself; leaving earlier reports only the close.
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.GMFullScreenAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

import java.util.ArrayList;
import java.util.List;

public class Stub_Standard_Portrait_Activity extends Activity {
    /** The ads requested through GMFullScreenAd, each under the number its screen's intent carries. */
    public static final List<GMFullScreenAd.Listener> listeners = new ArrayList<>();
    private GMFullScreenAd.Listener ad;
    private View view;
    private final Runnable reward = () -> {
        ad.onReward(1);
        finish();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = listeners.set(getIntent().getIntExtra("ad", 0), null);
        view = new GMNativeAd(this).getExpressView();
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
