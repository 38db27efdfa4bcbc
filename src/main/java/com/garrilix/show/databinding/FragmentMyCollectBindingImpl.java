/*
 * Maps the favourites layout into three slots (root, title bar and grid) and otherwise only passes
 * work on to the included title bar. Invalidation, the pending check, the lifecycle owner and each
 * rebind all go to it. Its own dirty bits are set and cleared but decide nothing.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.BR;

/**
 * Concrete favourites binding. No view reads the view model; it is only held for the fragment.
 */
public class FragmentMyCollectBindingImpl extends FragmentMyCollectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the title_bar layout included in the root, slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {com.example.library_mvvm.R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        // The grid has an id but no expressions and sits in slot 2.
        sViewsWithIds.put(com.garrilix.show.R.id.rvMyCollect, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMyCollectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMyCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.example.library_mvvm.databinding.TitleBarBinding) bindings[1]
            );
        setContainedBinding(this.titleLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 only so that hasPendingBindings reports work until the next pass.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no bits of its own pending, the answer depends on the title bar alone.
        return titleLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.vmId == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.MyCollectViewModel) variable);
            // Any other variable id is rejected with false.
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.MyCollectViewModel ViewModel) {
        // Stores the value without setting a dirty bit, notifying or asking for a rebind, so
        // setting it costs no rebind pass.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every field change is ignored, since no field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bits is this binding's whole pass; it ends hasPendingBindings' true
            // answer.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
