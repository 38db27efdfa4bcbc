package unnamed;

import android.content.Context;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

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
        return Settings.canDrawOverlays(context)
                && NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
