/*
 * Declares the two typed views of the video type list layout, a SmartRefreshLayout and a
 * BaseRecyclerView, plus the abstract setViewModel that a concrete binding supplies.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.mvvm.base.BaseRecyclerView;
import com.garrilix.show.video.viewmodel.VideoTypeListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentVideoTypeListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BaseRecyclerView recyclerView;

  /**
   * Stores the views passed in by the subclass and forwards the observer slot count to
   * ViewDataBinding.
   */
  protected FragmentVideoTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, BaseRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable VideoTypeListViewModel viewModel);
}
