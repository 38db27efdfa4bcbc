package unnamed;

/** The app-wide ad events. */
public final class AdManager
{
    /**
     * One instance for the whole app, created with the class.
     */
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance()
    {
        return INSTANCE;
    }

    /** The app (or an ad screen over it) left the foreground; nothing keeps it. */
    public void onBackground()
    {
    }
}
