// Plain stand-in for the GroMore mediation ad SDK's native ad: every request is filled with placeholder ads, each a
// view that says "Ad".
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class GMNativeAd {

    public interface LoadCallback {
        void onAdLoaded(List<GMNativeAd> ads);
    }

    private final Context context;

    public GMNativeAd(Context context) {
        this.context = context;
    }

    public static void load(Context context, int count, LoadCallback callback) {
        List<GMNativeAd> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new GMNativeAd(context));
        }
        // Always exactly count ads, at once; real loads may return fewer or fail.
        callback.onAdLoaded(ads);
    }

    public View getExpressView() {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
