/*
 * Declares the view handles and a search-entry handler slot for the sound type screen, whose
 * layout holds a MagicIndicator above a ViewPager2, a ShapeConstraintLayout container and two
 * frame layouts. Subclasses locate the views, pass them in and implement the setters that store
 * the view model and the handler.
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
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.show.video.ui.fragment.SoundTypeFragment;
import com.garrilix.show.video.viewmodel.SoundTypeViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

@SuppressWarnings("all")
public abstract class FragmentSoundTypeBinding extends ViewDataBinding{

  /**
   * The subclass must pass the views in this parameter order, casting each one from its lookup
   * slot, and _localFieldCount is the number of observable fields it tracks.
   */
  protected FragmentSoundTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ShapeConstraintLayout slContainer, FrameLayout flFragment, FrameLayout flTranslucent
      , ImageView ivSearch, MagicIndicator magicIndicator, TextView tvSearch
      , ViewPager2 vpNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slContainer = slContainer;
    this.flFragment = flFragment;
    this.flTranslucent = flTranslucent;
    this.magicIndicator = magicIndicator;
    this.vpNews = vpNews;
  }

  @NonNull
  public final ShapeConstraintLayout slContainer;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 vpNews;

  @Bindable
  protected SoundTypeFragment.SearchEntryHandler mProxy;

  public abstract void setViewModel(@Nullable SoundTypeViewModel vm);

  public abstract void setProxy(@Nullable SoundTypeFragment.SearchEntryHandler proxy);
}
