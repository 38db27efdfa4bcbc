// Stand-in for XPopup (com.lxj.xpopup, not served): a popup centred over a dimmed screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#80000000"));
    }

    @Override
    protected LayoutParams contentParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
