/*
 * Maps the list layout into its two views and binds no data. setVariable accepts the viewModel id,
 * but setViewModel does nothing with the value. No LiveData is observed, so onFieldChange never
 * asks for a rebind. executeBindings only clears the dirty flags, which turns hasPendingBindings
 * false after the first scheduled pass. Anything that fills or refreshes these views has to be
 * done by the code holding the binding.
 */
package com.garrilix.huhuldx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.huhuldx.BindingIds;
import com.garrilix.huhuldx.R;
import com.garrilix.huhuldx.viewmodel.ToolSoundTypeListViewModel;
import com.garrilix.mvvm.base.BaseRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ToolFragmentSoundTypeListBindingImpl extends ToolFragmentSoundTypeListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The root is slot 0, found by its tag, and these ids fill slots 1 and 2.
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.rvSound, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ToolFragmentSoundTypeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolFragmentSoundTypeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0: no observable fields are registered.
        super(bindingComponent, root, 0
            , (SmartRefreshLayout) bindings[1]
            , (BaseRecyclerView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is only a marker that a pass is pending, because executeBindings does not
                // test any bit.
                mDirtyFlags = 0x2L;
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
        if (BindingIds.viewModel == variableId) {
            // Returns true for the viewModel id even though setViewModel keeps nothing.
            setViewModel((ToolSoundTypeListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolSoundTypeListViewModel ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, and it makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
