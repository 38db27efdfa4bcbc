/*
 * Registers three notification channels and builds a foreground notification on the
 * high-importance one. createChannels needs API 26 or later, which foreground checks before
 * calling it. Each call to foreground registers the channels again, which the platform accepts for
 * channels that already exist.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import java.util.Arrays;

public class NotificationChannels {

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createChannels(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With no notification service available, no channels are created.
        if (manager == null) {
            return;
        }

        // Each channel has its own id; the app's notifications post on the first one.
        NotificationChannel silentNotificationChannel = new NotificationChannel(
                "com.garrilix.call.show.silent", "重要通知", NotificationManager.IMPORTANCE_DEFAULT);
        // A null sound and vibration pattern make this channel silent, even though it shares its
        // name and importance with the default channel.
        silentNotificationChannel.setSound(null, null);
        silentNotificationChannel.setVibrationPattern(null);

        manager.createNotificationChannels(Arrays.asList(
                new NotificationChannel("com.garrilix.call.show", "关键通知", NotificationManager.IMPORTANCE_HIGH),
                new NotificationChannel("com.garrilix.call.show.default", "重要通知", NotificationManager.IMPORTANCE_DEFAULT),
                silentNotificationChannel
        ));
    }

    /** A foreground notification on the app's channel: from API 26 one without a channel is refused. */
    public static Notification foreground(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannels(context);
        }
        // A small icon is required for the notification to be shown; this one uses the platform's
        // phone-call icon.
        return new NotificationCompat.Builder(context, "com.garrilix.call.show")
                .setSmallIcon(android.R.drawable.stat_sys_phone_call).build();
    }
}
