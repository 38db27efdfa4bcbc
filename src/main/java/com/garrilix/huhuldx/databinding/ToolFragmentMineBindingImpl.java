/*
 * Binds the mine page. The inflated views are mapped into fixed binding slots, and a bit mask
 * records which values need refreshing. executeBindings copies the view model's seven LiveData
 * values into four texts and two visibilities. It registers each LiveData under its own local
 * field, so a later change marks only that field's bit. Setting the view model or the click
 * handler marks a bit and schedules a rebind. Three click callbacks route by source id to the
 * handler, which is read at click time.
 */
package com.garrilix.huhuldx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.hjq.shape.layout.ShapeRecyclerView;
import com.garrilix.huhuldx.BindingIds;
import com.garrilix.huhuldx.R;
import com.garrilix.huhuldx.ui.fragment.ToolMineFragment;
import com.garrilix.huhuldx.viewmodel.ToolUserViewModel;

import unnamed.ClickListener;

/**
 * Binds the mine page to ToolUserViewModel and a MineNavClickHandler. Dirty bits: 0x1 userName,
 * 0x2 buildText, 0x4 versionText, 0x8 pendingCountText, 0x10 permissionButtonText, 0x20
 * pendingCountVisible, 0x40 permissionTipsVisible, 0x80 view model, 0x100 click handler, 0x200
 * full rebind.
 */
public class ToolFragmentMineBindingImpl extends ToolFragmentMineBinding implements ClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no expressions get fixed slots 10 to 13. The private constructor's casts
     * of bindings[10] to bindings[13] depend on these indexes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideLine, 10);
        sViewsWithIds.put(R.id.ivUserAvatar, 11);
        sViewsWithIds.put(R.id.rvMenuList, 12);
        sViewsWithIds.put(R.id.assetsFrameDetailsRoot, 13);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    private final TextView tvCancelAccount;
    @NonNull
    private final TextView tvCopyinviteCode;
    @NonNull
    private final TextView tvInvitetip;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    /**
     * Starts with every bit set, then the constructor's invalidateAll narrows it to 0x200 before
     * the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolFragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into 14 slots, with slot 0 being the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ToolFragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local fields, one for each LiveData observed through ids 0 to 6
        // in executeBindings.
        super(bindingComponent, root, 7
            , (FrameLayout) bindings[13]
            , (Guideline) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ShapeRecyclerView) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view, so the view's
        // tag is free for other uses.
        this.mboundView0.setTag(null);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.nameText.setTag(null);
        this.tvInvitetip = (TextView) bindings[2];
        this.tvInvitetip.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvCancelAccount = (TextView) bindings[6];
        this.tvCancelAccount.setTag(null);
        this.tvCopyinviteCode = (TextView) bindings[7];
        this.tvCopyinviteCode.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        // Schedules a full pass, so the first executeBindings sets every text, visibility and
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing is enough here. Bit 0x200 alone enters every block in
            // executeBindings, because the vm mask includes it and the listener block tests it.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout doesn't declare, so the caller can tell the variable
        // was not accepted.
        if (BindingIds.viewModel == variableId) {
            setViewModel((ToolUserViewModel) variable);
        } else if (BindingIds.click == variableId) {
            setClickHandler((ToolMineFragment.MineNavClickHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable ToolUserViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 reruns every LiveData block. Each block re-registers to the new model's
            // LiveData and unregisters the old one.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        // requestRebind schedules executeBindings instead of running it now, so several setters in
        // a row are handled in one pass.
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable ToolMineFragment.MineNavClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n is the n-th LiveData of the view model, its dirty bit 1 << n.
        if (fieldId == BindingIds.all && localFieldId >= 0 && localFieldId < 7) {
            synchronized(this) {
                // Example: a change to pendingCountVisible arrives as local field 5 and sets 1 <<
                // 5 = 0x20, so only the visibility block for tvCancelAccount reruns. Returning
                // true makes the base class schedule the rebind.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    /** Registers the field's LiveData and returns its current value. */
    private Object observe(int localFieldId, LiveData<?> data) {
        // Re-registers this slot's observer on data, dropping any earlier LiveData in the slot;
        // null only unregisters. LiveData changes reach onFieldChange only after a lifecycle owner
        // is set on the binding.
        updateLiveDataRegistration(localFieldId, data);
        return data != null ? data.getValue() : null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and cleared under the lock. A bit set by another thread
            // during this pass survives for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        ToolUserViewModel viewModel = this.viewModel;
        // 0x280 is 0x80 (new view model) plus 0x200 (full rebind). For example, after setViewModel
        // the flags are 0x80, and 0x80 & (0x1 | 0x280) is nonzero, so the name text rebinds.
        long vm = 0x280L;
        if ((dirtyFlags & (0x1L | vm)) != 0) {
            TextViewBindingAdapter.setText(this.nameText, (String) observe(0, viewModel != null ? viewModel.getUserName() : null));
        }
        if ((dirtyFlags & (0x2L | vm)) != 0) {
            TextViewBindingAdapter.setText(this.tvInvitetip, (String) observe(1, viewModel != null ? viewModel.getBuildText() : null));
        }
        if ((dirtyFlags & (0x4L | vm)) != 0) {
            TextViewBindingAdapter.setText(this.tvCopyinviteCode, (String) observe(2, viewModel != null ? viewModel.getVersionText() : null));
        }
        if ((dirtyFlags & (0x8L | vm)) != 0) {
            TextViewBindingAdapter.setText(this.tvCancelAccount, (String) observe(3, viewModel != null ? viewModel.getPendingCountText() : null));
        }
        if ((dirtyFlags & (0x10L | vm)) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, (String) observe(4, viewModel != null ? viewModel.getPermissionButtonText() : null));
        }
        if ((dirtyFlags & (0x20L | vm)) != 0) {
            // safeUnbox turns a null Boolean into false, so a missing model or an unset LiveData
            // hides tvCancelAccount.
            boolean pendingCountVisible = ViewDataBinding.safeUnbox((Boolean) observe(5, viewModel != null ? viewModel.getPendingCountVisible() : null));
            this.tvCancelAccount.setVisibility(pendingCountVisible ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & (0x40L | vm)) != 0) {
            boolean permissionTipsVisible = ViewDataBinding.safeUnbox((Boolean) observe(6, viewModel != null ? viewModel.getPermissionTipsVisible() : null));
            this.mboundView9.setVisibility(permissionTipsVisible ? View.VISIBLE : View.GONE);
        }
        // Listeners are set only on a full rebind because the callbacks are final and never
        // change. The click handler is looked up when a click happens, so setting it needs no
        // rebinding here.
        if ((dirtyFlags & 0x200L) != 0) {
            this.firstIcon.setOnClickListener(mCallback1);
            // mboundView5 shares callback 1 with firstIcon, so both open the permission page.
            this.mboundView5.setOnClickListener(mCallback1);
            this.secondIcon.setOnClickListener(mCallback2);
            this.mboundView8.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ToolMineFragment.MineNavClickHandler clickHandler = this.clickHandler;
        // Clicks that arrive before a handler is set are ignored.
        if (clickHandler == null) {
            return;
        }
        // Only ids 1 to 3 are created; any other id matches no case and does nothing.
        switch (sourceId) {
            case 1:
                clickHandler.toSetPermissFragment();
                break;
            case 2:
                clickHandler.toMyCollectFragment();
                break;
            case 3:
                clickHandler.toMyCallShowFragment();
                break;
        }
    }
}
