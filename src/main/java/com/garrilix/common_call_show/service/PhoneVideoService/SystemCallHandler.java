/*
 * Extends the per-package handler for calls. shouldHandle picks out an incoming call's
 * notification, and process starts CallShowActivity in a new task with the video path and the
 * notification as extras.
 */
package com.garrilix.common_call_show.service.PhoneVideoService;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import com.garrilix.common_call_show.ui.activity.CallShowActivity;

import java.io.File;

import unnamed.PolicyUrlProvider;

/** Shows the chosen call-show video over an incoming call while the switch IS_DISPLAY_TO_SHOW is on. */
public class SystemCallHandler extends PackageNotificationHandler {
    public boolean initialized = true;

    SystemCallHandler(Context context, String packageName) {
        super(context, packageName);
    }

    // An incoming call's notification has a full-screen intent; an ongoing call's has none.
    public boolean shouldHandle(StatusBarNotification sbn) {
        Notification n = sbn.getNotification();
        return Notification.CATEGORY_CALL.equals(n.category) && n.fullScreenIntent != null;
    }

    @Override
    public void process(Notification notification) {
        // The switch defaults to on, so the call show runs until the user turns it off.
        if (!PolicyUrlProvider.getBoolean("IS_DISPLAY_TO_SHOW", true)) {
            return;
        }
        String path = PolicyUrlProvider.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH");
        // The second saved path is the fallback when the first file is missing. It is used without
        // checking that its own file exists, and only an empty path stops the launch.
        if (!new File(path).exists()) {
            path = PolicyUrlProvider.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH2");
        }
        if (!path.isEmpty()) {
            context.startActivity(new Intent(context, CallShowActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("path", path).putExtra("call", notification));
        }
    }

    public void close() {
        // Only clears the initialized flag; it does not close CallShowActivity.
        initialized = false;
    }
}
