/*
 * Base type the fragment codes against. It exposes the grid and the title-bar binding as final
 * fields, leaves setViewModel to the concrete binding, and has getViewModel return the stored
 * value.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.garrilix.show.video.viewmodel.MyCollectViewModel;

/**
 * Binding for the favourites screen: the title bar and the grid, with the view model as variable.
 */
public abstract class FragmentMyCollectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMyCollect;

  @NonNull
  public final TitleBarBinding titleLayout;

  @Bindable
  protected MyCollectViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed values the concrete binding tracks; the views
   * arrive already mapped from the layout.
   */
  protected FragmentMyCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMyCollect, TitleBarBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMyCollect = rvMyCollect;
    this.titleLayout = titleLayout;
  }

  public abstract void setViewModel(@Nullable MyCollectViewModel viewModel);

  @Nullable
  public MyCollectViewModel getViewModel() {
    return mViewModel;
  }
}
