package unnamed;

import android.content.Context;
import android.util.Log;

/** Records the app's analytics events and page views in the log. */
public final class EventTracker
{
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance()
    {
        return INSTANCE;
    }

    public void reportEvent(Context context, String event)
    {
        // Events and pages go only to logcat under the EventTracker tag.
        Log.i("EventTracker", "event " + event);
    }

    public void trackPage(Context context, String page)
    {
        Log.i("EventTracker", "page " + page);
    }
}
