/*
 * Declares the view handles for the user profile screen (avatar, nickname, id, VIP image, two
 * switches, a list, a follow button, top and bottom frames and a settings image) together with the
 * bindable proxy and viewModel fields. Subclasses pass the views they look up to the constructor
 * and implement the setters for the view model and the action handler.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.show.video.ui.fragment.UserFragment;
import com.garrilix.show.video.viewmodel.UserViewModel;

@SuppressWarnings("all")
public abstract class FragmentUserBinding extends ViewDataBinding{

  /**
   * Views are matched by position, so the subclass must pass them in exactly this parameter order.
   */
  protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout flTop, FrameLayout flBottom, Guideline guideline
      , ImageView imageView6, ImageView imageView7, ImageView ivAvatar
      , ImageView ivSetting, ImageView ivSettings, ImageView ivVip
      , ShapeRecyclerView rvList, ShapeConstraintLayout slFollowNumber, SwitchCompat switchCompat
      , SwitchCompat switchCompat2, TextView textView11, TextView textView13
      , TextView tvNickname, ShapeTextView tvFollow, TextView tvId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTop = flTop;
    this.flBottom = flBottom;
    this.ivAvatar = ivAvatar;
    this.ivSetting = ivSetting;
    this.ivVip = ivVip;
    this.rvList = rvList;
    // The first SwitchCompat argument becomes switchSound and the second becomes switchNotify, so
    // swapping them at the call site would swap which on-screen switch each field refers to.
    this.switchSound = switchCompat;
    this.switchNotify = switchCompat2;
    this.tvNickname = tvNickname;
    this.tvFollow = tvFollow;
    this.tvId = tvId;
  }

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ShapeRecyclerView rvList;

  @NonNull
  public final SwitchCompat switchSound;

  @NonNull
  public final SwitchCompat switchNotify;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final ShapeTextView tvFollow;

  @NonNull
  public final TextView tvId;

  @Bindable
  protected UserFragment.UserActionHandler proxy;

  @Bindable
  protected UserViewModel viewModel;

  public abstract void setViewModel(@Nullable UserViewModel vm);

  public abstract void setProxy(@Nullable UserFragment.UserActionHandler proxy);
}
