/*
 * Hands out one shared instance whose build number comes from DeviceUtils on every call, so
 * nothing is cached here.
 */
package unnamed;

import com.garrilix.common.utils.DeviceUtils;

/** The app's build number (its version code). */
public final class BuildInfoProvider {
    private static final BuildInfoProvider INSTANCE = new BuildInfoProvider();

    public static BuildInfoProvider getInstance() {
        return INSTANCE;
    }

    public int getBuildNumber() {
        return DeviceUtils.getVersionCode();
    }
}
