/*
 * Binds the favourites page. The page has three slots: the root, the title-bar include, and the
 * list. Invalidation, pending checks and the lifecycle owner are forwarded to the title bar.
 * executeBindings only clears this binding's flags and runs the title bar's bindings. setVm stores
 * the model without marking anything dirty, and no field is observed, so model changes never reach
 * the views from here.
 */
package com.garrilix.huhuldx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.garrilix.huhuldx.BindingIds;
import com.garrilix.huhuldx.R;
import com.garrilix.huhuldx.viewmodel.ToolMyCollectViewModel;

/**
 * Binds the favourites page. The view model is held only; no view shows its values.
 */
public class ToolFragmentMyCollectBindingImpl extends ToolFragmentMyCollectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots in total: slot 1 is the title-bar include under the root, and slot 2 is the
        // RecyclerView, found by its id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {com.example.library_mvvm.R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvMyCollect, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolFragmentMyCollectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToolFragmentMyCollectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: this binding registers no LiveData or observables.
        super(bindingComponent, root, 0, (TitleBarBinding) bindings[1], (RecyclerView) bindings[2]);
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only flag used. executeBindings clears the mask without testing any bit.
            mDirtyFlags = 0x2L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return includeTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts BindingIds.viewModel even though the setter is named setVm. Any other id returns
        // false.
        if (BindingIds.viewModel == variableId) {
            setVm((ToolMyCollectViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable ToolMyCollectViewModel Vm) {
        // No dirty bit and no rebind request, so storing a model changes nothing on screen.
        this.mVm = Vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields there is nothing to react to, so the base class never
        // schedules a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The only work in each pass is binding the included title bar.
        executeBindingsOn(includeTitle);
    }
}
