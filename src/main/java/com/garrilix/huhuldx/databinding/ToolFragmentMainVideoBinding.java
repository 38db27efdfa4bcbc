/*
 * Declares the abstract binding for the video tab's layout. It exposes a translucent frame, a page
 * indicator and a ViewPager2, which the subclass casts from its slot array.
 */
package com.garrilix.huhuldx.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ToolFragmentMainVideoBinding extends ViewDataBinding {

    /**
     * Only views are held; this binding declares no variables or setters.
     */
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ViewPager2 vpVideo;
    @NonNull
    public final FrameLayout flTranslucent;

    /**
     * The order must match the implementation's casts.
     */
    protected ToolFragmentMainVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flTranslucent, MagicIndicator magicIndicator, ViewPager2 vpVideo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTranslucent = flTranslucent;
        this.magicIndicator = magicIndicator;
        this.vpVideo = vpVideo;
    }

}
