/*
 * Declares the view references of a video play layout, a refresh layout, a ViewPager2 and a
 * background image, together with two bindable variables for a view model and the owning fragment.
 * Generated subclasses supply the setters and the binding logic that reads these fields.
 */
package com.garrilix.huhuldx.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.common_call_show.viewmodel.VideoPlayViewModel;
import com.garrilix.huhuldx.ui.fragment.ToolVideoDetailsFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ToolFragmentVideoPlayBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final SmartRefreshLayout refreshLayout;


    /**
     * Both bindable fields are written only through the abstract setters, which a subclass
     * implements.
     */
    @Bindable
    protected VideoPlayViewModel mViewModel;
    @Bindable
    protected ToolVideoDetailsFragment mFragment;

    /**
     * The views must be passed in this order: refreshLayout, viewPager, ivBackground.
     */
    protected ToolFragmentVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SmartRefreshLayout refreshLayout
        , ViewPager2 viewPager
        , ImageView ivBackground
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.viewPager = viewPager;
        this.ivBackground = ivBackground;


    }
    /**
     * Each implementing subclass decides how these setters mark the binding dirty.
     */
    public abstract void setViewModel(@Nullable VideoPlayViewModel ViewModel);
    public abstract void setFragment(@Nullable ToolVideoDetailsFragment Fragment);
}
