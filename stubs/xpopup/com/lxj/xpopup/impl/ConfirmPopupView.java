// Stand-in for XPopup (com.lxj.xpopup, not served): a title, a text and cancel/confirm buttons in the
// given layout (views tv_title, tv_content, tv_cancel, tv_confirm); empty texts keep the layout's.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Finds tv_title, tv_content, tv_cancel and tv_confirm by name at runtime, so the given layout
 * must supply both buttons; unlike the library, a layout id of 0 brings in no built-in layout.
 */
public class ConfirmPopupView extends CenterPopupView {
    private final int layoutId;
    private final CharSequence[] texts;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;

    public ConfirmPopupView(Context context, int layoutId, CharSequence title, CharSequence content, CharSequence cancelText,
                            CharSequence confirmText, OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        this.layoutId = layoutId;
        this.texts = new CharSequence[]{title, content, cancelText, confirmText};
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    @Override
    protected void onCreate() {
        String[] names = {"tv_title", "tv_content", "tv_cancel", "tv_confirm"};
        TextView[] views = new TextView[4];
        for (int i = 0; i < 4; i++) {
            views[i] = findViewById(getResources().getIdentifier(names[i], "id", getContext().getPackageName()));
            if (views[i] != null && !TextUtils.isEmpty(texts[i])) views[i].setText(texts[i]);
        }
        if (isHideCancel) views[2].setVisibility(View.GONE);
        views[2].setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        });
        views[3].setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm();
            dismiss();
        });
    }
}
