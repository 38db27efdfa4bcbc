/*
 * Binds the SMS verification layout and forwards taps on the send-code text and the confirm button
 * to the current action handler. Construction maps the view tree, creates two click listeners with
 * ids 1 and 2, and marks everything dirty, so executeBindings then attaches those listeners once.
 * Bits in mDirtyFlags are updated while holding a lock on this binding and record what changed
 * between passes. Clicks read mProxy when they happen, so swapping the handler needs no rebinding.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.BR;
import com.garrilix.show.R;

public class FragmentSmsVerificationBindingImpl extends FragmentSmsVerificationBinding implements unnamed.ClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps views that have no binding expression to fixed slots 3 to 10, while slots 0 to 2 (the
    // root and the two clickable views) are found through their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 3);
    sViewsWithIds.put(R.id.textView10, 4);
    sViewsWithIds.put(R.id.textView12, 5);
    sViewsWithIds.put(R.id.etPhone, 6);
    sViewsWithIds.put(R.id.view2, 7);
    sViewsWithIds.put(R.id.textView13, 8);
    sViewsWithIds.put(R.id.etCode, 9);
    sViewsWithIds.put(R.id.view3, 10);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
  // listeners
  @Nullable
  private final View.OnClickListener mSendCodeClick;
  @Nullable
  private final View.OnClickListener mConfirmClick;

  public FragmentSmsVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots cover every index used here, 0 through 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentSmsVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[9]
        , (android.widget.EditText) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (com.hjq.bar.TitleBar) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (com.hjq.shape.view.ShapeTextView) bindings[2]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[10]
        );
    this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The tags were needed only for the lookup and are cleared once the views are found.
    this.mRootLayout.setTag(null);
    this.tvSendCode.setTag(null);
    this.btnConfirm.setTag(null);
    setRootTag(root);
    // listeners
    mSendCodeClick = new unnamed.ClickListener(this, 1);
    mConfirmClick = new unnamed.ClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns the bits instead of OR-ing them, so a full invalidation leaves only 0x4,
        // the bit for bindings tied to no variable and the one executeBindings checks before
        // attaching listeners.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.vmId == variableId) {
      setViewModel((com.garrilix.show.video.viewmodel.SMSVerificationViewModel) variable);
    }
    else if (BR.clickId == variableId) {
      setProxy((com.garrilix.show.video.ui.fragment.SMSVerificationFragment.SmsVerificationActions) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.SMSVerificationViewModel ViewModel) {
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setProxy(@Nullable com.garrilix.show.video.ui.fragment.SMSVerificationFragment.SmsVerificationActions Proxy) {
    this.mProxy = Proxy;
    synchronized(this) {
      // Only the proxy bit is set, so a later pass computes 0x2 & 0x4 = 0 and does not reattach
      // the listeners, which already read the new handler.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.clickId);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under the lock keeps a flag that another thread sets during this pass
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {

      this.tvSendCode.setOnClickListener(mSendCodeClick);
      this.btnConfirm.setOnClickListener(mConfirmClick);
    }
  }
  // Listener Stub Implementations
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // clickProxy
        com.garrilix.show.video.ui.fragment.SMSVerificationFragment.SmsVerificationActions clickProxy = mProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;



        // The handler is copied to a local so it cannot become null between the check and the
        // call, and with no handler set the tap is ignored.
        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {




            clickProxy.onSendCodeClick();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // clickProxy
        com.garrilix.show.video.ui.fragment.SMSVerificationFragment.SmsVerificationActions clickProxy = mProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;



        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {




            clickProxy.onSubmitClick();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm
      flag 1 (0x2L): clickProxy
      flag 2 (0x4L): null
    flag mapping end*/
}
