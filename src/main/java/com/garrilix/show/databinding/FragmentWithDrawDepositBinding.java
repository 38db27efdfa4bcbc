/*
 * Declares the views and variables of the withdraw binding. The included title bar, the withdraw
 * button, the amount list and the ad container come in once through the constructor and stay
 * final. The two bindable variables are read through plain getters. Setting them is left to the
 * concrete subclass, which also turns them into view updates.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.garrilix.show.video.ui.fragment.WithdrawDepositFragment;
import com.garrilix.show.video.viewmodel.WithdrawDepositViewModel;

/**
 * Binding for the withdraw page: balance, amount tiles, channel choice, withdraw button, records,
 * share and the ad container; variables click (the page's actions) and vm.
 */
public abstract class FragmentWithDrawDepositBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarBinding titleBarLayout;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final RecyclerView rvRedPaper;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Read by the click callbacks at the moment of each tap, not at bind time, so a new value takes
   * effect without a rebind.
   */
  @Bindable
  protected WithdrawDepositFragment.WithdrawActions mClick;

  @Bindable
  protected WithdrawDepositViewModel mVm;

  protected FragmentWithDrawDepositBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarBinding titleBarLayout, TextView tvWithdraw, RecyclerView rvRedPaper, FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBarLayout = titleBarLayout;
    this.tvWithdraw = tvWithdraw;
    this.rvRedPaper = rvRedPaper;
    this.adContainer = adContainer;
  }

  /**
   * The subclass stores the value, marks a dirty bit and schedules a rebind.
   */
  public abstract void setClick(@Nullable WithdrawDepositFragment.WithdrawActions click);

  @Nullable
  public WithdrawDepositFragment.WithdrawActions getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable WithdrawDepositViewModel vm);

  @Nullable
  public WithdrawDepositViewModel getVm() {
    return mVm;
  }
}
