package unnamed;

/** A piece of work run later on the main thread by {@link TaskScheduler}. */
public interface DelayedTask
{
    /**
     * Runs on the main thread, so long work here blocks the UI.
     */
    void run();
}
