/*
 * Declares the typed view references and the two bindable variables of the video play layout.
 * FragmentVideoPlayBindingImpl fills the views from its bindings array and implements both
 * setters, which record a dirty bit and ask for a rebind.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.common_call_show.viewmodel.VideoPlayViewModel;
import com.garrilix.show.video.ui.fragment.VideoDetailsFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentVideoPlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LottieAnimationView animLoading;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final ViewPager2 vpVideo;

  /**
   * Set through setFragment; the subclass calls it when ivPlay or ivMore is clicked.
   */
  @Bindable
  protected VideoDetailsFragment fragment;

  /**
   * Set through setViewModel; the subclass reads its loading LiveData to show or hide ivMore.
   */
  @Bindable
  protected VideoPlayViewModel viewModel;

  @NonNull
  public final ImageView ivMore;

  /**
   * Arguments are stored by position: lottieLoading becomes animLoading, refreshLayout becomes
   * srlRefresh and videoPager becomes vpVideo.
   */
  protected FragmentVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlay, LottieAnimationView lottieLoading, SmartRefreshLayout refreshLayout,
      ViewPager2 videoPager, ImageView ivMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlay = ivPlay;
    this.animLoading = lottieLoading;
    this.srlRefresh = refreshLayout;
    this.vpVideo = videoPager;
    this.ivMore = ivMore;
  }

  public abstract void setFragment(@Nullable VideoDetailsFragment fragment);

  public abstract void setViewModel(@Nullable VideoPlayViewModel viewModel);
}
