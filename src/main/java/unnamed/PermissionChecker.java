package unnamed;

import android.content.Context;

/** Whether the call show can work: the app may draw over other apps and read notifications (the call listener). */
public final class PermissionChecker
{
    private static final PermissionChecker INSTANCE = new PermissionChecker();

    public static PermissionChecker getInstance()
    {
        return INSTANCE;
    }

    public boolean isPermissionGranted(Context context)
    {
        // Keep-alive, ringtone and the dialer are not required here. PermissionStatusHelper counts
        // all five checks.
        return PermissManager.getInstance().isFloatPermissGranted(context) && PermissManager.getInstance().isNotifyPermissGranted(context);
    }
}
