/*
 * Returns a value from the app's manifest meta-data as a string, loading the ApplicationInfo on
 * first use and caching it in a static field for later calls.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AppMetaReader {

    private static ApplicationInfo appInfo;

    @Nullable
    public static String getMetaData(@NonNull Context context, String key) {
        // If the lookup fails the field stays null, so the next call tries again.
        if (appInfo == null) {
            PackageManager pm = context.getPackageManager();
            String pkgName = context.getPackageName();
            try {
                appInfo = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (appInfo == null || appInfo.metaData == null) {
            return null;
        }
        Object value = appInfo.metaData.get(key);
        // Non-string meta-data values such as integers or booleans come back through toString.
        return value != null ? value.toString() : null;
    }
}
