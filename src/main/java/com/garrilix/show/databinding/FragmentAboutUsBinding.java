/*
 * Declares the base of the about-us screen binding. It holds typed references to the included
 * title bar and five text views, and a bindable clickProxy whose setter a subclass implements. The
 * constructor passes the binding component, root and observed-field count to ViewDataBinding, then
 * stores only the views it names.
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
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.show.video.ui.fragment.AboutUsFragment;

public abstract class FragmentAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView firstItem;

  @NonNull
  public final TextView secondItem;

  @NonNull
  public final TextView thirdItem;

  @NonNull
  public final TextView versionText;

  @Bindable
  protected AboutUsFragment.AboutUsActions clickProxy;

  /**
   * Three of the views passed in are not kept: the two image views and the shape layout. No field
   * of this class reaches them.
   */
  protected FragmentAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomText, ImageView imageView13, ImageView imageView14, TitleBarBinding titleBar,
      ShapeConstraintLayout shapeConstraintLayout, TextView firstItem, TextView secondItem,
      TextView thirdItem, TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomText = bottomText;
    this.titleBar = titleBar;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.versionText = versionText;
  }

  public abstract void setClickProxy(@Nullable AboutUsFragment.AboutUsActions clickProxy);
}
