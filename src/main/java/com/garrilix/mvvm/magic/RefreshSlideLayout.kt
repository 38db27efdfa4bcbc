package com.garrilix.mvvm.magic

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The frame around a sliding list. */
class RefreshSlideLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
