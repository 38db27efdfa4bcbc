/*
 * Declares the view handles and a click-handler slot for the SMS verification screen, which has
 * phone and code inputs, a title bar, a send-code text and a confirm button. Concrete subclasses
 * look up the views, pass them to the constructor and implement the setters that store the
 * variables and trigger rebinding.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.show.video.ui.fragment.SMSVerificationFragment;
import com.garrilix.show.video.viewmodel.SMSVerificationViewModel;

@SuppressWarnings("all")
public abstract class FragmentSmsVerificationBinding extends ViewDataBinding{

  /**
   * Views arrive already found in the inflated layout, and _localFieldCount tells the base class
   * how many observable fields the subclass will track.
   */
  protected FragmentSmsVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount
      , EditText etCode, EditText etPhone
      , TextView textView10, TextView textView12, TextView textView13
      , TitleBar titleBar, TextView tvSendCode, ShapeTextView btnConfirm
      , View view2, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.titleBar = titleBar;
    this.tvSendCode = tvSendCode;
    this.btnConfirm = btnConfirm;
  }

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final ShapeTextView btnConfirm;

  @Bindable
  protected SMSVerificationFragment.SmsVerificationActions mProxy;

  public abstract void setViewModel(@Nullable SMSVerificationViewModel vm);

  public abstract void setProxy(@Nullable SMSVerificationFragment.SmsVerificationActions proxy);
}
