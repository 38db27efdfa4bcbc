// Stand-in for LabelsView (com.donkingliang.labels, not served): a row of tappable text labels, some selected.
package com.donkingliang.labels;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * As a LinearLayout, this lays labels in one row that never wraps, unlike LabelsView, which flows
 * them onto new lines.
 */
public class LabelsView extends LinearLayout {
    private OnLabelClickListener mListener;

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setPadding(24, 12, 24, 12);
            int position = i;
            label.setOnClickListener(v -> {
                if (mListener != null) mListener.onLabelClick(label, labels.get(position), position);
            });
            addView(label);
        }
    }

    public void setSelects(int[] positions) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(false);
        for (int p : positions) if (p >= 0 && p < getChildCount()) getChildAt(p).setSelected(true);
    }

    public void setSelects(int position) {
        setSelects(new int[]{position});
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mListener = listener;
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }
}
