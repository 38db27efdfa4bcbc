package com.garrilix.common_call_show.service.PhoneVideoService;

import android.app.Notification;
import android.content.Context;

import com.garrilix.common_call_show.ui.activity.CallShowActivity;

/**
 * Handles the notifications of one package for {@link PhoneListenerService}. The pseudo-package
 * "system_call" gets the {@link SystemCallHandler}, which shows the call show; any other package's
 * handler shows nothing, but the removal of its call notification takes the call show away.
 */
public class PackageNotificationHandler {
    /**
     * Package-private so SystemCallHandler can start activities with it.
     */
    final Context context;
    private final String packageName;

    PackageNotificationHandler(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    public static PackageNotificationHandler create(Context context, String packageName) {
        // Checked before the null test; a null name returns null, so callers must check the
        // result.
        if ("system_call".equals(packageName)) {
            return new SystemCallHandler(context, packageName);
        }
        return packageName == null ? null : new PackageNotificationHandler(context, packageName);
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Does nothing here; SystemCallHandler overrides it.
     */
    public void process(Notification notification) {
    }

    // The call was answered, declined or ended.
    public void dismiss(Notification notification) {
        // Only call notifications close the call show; other removals are ignored.
        if (Notification.CATEGORY_CALL.equals(notification.category)) {
            CallShowActivity.close();
        }
    }
}
