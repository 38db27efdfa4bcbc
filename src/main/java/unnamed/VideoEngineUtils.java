/*
 * Static helpers that report TTVideoEngine's version and create a VideoEngineImpl for the given
 * Context, returned as a VideoEngine.
 */
package unnamed;

import android.content.Context;

import com.ss.ttvideoengine.TTVideoEngine;

public class VideoEngineUtils {
    public static String getEngineVersion() {
        return TTVideoEngine.getEngineVersion();
    }

    public static VideoEngine createVideoEngine(Context context) {
        return new VideoEngineImpl(context);
    }
}
