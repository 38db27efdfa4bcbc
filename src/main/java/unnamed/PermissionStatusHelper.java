package unnamed;

import android.content.Context;

/** How many of the permission page's five checks are still missing (0 when all are granted). */
public final class PermissionStatusHelper {
    private static final PermissionStatusHelper INSTANCE = new PermissionStatusHelper();

    public static PermissionStatusHelper getInstance() {
        return INSTANCE;
    }

    public int getPendingCount(Context context) {
        return 5 - PermissManager.getInstance().countGrantedPermiss(context);
    }
}
