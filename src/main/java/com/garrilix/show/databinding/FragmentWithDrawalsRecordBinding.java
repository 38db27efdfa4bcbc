/*
 * Declares the records page's binding. The included title bar and the record list come in through
 * the constructor and stay final. The one bindable variable, the view model, is read through
 * getVm, while its setter is left to the subclass.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.garrilix.show.video.viewmodel.WithdrawalsRecordViewModel;

/** Binding for the records page: title bar and the list. */
public abstract class FragmentWithDrawalsRecordBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarBinding titleLayout;

  @NonNull
  public final RecyclerView rvRecord;

  /**
   * Holds whatever setVm stored; it is null until a view model is set.
   */
  @Bindable
  protected WithdrawalsRecordViewModel mVm;

  protected FragmentWithDrawalsRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarBinding titleLayout, RecyclerView rvRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.rvRecord = rvRecord;
  }

  public abstract void setVm(@Nullable WithdrawalsRecordViewModel vm);

  @Nullable
  public WithdrawalsRecordViewModel getVm() {
    return mVm;
  }
}
