/*
 * Declares the binding for the video-type screen. The constructor keeps six views in public final
 * fields for callers, while mViewModel and mFragment are @Bindable holders that subclasses fill
 * through the two abstract setters.
 */
package com.garrilix.huhuldx.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.donkingliang.labels.LabelsView;
import com.garrilix.huhuldx.ui.fragment.ToolVideoTypeFragment;
import com.garrilix.huhuldx.viewmodel.ToolVideoTypeViewModel;
import com.garrilix.mvvm.base.BaseRecyclerView;

public abstract class ToolFragmentVideoTypeBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LabelsView labelsView;

  @NonNull
  public final BaseRecyclerView rvVideoType;

  @Bindable
  protected ToolVideoTypeViewModel mViewModel;

  /**
   * Click target whose VideoTypeActions methods are invoked from the subclass's click callback
   * when a bound view is tapped.
   */
  @Bindable
  protected ToolVideoTypeFragment.VideoTypeActions mFragment;

  protected ToolFragmentVideoTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
       FrameLayout fragmentContainer, FrameLayout flFragment, FrameLayout flTranslucent,
       ImageView ivBack, ImageView ivAdd, LabelsView labelsView, BaseRecyclerView rvVideoType,
       TextView textView7) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.flFragment = flFragment;
    this.flTranslucent = flTranslucent;
    this.ivBack = ivBack;
    this.ivAdd = ivAdd;
    this.labelsView = labelsView;
    this.rvVideoType = rvVideoType;
  }

  public abstract void setFragment(@Nullable ToolVideoTypeFragment.VideoTypeActions fragment);

  public abstract void setViewModel(@Nullable ToolVideoTypeViewModel viewModel);
}
