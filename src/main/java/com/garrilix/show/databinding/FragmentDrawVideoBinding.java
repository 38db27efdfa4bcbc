/*
 * Declares the base of the draw-video screen binding. It holds typed references to eight of the
 * layout's views and two bindable variables, a DrawVideoViewModel and the DrawVideoFragment that
 * receives clicks. Each variable is set through an abstract setter. The constructor forwards the
 * binding component, root and observed-field count to ViewDataBinding, then stores the views.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.show.video.ui.fragment.DrawVideoFragment;
import com.garrilix.show.video.viewmodel.DrawVideoViewModel;

public abstract class FragmentDrawVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout redPacketLayout;

  @NonNull
  public final FrameLayout txClickLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView addImageView;

  @NonNull
  public final FrameLayout addAnimLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout drawVideoLayout;

  @NonNull
  public final TextView tipsText;

  /**
   * The subclass reads this model's LiveData fields when it rebinds text and visibility.
   */
  @Bindable
  protected DrawVideoViewModel viewModel;

  /**
   * Receives the withdraw click; while it is null the click does nothing.
   */
  @Bindable
  protected DrawVideoFragment fragment;

  /**
   * Eleven views arrive but only eight are stored. The lottie view, redPacketTxLay and
   * secondaryText are dropped.
   */
  protected FragmentDrawVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout redPacketLayout, FrameLayout txClickLayout, TextView countText,
      ImageView addImageView, FrameLayout addAnimLayout, FrameLayout drawVideoLayout,
      TextView titleText, FrameLayout redPacketTxLay, TextView secondaryText, TextView tipsText,
      LottieAnimationView txClickLottie) {
    super(_bindingComponent, _root, _localFieldCount);
    this.redPacketLayout = redPacketLayout;
    this.txClickLayout = txClickLayout;
    this.countText = countText;
    this.addImageView = addImageView;
    this.addAnimLayout = addAnimLayout;
    this.titleText = titleText;
    this.drawVideoLayout = drawVideoLayout;
    this.tipsText = tipsText;
  }

  public abstract void setViewModel(@Nullable DrawVideoViewModel viewModel);

  public abstract void setFragment(@Nullable DrawVideoFragment fragment);
}
