package unnamed;

/** The app-wide ad state. */
public final class AdManager
{
    private static final AdManager INSTANCE = new AdManager();
    private boolean background;

    public static AdManager getInstance()
    {
        return INSTANCE;
    }

    /** The app (or an ad screen over it) left the foreground. */
    public void onBackground()
    {
        background = true;
    }
}
