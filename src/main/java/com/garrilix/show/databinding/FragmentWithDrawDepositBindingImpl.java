/*
 * Turns the withdraw view model's three LiveData values into view state and routes five clicks to
 * the page's actions. Setters and LiveData changes set bits in mDirtyFlags and ask for a rebind.
 * executeBindings then takes the bits and re-reads only the values whose mask overlaps them. It
 * registers each LiveData under its local field id and writes the affected views. The included
 * title bar is invalidated, checked, given the lifecycle owner and executed together with this
 * binding.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.BR;

import unnamed.ClickListener;

/**
 * Concrete withdraw binding: the balance shows vm.goldCoinResult.glTixianYuan, the WeChat and
 * Alipay rows are selected by vm.withdrawEnabled (true WeChat), the withdraw button is enabled
 * by vm.submitEnabled. Clicks 1 to 5: WeChat, Alipay, withdraw, records, share.
 */
public class FragmentWithDrawDepositBindingImpl extends FragmentWithDrawDepositBinding implements ClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: the root and the views tagged 1 to 6 take indices 0 to 6, and the title_bar
        // include takes 7. The list and the ad container, found only by id, take 8 and 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"title_bar"},
            new int[] {7},
            new int[] {com.example.library_mvvm.R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.show.R.id.rvRedPaper, 8);
        sViewsWithIds.put(com.garrilix.show.R.id.adContainer, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener[] mCallbacks = new android.view.View.OnClickListener[5];

    public FragmentWithDrawDepositBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentWithDrawDepositBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local fields, one per observed LiveData, matching the ids 0 to 2
        // used in executeBindings.
        super(bindingComponent, root, 3
            , (com.example.library_mvvm.databinding.TitleBarBinding) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            );
        setContainedBinding(this.titleBarLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvWithdraw.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        for (int i = 0; i < 5; i++) {
            mCallbacks[i] = new ClickListener(this, i + 1);
        }
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-invalidate bit. It overlaps all three value masks and is the
                // only bit that attaches the click listeners, so the next pass writes every view.
                mDirtyFlags = 0x20L;
        }
        titleBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts as pending for the whole page.
        return titleBarLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vmId == variableId) {
            setVm((com.garrilix.show.video.viewmodel.WithdrawDepositViewModel) variable);
        }
        else if (BR.clickId == variableId) {
            setClick((com.garrilix.show.video.ui.fragment.WithdrawDepositFragment.WithdrawActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.garrilix.show.video.viewmodel.WithdrawDepositViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 lies in each of the masks 0x29, 0x2a and 0x2c, so a new view model causes all
            // three LiveData values to be re-read and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vmId);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.garrilix.show.video.ui.fragment.WithdrawDepositFragment.WithdrawActions Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x10 appears in none of executeBindings' masks. No view needs rewriting, because the
            // callbacks read mClick at tap time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickId);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData observation depends on the lifecycle owner, so the title bar gets the same
        // owner as this binding.
        titleBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value change notifications for local fields 0 to 2 are accepted. Example: a
        // change to withdrawEnabled arrives as local field 1 and sets 1L << 1 = 0x2, which reruns
        // only the blocks under mask 0x2a.
        if (fieldId != BR._all || localFieldId > 2) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock. A change that arrives while the views are
        // being written sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.show.video.viewmodel.WithdrawDepositViewModel vm = mVm;
        java.lang.String balance = null;
        boolean wechat = false;
        boolean submit = false;
        // Mask 0x29 is goldCoinResult (0x1), vm (0x8) and full invalidate (0x20). The masks 0x2a
        // and 0x2c follow the same pattern for withdrawEnabled and submitEnabled.
        if ((dirtyFlags & 0x29L) != 0) {
                androidx.lifecycle.MutableLiveData<com.garrilix.common.model.callshow.CallShowGoldCoinModel.Result> vmGoldCoinResult = vm != null ? vm.getGoldCoinResult() : null;
                // Registering under field 0 replaces any earlier registration for that id, so
                // after a view model swap only the new LiveData drives the balance. A null here
                // removes the registration.
                updateLiveDataRegistration(0, vmGoldCoinResult);
                com.garrilix.common.model.callshow.CallShowGoldCoinModel.Result result = vmGoldCoinResult != null ? vmGoldCoinResult.getValue() : null;
                if (result != null) {
                    balance = result.glTixianYuan;
                }
        }
        if ((dirtyFlags & 0x2aL) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmWithdrawEnabled = vm != null ? vm.getWithdrawEnabled() : null;
                updateLiveDataRegistration(1, vmWithdrawEnabled);
                // safeUnbox turns a null view model, LiveData or value into false, so with no data
                // the Alipay row is the selected one.
                wechat = androidx.databinding.ViewDataBinding.safeUnbox(vmWithdrawEnabled != null ? vmWithdrawEnabled.getValue() : null);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSubmitEnabled = vm != null ? vm.getSubmitEnabled() : null;
                updateLiveDataRegistration(2, vmSubmitEnabled);
                submit = androidx.databinding.ViewDataBinding.safeUnbox(vmSubmitEnabled != null ? vmSubmitEnabled.getValue() : null);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, balance);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            this.mboundView2.setSelected(wechat);
            this.mboundView3.setSelected(!wechat);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // With a null view model or value the button stays disabled.
            this.tvWithdraw.setEnabled(submit);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView2.setOnClickListener(mCallbacks[0]);
            this.mboundView3.setOnClickListener(mCallbacks[1]);
            this.tvWithdraw.setOnClickListener(mCallbacks[2]);
            this.mboundView5.setOnClickListener(mCallbacks[3]);
            this.mboundView6.setOnClickListener(mCallbacks[4]);
        }
        executeBindingsOn(titleBarLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.garrilix.show.video.ui.fragment.WithdrawDepositFragment.WithdrawActions click = mClick;
        // Share is handled before the null check on click, so it goes to the view model even with
        // no actions object. With no view model the tap does nothing.
        if (sourceId == 5) {
            if (mVm != null) {
                mVm.share();
            }
            return;
        }
        // Ids 1 to 4 need the actions object; when it is null the tap is dropped.
        if (click == null) {
            return;
        }
        switch(sourceId) {
            case 1:
                click.enableWithdraw();
                break;
            case 2:
                click.disableWithdraw();
                break;
            case 3:
                click.onWithdrawClick();
                break;
            case 4:
                click.openWithdrawRecord();
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.goldCoinResult
        flag 1 (0x2L): vm.withdrawEnabled
        flag 2 (0x4L): vm.submitEnabled
        flag 3 (0x8L): vm
        flag 4 (0x10L): click
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
