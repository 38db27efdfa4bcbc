package com.garrilix.common.utils;

import android.os.Build;

import com.garrilix.common.app.AppConfig;

/** The consent state the screens check. */
public final class PermissionUtils
{
    private PermissionUtils()
    {
    }

    public static boolean isAgreeRequired()
    {
        return !AppConfig.instance.isPolicyAccepted();
    }

    public static boolean isReAgreeRequired()
    {
        // Same as isAgreeRequired: there is no separate re-consent state.
        return isAgreeRequired();
    }

    /** The user has agreed (callers of checkPermission, hasPermission and isLoggedIn mean this). */
    public static boolean isGranted()
    {
        return !isAgreeRequired();
    }

    /** Xiaomi phones need the extra permission guide (needXiaomiGuide, isXiaomiDialogAllowed, shouldShowXiaomiDialog). */
    public static boolean isXiaomiDevice()
    {
        // Case-insensitive, so "Xiaomi" and "XIAOMI" both match.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
