// Plain stand-in for the content SDK's internal context holder, set by DPSdk.init.
package com.bytedance.sdk.dp.utils;

import android.content.Context;

public class InnerManager {
    public static Context context;

    public static Context getContext() {
        return context;
    }
}
