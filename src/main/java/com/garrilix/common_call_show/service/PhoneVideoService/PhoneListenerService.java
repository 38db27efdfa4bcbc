/*
 * Listens to status-bar notifications and acts only when the device manufacturer string contains
 * "oppo". Each posted notification goes to a shared static system-call handler and then to a
 * per-package handler that is created on first use and cached. Removals go to the cached handler
 * for that package. The static handler is built in onCreate. It is rebuilt whenever it reports
 * itself uninitialized: at once when a notification is posted, or 1.5 seconds after one is
 * removed. onStartCommand keeps the service in the foreground and, on newer API levels, also
 * starts a nested helper service.
 */
package com.garrilix.common_call_show.service.PhoneVideoService;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.annotation.Nullable;

import com.garrilix.common.app.AppConfig;

import java.util.HashMap;
import java.util.Map;

import unnamed.DelayedTask;
import unnamed.NotificationChannels;
import unnamed.TaskScheduler;

public class PhoneListenerService extends NotificationListenerService {
    /**
     * Static so that initSystemCallHandler and the delayed task can reach it without a service
     * instance; it stays null on non-OPPO devices, which turns both notification callbacks into
     * no-ops.
     */
    private static SystemCallHandler systemCallHandler;
    /**
     * Assigned only in onNotificationPosted, so onNotificationRemoved ignores every removal until
     * at least one notification has been posted.
     */
    String manufacturer;
    /**
     * Entries are stored under handler.getPackageName(); when create returns null nothing is
     * cached, so creation is retried on that package's next notification.
     */
    private Map<String, PackageNotificationHandler> packageHandlers = new HashMap<>();

    // Recreates the system call handler on OPPO devices, closing the previous one.
    public static void initSystemCallHandler() {
        if (Build.MANUFACTURER.toLowerCase().contains("oppo")) {
            if (systemCallHandler != null) {
                systemCallHandler.close();
                systemCallHandler = null;
            }
            systemCallHandler = (SystemCallHandler) PackageNotificationHandler.create(AppConfig.instance, "system_call");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.MANUFACTURER.toLowerCase().contains("oppo")) {
            // Unlike initSystemCallHandler, this does not close any earlier handler first.
            systemCallHandler = (SystemCallHandler) PackageNotificationHandler.create(AppConfig.instance, "system_call");
        }
    }

    @Override
    public void onDestroy() {
        Log.e("CallCore", getClass().getSimpleName() + ": onDestroy");
        if (systemCallHandler != null) {
            systemCallHandler.close();
        }
        super.onDestroy();
    }

    @Override
    public void onListenerConnected() {
        Log.e("CallCore", getClass().getSimpleName() + ": onListenerConnected");
        super.onListenerConnected();
    }

    @Override
    public void onListenerDisconnected() {
        Log.e("CallCore", getClass().getSimpleName() + ": onListenerDisconnected");
        super.onListenerDisconnected();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        PackageNotificationHandler handler;
        super.onNotificationPosted(sbn);
        // A null notification, or a device where systemCallHandler was never created, skips all
        // handling.
        if (sbn != null && systemCallHandler != null && this.packageHandlers != null) {
            this.manufacturer = Build.MANUFACTURER.toLowerCase();
            if (this.manufacturer.contains("oppo")) {
                // A handler that reports itself uninitialized is replaced before it is asked
                // whether this notification concerns it.
                if (!systemCallHandler.initialized) {
                    initSystemCallHandler();
                }
                // The system handler sees the notification first; the same notification is then
                // also passed to its own package's handler below.
                if (systemCallHandler.shouldHandle(sbn)) {
                    systemCallHandler.process(sbn.getNotification());
                }
                if (this.packageHandlers.containsKey(sbn.getPackageName())) {
                    handler = this.packageHandlers.get(sbn.getPackageName());
                } else {
                    handler = PackageNotificationHandler.create(this, sbn.getPackageName());
                    if (handler != null) {
                        this.packageHandlers.put(handler.getPackageName(), handler);
                    }
                }
                if (handler != null) {
                    handler.process(sbn.getNotification());
                }
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        if (sbn != null && systemCallHandler != null && this.packageHandlers != null) {
            if (this.manufacturer != null && this.manufacturer.contains("oppo")) {
                PackageNotificationHandler handler = this.packageHandlers.get(sbn.getPackageName());
                if (handler != null) {
                    handler.dismiss(sbn.getNotification());
                }
                // The check runs 1500 ms later and reads the static field at run time, so it tests
                // whichever handler is current by then.
                TaskScheduler.postDelayed(new DelayedTask() {
                    @Override
                    public void run() {
                        SystemCallHandler systemCallHandler = PhoneListenerService.systemCallHandler;
                        if (systemCallHandler != null && !systemCallHandler.initialized) {
                            PhoneListenerService.initSystemCallHandler();
                        }
                    }
                }, 1500L);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both branches post the same foreground notification under id 1001; on API 18 and above
        // the helper service is started first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(1001, NotificationChannels.foreground(this));
        } else {
            startService(new Intent(this, GrayInnerService.class));
            startForeground(1001, NotificationChannels.foreground(this));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public static class GrayInnerService extends Service {
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Uses the same id 1001 as the outer service, then removes its foreground notification
            // and stops itself within this single start.
            startForeground(1001, NotificationChannels.foreground(this));
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        @Nullable
        public IBinder onBind(Intent intent) {
            // Binding is not supported; the service is only ever started through startService.
            return null;
        }
    }
}
