package com.garrilix.common.utils;

import android.content.Context;

import unnamed.PolicyUrlProvider;

/** dp to px, and the device facts kept once the user has agreed. */
public final class DisplayUtils
{
    private DisplayUtils()
    {
    }

    public static int dp2px(Context context, float dp)
    {
        // Adding 0.5 rounds to the nearest: 3dp at density 2.625 is 7.875, giving 8 rather than 7.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void saveDeviceInfo(Context context)
    {
        PolicyUrlProvider.putString("KEY_DEVICE_INFO", DeviceUtils.getBrand() + " " + DeviceUtils.getModel() + " " + DeviceUtils.getScreenSize(context));
    }
}
