package unnamed;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.garrilix.common.app.AppConfig;

/** Frees what a closing screen leaves in memory: the decoded covers and pictures. */
public final class ResourceCleaner {
    private ResourceCleaner() {
    }

    public static void clear(Activity activity) {
        // Clears Glide's memory cache for the whole app, not just this activity; the disk cache
        // stays. Must run on the main thread.
        Glide.get(AppConfig.instance).clearMemory();
    }
}
