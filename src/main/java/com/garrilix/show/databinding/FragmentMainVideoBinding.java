/*
 * Declares the base binding of the main video screen. It holds typed references to a FrameLayout,
 * a MagicIndicator and a ViewPager2, and declares an abstract setter for a VideoMainViewModel. The
 * constructor forwards the binding component, root and observed-field count to ViewDataBinding
 * before storing the three views.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.show.video.viewmodel.VideoMainViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentMainVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 vpVideo;

  protected FragmentMainVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTranslucent, MagicIndicator magicIndicator, ViewPager2 vpVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.magicIndicator = magicIndicator;
    this.vpVideo = vpVideo;
  }

  public abstract void setViewModel(@Nullable VideoMainViewModel viewModel);
}
