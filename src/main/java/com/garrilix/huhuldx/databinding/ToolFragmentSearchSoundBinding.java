/*
 * Abstract binding for the ringtone search layout. It keeps six of the views passed to its
 * constructor as public fields. It also declares the view model and click-handler variables, whose
 * setters the implementing class supplies.
 */
package com.garrilix.huhuldx.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.garrilix.huhuldx.ui.fragment.ToolSearchSoundFragment;
import com.garrilix.huhuldx.viewmodel.ToolSearchSoundViewModel;
import com.garrilix.mvvm.base.BaseRecyclerView;

/**
 * Base binding for the ringtone search layout: the hot-word area (hotArea), the search field,
 * its clear icon, the hot list, the result list and the title bar.
 */
public abstract class ToolFragmentSearchSoundBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout hotArea;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final ShapeRecyclerView rvSoundHot;
    @NonNull
    public final BaseRecyclerView rvSoundSearch;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Read by the implementing class's bindings. setViewModel is the only way to fill it from
     * outside.
     */
    @Bindable
    protected ToolSearchSoundViewModel viewModel;
    /**
     * Holds the search actions handler that setClickHandler stores.
     */
    @Bindable
    protected ToolSearchSoundFragment.SearchActions clickHandler;

    /**
     * The constructor receives ten views in layout order but keeps only six. clSearchEdit,
     * imageView13, ivSearch and tvTitle are not kept, so callers cannot reach them through this
     * binding.
     */
    protected ToolFragmentSearchSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ShapeConstraintLayout clSearchEdit, ConstraintLayout hotArea, EditText etSearch,
            ImageView imageView13, ImageView clearIcon, ImageView ivSearch, ShapeRecyclerView rvSoundHot,
            BaseRecyclerView rvSoundSearch, TitleBar titleBar, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hotArea = hotArea;
        this.etSearch = etSearch;
        this.clearIcon = clearIcon;
        this.rvSoundHot = rvSoundHot;
        this.rvSoundSearch = rvSoundSearch;
        this.titleBar = titleBar;
    }

    /**
     * Declared abstract so the implementing class decides how a new view model is stored and
     * rebound.
     */
    public abstract void setViewModel(@Nullable ToolSearchSoundViewModel viewModel);

    public abstract void setClickHandler(@Nullable ToolSearchSoundFragment.SearchActions clickHandler);
}
