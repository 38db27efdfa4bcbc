/*
 * A non-cancelable spinner dialog, or a given view through setDialogView. The shared Loading
 * object keeps at most one dialog per activity in a weak map, so an activity that is gone does not
 * stay reachable through its entry. Each setLoading call first dismisses any dialog it holds for
 * that activity, then may show a new one.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import java.util.Map;
import java.util.WeakHashMap;

/** A small modal dialog with a spinner (or a given view); getInstance() shows and hides one per activity. */
public class LoadingDialog extends Dialog
{
    private static final Loading INSTANCE = new Loading();

    public LoadingDialog(Context context, boolean cancelable)
    {
        super(context);
        setCancelable(cancelable);
        setContentView(new ProgressBar(context));
    }

    public void setDialogView(View view)
    {
        setContentView(view);
    }

    public static Loading getInstance()
    {
        return INSTANCE;
    }

    public static final class Loading
    {
        private final Map<Activity, LoadingDialog> shown = new WeakHashMap<>();

        public void show(Activity activity)
        {
            setLoading(activity, true);
        }

        public void setLoading(Activity activity, boolean loading)
        {
            // Removing first means calling show twice replaces the old dialog instead of stacking
            // a second one, and setLoading(activity, false) only dismisses.
            LoadingDialog dialog = shown.remove(activity);
            if (dialog != null)
            {
                dialog.dismiss();
            }
            // No new dialog is shown over a screen that is already closing.
            if (loading && !activity.isFinishing())
            {
                dialog = new LoadingDialog(activity, false);
                dialog.show();
                shown.put(activity, dialog);
            }
        }
    }
}
