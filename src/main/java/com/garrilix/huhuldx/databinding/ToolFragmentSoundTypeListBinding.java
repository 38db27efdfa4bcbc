/*
 * Holds the two views of the sound type list layout, a SmartRefreshLayout and a BaseRecyclerView,
 * for a generated subclass. It declares an abstract setViewModel but keeps no view model field of
 * its own.
 */
package com.garrilix.huhuldx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.huhuldx.viewmodel.ToolSoundTypeListViewModel;
import com.garrilix.mvvm.base.BaseRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ToolFragmentSoundTypeListBinding extends ViewDataBinding {

    @NonNull
    public final BaseRecyclerView rvSound;

    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * The subclass must pass refreshLayout first and then rvSound.
     */
    protected ToolFragmentSoundTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SmartRefreshLayout refreshLayout
        , BaseRecyclerView rvSound
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.rvSound = rvSound;
    }
    /**
     * The implementing subclass decides whether the value is kept at all.
     */
    public abstract void setViewModel(@Nullable ToolSoundTypeListViewModel ViewModel);
}
