/*
 * Declares the binding for the video-type list screen, keeping its SmartRefreshLayout and
 * BaseRecyclerView in public final fields and leaving setViewModel to the subclass.
 */
package com.garrilix.huhuldx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.huhuldx.viewmodel.ToolVideoTypeListViewModel;
import com.garrilix.mvvm.base.BaseRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ToolFragmentVideoTypeListBinding extends ViewDataBinding {

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BaseRecyclerView rvVideo;

  protected ToolFragmentVideoTypeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, BaseRecyclerView rvVideo) {
    // _localFieldCount is passed straight to ViewDataBinding; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvVideo = rvVideo;
  }

  public abstract void setViewModel(@Nullable ToolVideoTypeListViewModel viewModel);
}
