/*
 * Builds and posts the app's one notification. Both show methods fill a builder the same way and
 * post it under the same id, so each post replaces the one before. The legacy method uses the
 * builder that takes no channel.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/** The app's notification: its name; a tap opens the app. From API 26 it goes on the app's channel. */
public final class AppNotifications
{
    static final int ID = 1;
    private static final AppNotifications INSTANCE = new AppNotifications();

    public static AppNotifications instance()
    {
        return INSTANCE;
    }

    public void showNotification(Context context, NotificationManager manager)
    {
        manager.notify(ID, fill(context, new NotificationCompat.Builder(context, "com.garrilix.call.show")));
    }

    @SuppressWarnings("deprecation")
    public void showLegacyNotification(Context context, NotificationManager manager)
    {
        manager.notify(ID, fill(context, new NotificationCompat.Builder(context)));
    }

    private static android.app.Notification fill(Context context, NotificationCompat.Builder builder)
    {
        // Request code 0 and the same launch intent make every call resolve to one PendingIntent;
        // Android 12 and later require a mutability flag here.
        PendingIntent open = PendingIntent.getActivity(context, 0,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        return builder.setSmallIcon(android.R.drawable.stat_sys_phone_call)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentIntent(open)
                .build();
    }
}
