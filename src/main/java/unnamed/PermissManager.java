/*
 * A single shared object that checks and requests the call show's system settings. Each check asks
 * a system service directly, so it reflects the current setting, and countGrantedPermiss adds up
 * four of them. Requests go through open, which starts a settings intent, most with a package URI
 * so the page opens on this app's entry. The dialer role uses RoleManager from Android 10 and the
 * TelecomManager intent before that. showGuideDialog waits half a second, stores the hint and
 * opens SettingGuideActivity.
 */
package unnamed;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telecom.TelecomManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.garrilix.common_call_show.ui.activity.SettingGuideActivity;

/**
 * The call show's system permissions: overlay, write settings (ringtone), battery keep-alive, notification access
 * and the default dialer. Checks read the system; requests open the system page for this app.
 */
public class PermissManager {
    private static final PermissManager INSTANCE = new PermissManager();

    public static PermissManager getInstance() {
        return INSTANCE;
    }

    public boolean isFloatPermissGranted(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public boolean isRingtonePermissGranted(Context context) {
        return Settings.System.canWrite(context);
    }

    public boolean isKeepAliveGranted(Context context) {
        // True only when this package is exempt from battery optimization.
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public boolean isNotifyPermissGranted(Context context) {
        // Notification access counts only when this package is among the enabled notification
        // listeners.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * Ranges from 0 to 4. For example, overlay and notification access granted and the other two
     * not gives 2, which PermissionStatusHelper subtracts from its total.
     */
    public int countGrantedPermiss(Context context) {
        int count = 0;
        for (boolean granted : new boolean[]{isFloatPermissGranted(context), isRingtonePermissGranted(context),
                isKeepAliveGranted(context), isNotifyPermissGranted(context)}) {
            if (granted) count++;
        }
        return count;
    }

    public void requestFloatPermiss(Fragment fragment) {
        // requireActivity throws if the fragment is not attached to an activity.
        open(fragment.requireActivity(), Settings.ACTION_MANAGE_OVERLAY_PERMISSION, true);
    }

    public void requestRingtonePermiss(Activity activity) {
        open(activity, Settings.ACTION_MANAGE_WRITE_SETTINGS, true);
    }

    public void requestKeepAlivePermiss(Fragment fragment) {
        open(fragment.requireActivity(), Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, true);
    }

    public void requestNotifyPermiss(Fragment fragment) {
        // The notification listener page gets no package data, so it opens on the general list of
        // listeners.
        open(fragment.requireActivity(), Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, false);
    }

    /** Pop-ups from the background and the contacts are switched on in the app's own settings page. */
    public void requestBackgroundPopup(Activity activity) {
        openCallShowSettings(activity);
    }

    public void openCallShowSettings(Activity activity) {
        open(activity, Settings.ACTION_APPLICATION_DETAILS_SETTINGS, true);
    }

    public void requestDialerRole(Activity activity) {
        // RoleManager exists from Android 10 (Q); its answer comes back to the activity's
        // onActivityResult with request code 1638.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = activity.getSystemService(RoleManager.class);
            activity.startActivityForResult(roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER), 1638);
        } else {
            activity.startActivity(new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                    .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.getPackageName()));
        }
    }

    /** Shows the hint (step of total) over the system page the request opened, once that page is up. */
    public void showGuideDialog(Activity activity, String hint, int step, int total) {
        // The 500 ms delay lets the system page the request opened come up first, so the guide
        // screen opens over it.
        TaskScheduler.postDelayed(() -> {
            // The hint is handed over through the preference store under the key 权限说明, not as an
            // intent extra.
            PolicyUrlProvider.putString("权限说明", hint);
            activity.startActivity(new Intent(activity, SettingGuideActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }, 500);
    }

    /** The requests above are system pages, not runtime permissions: a result here only gets logged. */
    public void onPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        AdLogger.log("PermissManager", "permission result " + requestCode);
    }

    private static void open(Activity activity, String action, boolean withPackage) {
        Intent intent = new Intent(action);
        // The package URI makes the settings page open on this app instead of a list of apps.
        if (withPackage) intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
