// Stand-in for XPopup (com.lxj.xpopup, not served): a popup laid over the screen in a full-screen dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean isDestroyOnDismiss;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The popup's own layout; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** How the layout sits in the screen-wide popup. */
    protected LayoutParams contentParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** Runs once, after the layout is in place. */
    protected void onCreate() {
    }

    /**
     * This stub shows and dismisses at once, without the animations XPopup plays.
     */
    public BasePopupView show() {
        if (dialog == null) {
            removeAllViews();
            if (getImplLayoutId() != 0) {
                View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
                content.setClickable(true);
                addView(content, contentParams());
            }
            setOnClickListener(v -> {
                if (dismissOnTouchOutside) dismiss();
            });
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
            dialog.setContentView(this);
            dialog.setCancelable(dismissOnBackPressed);
            onCreate();
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            if (isDestroyOnDismiss) dialog = null;
        }
    }
}
