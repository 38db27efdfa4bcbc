/*
 * Declares the base binding of the my-call-show screen. It holds references to the included title
 * bar, two text views and two ShapeTextView buttons. It also holds two bindable variables, a
 * MyCallShowViewModel and a MyCallShowActions click proxy, each set through an abstract setter.
 * The constructor forwards the binding component, root and observed-field count to
 * ViewDataBinding.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.show.video.ui.fragment.MyCallShowFragment;
import com.garrilix.show.video.viewmodel.MyCallShowViewModel;

public abstract class FragmentMyCallShowBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ShapeTextView confirmButton;

  @NonNull
  public final ShapeTextView cancelButton;

  @Bindable
  protected MyCallShowViewModel viewModel;

  @Bindable
  protected MyCallShowFragment.MyCallShowActions clickProxy;

  /**
   * Eleven views arrive, but the four image views, hintText and subText are not stored. Only the
   * five views assigned below can be reached from this class.
   */
  protected FragmentMyCallShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, ImageView closeImage, ImageView iconImage, ImageView bgImage,
      TitleBarBinding titleBar, TextView hintText, TextView subText, TextView nameText,
      TextView descText, ShapeTextView confirmButton, ShapeTextView cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.nameText = nameText;
    this.descText = descText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  public abstract void setViewModel(@Nullable MyCallShowViewModel viewModel);

  public abstract void setClickProxy(@Nullable MyCallShowFragment.MyCallShowActions clickProxy);
}
