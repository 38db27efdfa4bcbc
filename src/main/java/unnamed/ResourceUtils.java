package unnamed;

import com.garrilix.common.app.AppConfig;

/** The app's resources reached without a Context. */
public class ResourceUtils {
    public static String getString(int resId) {
        // Uses the application's resources, so the app-level configuration applies, not an
        // activity's.
        return AppConfig.instance.getString(resId);
    }
}
