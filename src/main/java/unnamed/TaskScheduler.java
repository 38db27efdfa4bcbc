/*
 * Posts each DelayedTask to one Handler on the main looper, so it runs on the UI thread after its
 * delay; post is postDelayed with zero delay.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs {@link DelayedTask}s on the main thread. */
public final class TaskScheduler
{
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private TaskScheduler()
    {
    }

    public static void post(DelayedTask task)
    {
        postDelayed(task, 0L);
    }

    public static void postDelayed(DelayedTask task, long delayMillis)
    {
        HANDLER.postDelayed(task::run, delayMillis);
    }
}
