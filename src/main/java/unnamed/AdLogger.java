/*
 * Writes each message at debug level to the Android log under the given tag.
 */
package unnamed;

import android.util.Log;

/** The app's debug log. */
public final class AdLogger
{
    private AdLogger()
    {
    }

    public static void log(String tag, String message)
    {
        Log.d(tag, message);
    }
}
