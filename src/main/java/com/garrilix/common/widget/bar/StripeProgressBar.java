package com.garrilix.common.widget.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The agreement screen's start-up progress, in four steps. */
public class StripeProgressBar extends ProgressBar
{
    public StripeProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        // Four steps: each progress step from 1 to 4 fills another quarter.
        setMax(4);
    }
}
