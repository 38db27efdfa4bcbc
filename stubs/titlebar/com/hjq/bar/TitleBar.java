// Stand-in for TitleBar (com.hjq.bar, not served): a back button, a centred title and a right text (app:title, app:rightTitle).
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The left part is plain text in this stub, where TitleBar shows a back arrow icon by
        // default.
        mLeftView = add("返回", Gravity.START | Gravity.CENTER_VERTICAL);
        mTitleView = add("", Gravity.CENTER);
        mRightView = add("", Gravity.END | Gravity.CENTER_VERTICAL);
        mLeftView.setOnClickListener(v -> { if (mListener != null) mListener.onLeftClick(v); });
        mTitleView.setOnClickListener(v -> { if (mListener != null) mListener.onTitleClick(v); });
        mRightView.setOnClickListener(v -> { if (mListener != null) mListener.onRightClick(v); });
        // Only the title and rightTitle attributes are read; TitleBar also takes left text, icons,
        // colours and sizes from XML.
        android.content.res.TypedArray array = context.obtainStyledAttributes(attrs, com.wangbang.huhldx.R.styleable.TitleBar);
        setTitle(array.getString(com.wangbang.huhldx.R.styleable.TitleBar_title));
        setRightText(array.getString(com.wangbang.huhldx.R.styleable.TitleBar_rightTitle));
        array.recycle();
    }

    private TextView add(String text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(30, 0, 30, 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public TitleBar setRightText(CharSequence text) {
        mRightView.setText(text);
        return this;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }
}
