/*
 * Declares the typed view references of the video type layout and the abstract setViewModel that
 * its concrete binding implements. Only flFragment, flTranslucent and recyclerView are kept as
 * fields.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.mvvm.base.BaseRecyclerView;
import com.garrilix.mvvm.magic.RefreshSlideLayout;
import com.garrilix.show.video.viewmodel.VideoTypeViewModel;

public abstract class FragmentVideoTypeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final BaseRecyclerView recyclerView;

  /**
   * Passes the observer slot count on to ViewDataBinding; the subclass uses 0 because it observes
   * no LiveData.
   */
  protected FragmentVideoTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFragment, FrameLayout flTranslucent, RefreshSlideLayout refreshLayout,
      BaseRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFragment = flFragment;
    this.flTranslucent = flTranslucent;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable VideoTypeViewModel viewModel);
}
