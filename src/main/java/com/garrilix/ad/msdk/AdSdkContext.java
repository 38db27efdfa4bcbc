package com.garrilix.ad.msdk;

import android.content.Context;

import com.bytedance.sdk.dp.DPSdk;

/** Holds the ad SDKs' context; init runs once, after consent. */
public final class AdSdkContext
{
    private static Context context;

    public static void init(Context app, boolean isDebug)
    {
        context = app.getApplicationContext();
        DPSdk.init(context);
    }

    public static Context getContext()
    {
        // Null until init runs. AppKT reads null as the ad SDK not being set up.
        return context;
    }
}
