package unnamed;

import android.view.View;

/** The click listener the data bindings set on their views: hands the binding the view's source id. */
public final class ClickListener implements View.OnClickListener
{
    private final Listener mListener;
    private final int mSourceId;

    public ClickListener(Listener listener, int sourceId)
    {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View v)
    {
        // Passes on the id given at construction, so one binding listener can tell its views
        // apart.
        mListener._internalCallbackOnClick(mSourceId, v);
    }

    public interface Listener
    {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
