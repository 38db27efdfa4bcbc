/*
 * Binds the my-call-show layout to its view model and click proxy through a bit set of dirty
 * flags. Setters and LiveData changes set bits, and requestRebind schedules executeBindings.
 * executeBindings takes and clears the bits under the lock, re-reads only the LiveData whose own
 * bit or the view model bit is set, writes their texts, and attaches the button listeners after a
 * full invalidation. The included title bar is invalidated, given the lifecycle owner and rebound
 * alongside.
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
 * Concrete my-call-show binding: nameText shows vm.callShowName, descText vm.soundName; the
 * confirm button runs switchToVideo and the cancel button switchToSound.
 */
public class FragmentMyCallShowBindingImpl extends FragmentMyCallShowBinding implements ClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve binding slots; slot 5 holds the title_bar layout included in the root, slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
            new String[] {"title_bar"},
            new int[] {5},
            new int[] {com.example.library_mvvm.R.layout.title_bar});
        // Views with ids but no expressions, mapped to slots 6 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.show.R.id.avatarImage, 6);
        sViewsWithIds.put(com.garrilix.show.R.id.closeImage, 7);
        sViewsWithIds.put(com.garrilix.show.R.id.iconImage, 8);
        sViewsWithIds.put(com.garrilix.show.R.id.bgImage, 9);
        sViewsWithIds.put(com.garrilix.show.R.id.hintText, 10);
        sViewsWithIds.put(com.garrilix.show.R.id.subText, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentMyCallShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMyCallShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching the two observed LiveData; the slots are cast in the order
        // the parent constructor takes its views.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.example.library_mvvm.databinding.TitleBarBinding) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            );
        setContainedBinding(this.titleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.descText.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x10, which every mask in executeBindings
                // includes, so the next pass rebinds everything.
                mDirtyFlags = 0x10L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts too.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vmId == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.MyCallShowViewModel) variable);
        }
        else if (BR.clickId == variableId) {
            setClickProxy((com.garrilix.show.video.ui.fragment.MyCallShowFragment.MyCallShowActions) variable);
        }
        else {
            // Unknown variable ids are reported back to the caller as false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.MyCallShowViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both text masks, so a new view model re-reads both LiveData and
            // re-registers their observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vmId);
        super.requestRebind();
    }
    @Override
    public void setClickProxy(@Nullable com.garrilix.show.video.ui.fragment.MyCallShowFragment.MyCallShowActions ClickProxy) {
        this.clickProxy = ClickProxy;
        synchronized(this) {
            // Bit 0x8 is in no mask: the click callbacks read clickProxy only when tapped, so
            // nothing needs rebinding.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickId);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes of local fields 0 and 1 count; any other change leaves the bits
        // untouched and returns false.
        if (fieldId != BR._all || localFieldId > 1) {
            return false;
        }
        synchronized(this) {
                // Field 0 sets 0x1 (callShowName) and field 1 sets 0x2 (soundName).
                mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together means a change arriving during this pass sets
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.show.video.viewmodel.MyCallShowViewModel viewModel = this.viewModel;
        java.lang.String vmCallShowNameGetValue = null;
        java.lang.String vmSoundNameGetValue = null;
        // 0x15 covers a callShowName change, a new view model or invalidateAll; a soundName change
        // (0x2) alone skips this block.
        if ((dirtyFlags & 0x15L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmCallShowName = viewModel != null ? viewModel.callShowName() : null;
                // Moves the observer of slot 0 to the current LiveData, or drops it when there is
                // none, so a replaced view model stops feeding this binding.
                updateLiveDataRegistration(0, vmCallShowName);
                // A null view model or LiveData leaves the value null, so the view shows no text.
                if (vmCallShowName != null) {
                    vmCallShowNameGetValue = vmCallShowName.getValue();
                }
        }
        if ((dirtyFlags & 0x16L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmSoundName = viewModel != null ? viewModel.soundName() : null;
                updateLiveDataRegistration(1, vmSoundName);
                if (vmSoundName != null) {
                    vmSoundNameGetValue = vmSoundName.getValue();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, vmCallShowNameGetValue);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, vmSoundNameGetValue);
        }
        // Only a full invalidation sets the listeners, since the callback objects are final and
        // never change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.confirmButton.setOnClickListener(mCallback1);
            this.cancelButton.setOnClickListener(mCallback2);
        }
        // The included title bar binds after this layout's own views.
        executeBindingsOn(titleBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.garrilix.show.video.ui.fragment.MyCallShowFragment.MyCallShowActions clickProxy = this.clickProxy;
        // A tap before a click proxy is set does nothing.
        if (clickProxy == null) {
            return;
        }
        // sourceId 1 is mCallback1 on the confirm button; any other id, here only 2, is the cancel
        // button.
        if (sourceId == 1) {
            clickProxy.switchToVideo();
        } else {
            clickProxy.switchToSound();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.callShowName
        flag 1 (0x2L): vm.soundName
        flag 2 (0x4L): vm
        flag 3 (0x8L): clickProxy
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
