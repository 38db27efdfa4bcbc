/*
 * Declares the two views of the sound type list screen, a SmartRefreshLayout and a
 * BaseRecyclerView, plus the view model setter that subclasses implement. Both views reach the
 * constructor already found in the inflated layout and are exposed as final fields.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.mvvm.base.BaseRecyclerView;
import com.garrilix.show.video.viewmodel.SoundTypeListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressWarnings("all")
public abstract class FragmentSoundTypeListBinding extends ViewDataBinding{

  protected FragmentSoundTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , SmartRefreshLayout refreshLayout, BaseRecyclerView rvSound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvSound = rvSound;
  }

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BaseRecyclerView rvSound;

  public abstract void setViewModel(@Nullable SoundTypeListViewModel vm);
}
