/*
 * Callers get this binding through inflate or the mapper, and reach the pager and bottom bar as
 * final fields. The presenter and view model are set through abstract setters that
 * ActivityMainBindingImpl implements. The getters just return the protected fields those setters
 * fill.
 */
package com.garrilix.call.show.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.app.activity.MainActivity;
import com.garrilix.app.viewmodel.MainViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.wangbang.huhldx.R;

/** Binding of activity_main: the pager over the bottom bar, with the presenter and view model variables. */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected MainActivity.MainPresenter mPresenter;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * The two views come from mapBindings in the subclass; this constructor only stores them.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.viewPager = viewPager;
  }

  public abstract void setPresenter(@Nullable MainActivity.MainPresenter presenter);

  @Nullable
  public MainActivity.MainPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, using the app-wide default component. The inflated
    // root must carry the layout/activity_main_0 tag, or the mapper throws.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, DataBindingUtil.getDefaultComponent());
  }
}
