package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.immersionbar.ImmersionBar;

/** Status bar styles and the status-bar-high spacer views that pages put at their top. */
public final class StatusBarHelper
{
    private StatusBarHelper()
    {
    }

    public static int getStatusBarHeight(Context context)
    {
        return ImmersionBar.getStatusBarHeight(context);
    }

    /** Gives the spacer view the status bar's height. */
    public static void setHeight(View view, int height)
    {
        // getLayoutParams is null until the view has a parent, so call this on a spacer that is
        // already inflated into the page.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    /** The page draws behind a transparent status bar with dark icons. */
    public static void applyStatusBarStyle(Activity activity)
    {
        if (activity != null)
        {
            // With a transparent bar the content starts under it, so pages need the spacer views.
            ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(true).init();
        }
    }

    /** A white status bar above the page, with dark icons. */
    public static void setNormalStyle(Activity activity)
    {
        if (activity != null)
        {
            // fitsSystemWindows pads the page below the bar, so this style needs no spacer.
            ImmersionBar.with(activity).statusBarColor(android.R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        }
    }
}
