package unnamed;

import android.content.Context;
import android.telecom.TelecomManager;

/** How many of the permission page's five checks (default dialer and PermissManager's four) are still missing. */
public final class PermissionStatusHelper {
    private static final PermissionStatusHelper INSTANCE = new PermissionStatusHelper();

    public static PermissionStatusHelper getInstance() {
        return INSTANCE;
    }

    public int getPendingCount(Context context) {
        // getDefaultDialerPackage may return null, which counts as not being the default dialer.
        String dialer = ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).getDefaultDialerPackage();
        // For example, not the default dialer with 3 of 4 granted gives 5 - 3 = 2. As the default
        // dialer it gives 4 - 3 = 1.
        return (context.getPackageName().equals(dialer) ? 4 : 5) - PermissManager.getInstance().countGrantedPermiss(context);
    }
}
