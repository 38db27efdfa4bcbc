/*
 * Abstract binding for the favourites page. It holds the included title-bar binding, the list
 * view, and the bindable mVm field that the implementing class's setVm writes.
 */
package com.garrilix.huhuldx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.garrilix.huhuldx.viewmodel.ToolMyCollectViewModel;

/**
 * Base binding for the favourites page: the included title bar and the video grid.
 */
public abstract class ToolFragmentMyCollectBinding extends ViewDataBinding {

    @NonNull
    public final TitleBarBinding includeTitle;
    @NonNull
    public final RecyclerView rvMyCollect;

    /**
     * No getter exposes this field; it can be read only from subclasses and from within this
     * package.
     */
    @Bindable
    protected ToolMyCollectViewModel mVm;

    /**
     * The constructor stores the two views the subclass found in its binding slots, and passes the
     * local field count to the base class.
     */
    protected ToolFragmentMyCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TitleBarBinding includeTitle, RecyclerView rvMyCollect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTitle = includeTitle;
        this.rvMyCollect = rvMyCollect;
    }

    public abstract void setVm(@Nullable ToolMyCollectViewModel vm);
}
