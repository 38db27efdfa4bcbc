package com.garrilix.common.utils;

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
        return isAgreeRequired();
    }

    public static boolean isGranted()
    {
        return !isAgreeRequired();
    }
}
