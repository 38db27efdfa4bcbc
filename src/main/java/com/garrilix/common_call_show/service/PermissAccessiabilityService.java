package com.garrilix.common_call_show.service;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;

/** The app's accessibility service; the permission page sends the user to switch it on. */
public class PermissAccessiabilityService extends AccessibilityService {

    public static void openAccessibilitySettings(Activity activity) {
        // Opens the general accessibility list, where the user must find this service; a null
        // activity does nothing.
        if (activity != null) activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
