/*
 * Base type for the sound search screen. It exposes the search field, the hot and result lists and
 * the title bar as final fields. It also keeps a bindable click proxy and view model, which the
 * concrete binding sets through the two abstract setters.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.show.video.ui.fragment.SearchSoundFragment;
import com.garrilix.show.video.viewmodel.SearchSoundViewModel;
import com.hjq.bar.TitleBar;

@SuppressWarnings("all")
public abstract class FragmentSearchSoundBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvSoundHot;

  @NonNull
  public final RecyclerView rvSoundSearch;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Read by the concrete binding when a bound view is clicked.
   */
  @Bindable
  protected SearchSoundFragment.ClickProxy mClickProxy;

  /**
   * Source of the search text and of the loading, input and empty states the layout shows.
   */
  @Bindable
  protected SearchSoundViewModel mViewModel;

  protected FragmentSearchSoundBinding(Object _bindingComponent, View _root, int _localFieldCount
      , EditText etSearch, RecyclerView rvSoundHot, RecyclerView rvSoundSearch, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.rvSoundHot = rvSoundHot;
    this.rvSoundSearch = rvSoundSearch;
    this.titleBar = titleBar;
  }

  public abstract void setClickProxy(@Nullable SearchSoundFragment.ClickProxy clickProxy);

  @Nullable
  public SearchSoundFragment.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  public abstract void setViewModel(@Nullable SearchSoundViewModel viewModel);

  @Nullable
  public SearchSoundViewModel getViewModel() {
    return mViewModel;
  }
}
