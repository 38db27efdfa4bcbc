package com.garrilix.common.app;

import android.app.Activity;

/** Ends the app: finishes every activity on the stack. */
public final class AppManager
{
    private static final AppManager INSTANCE = new AppManager();

    public static AppManager instance()
    {
        return INSTANCE;
    }

    public void exitApp()
    {
        // Loops over a copy, so activities that pop themselves while finishing don't disturb the
        // loop.
        for (Activity activity : ActivityStack.getInstance().getActivities())
        {
            activity.finish();
        }
    }
}
