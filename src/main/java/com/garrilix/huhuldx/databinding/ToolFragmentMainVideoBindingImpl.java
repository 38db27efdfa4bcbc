/*
 * Locates the video layout's three views by id and passes them to the base class. It binds no
 * variables and no listeners, so executeBindings only clears the dirty flag that invalidateAll
 * sets.
 */
package com.garrilix.huhuldx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.huhuldx.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ToolFragmentMainVideoBindingImpl extends ToolFragmentMainVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // All three child views are found by id in slots 1 to 3. Slot 0 is the root, found through
        // its binding tag, which the constructor clears.
        sViewsWithIds.put(R.id.flTranslucent, 1);
        sViewsWithIds.put(R.id.vpVideo, 2);
        sViewsWithIds.put(R.id.magicIndicator, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public ToolFragmentMainVideoBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 4 covers slots 0 to 3.
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private ToolFragmentMainVideoBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The casts follow the base constructor's order, so slot 3 (the indicator) is passed
        // before slot 2 (the pager).
        super(component, root, 0, (FrameLayout) bindings[1]
                , (MagicIndicator) bindings[3]
                , (ViewPager2) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it marks a pending rebind.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and the call returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all it takes for hasPendingBindings to report false.
            this.dirtyFlags = 0;
        }
    }
}
