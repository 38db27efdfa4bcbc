package com.garrilix.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.garrilix.common.app.AppConfig;

/** The app's one toast: a short text, or a custom view in the middle of the screen. */
public final class ToastUtils
{
    private ToastUtils()
    {
    }

    public static void show(CharSequence text)
    {
        // The application context, so a toast can be shown from any screen, even one that has
        // closed.
        Toast.makeText(AppConfig.instance, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, View view)
    {
        // Recent Android versions do not show a custom-view toast while the app is in the
        // background.
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
