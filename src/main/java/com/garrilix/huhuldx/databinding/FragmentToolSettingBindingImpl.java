/*
 * Finds the settings layout's views, passes them to the base class and wires five click listeners
 * that forward to the bound fragment: one for the back button, one for each switch and one for
 * each item row. Construction maps 13 slots, clears the binding tags, creates the listeners and
 * calls invalidateAll, so the first executeBindings attaches them. The setters, invalidateAll and
 * executeBindings share dirtyFlags under a lock on this. Each click reaches
 * _internalCallbackOnClick with its listener's id, which picks the fragment method.
 */
package com.garrilix.huhuldx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.huhuldx.R;
import com.garrilix.huhuldx.BindingIds;
import com.garrilix.huhuldx.ui.fragment.ToolSettingFragment;
import com.garrilix.huhuldx.viewmodel.ToolUserMeSettingModel;

import unnamed.ClickListener;

/**
 * Routes five ClickListener ids into _internalCallbackOnClick.
 */
public class FragmentToolSettingBindingImpl extends FragmentToolSettingBinding implements ClickListener.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 6 to 12 come from view ids. Slots 0 to 5 (the root, the back button, both switches
        // and both item rows) come from the views' binding tags, which the constructor clears
        // afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_topbar, 6);
        sViewsWithIds.put(R.id.usersetting_top, 7);
        sViewsWithIds.put(R.id.topLayout23, 8);
        sViewsWithIds.put(R.id.oneworld_left_name223, 9);
        sViewsWithIds.put(R.id.topLayout2, 10);
        sViewsWithIds.put(R.id.oneworld_left_name22, 11);
        sViewsWithIds.put(R.id.oneworld_left_name2, 12);
    }

    @Nullable
    private final View.OnClickListener clickListener5;
    @Nullable
    private final View.OnClickListener clickListener3;
    @Nullable
    private final View.OnClickListener clickListener4;
    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener2;
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Bit 0x2 marks a new fragment and 0x4 a full rebind; invalidateAll replaces the initial -1.
     */
    private long dirtyFlags = -1L;

    public FragmentToolSettingBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 13 covers slots 0 to 12.
        this(component, root, mapBindings(component, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentToolSettingBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The casts are positional: bindings[3] becomes switchOne, bindings[2] becomes switchTwo,
        // bindings[4] and bindings[5] become itemLayout and itemLayoutTwo, and bindings[12]
        // becomes vivoHint.
        super(component, root, 0, (ImageView) bindings[1]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[9]
                , (RelativeLayout) bindings[6]
                , (Switch) bindings[3]
                , (Switch) bindings[2]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[8]
                , (AppCompatTextView) bindings[7]);
        this.backButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchOne.setTag(null);
        this.switchTwo.setTag(null);
        this.itemLayout.setTag(null);
        this.itemLayoutTwo.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener5 = new ClickListener(this, 5);
        this.clickListener3 = new ClickListener(this, 3);
        this.clickListener4 = new ClickListener(this, 4);
        this.clickListener1 = new ClickListener(this, 1);
        this.clickListener2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x2; 0x4 alone makes executeBindings attach every
                // listener.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a lone 0x2 from setFragment.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The view model is accepted and then dropped by setViewModel. A value of the wrong type
        // throws ClassCastException.
        if (BindingIds.viewModel == variableId) {
            setViewModel((ToolUserMeSettingModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setFragment((ToolSettingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.huhuldx.viewmodel.ToolUserMeSettingModel ViewModel) {
    }
    @Override
    public void setFragment(@Nullable ToolSettingFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // No branch of executeBindings tests 0x2, so this only marks bindings as pending. The
            // listeners read fragment at click time.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so flags raised during binding survive for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Id mapping: back button 1 (finishHost), switchOne 3 (saveWallpaperAudio), switchTwo
            // 2 (saveDisplayToShow), itemLayout 4 (navigateToPermiss) and itemLayoutTwo 5
            // (navigateToLogOut).
            this.backButton.setOnClickListener(clickListener1);
            // A Switch toggles itself before it calls its click listener, so the fragment's
            // handler sees the new checked state.
            this.switchOne.setOnClickListener(clickListener3);
            this.switchTwo.setOnClickListener(clickListener2);
            this.itemLayout.setOnClickListener(clickListener4);
            this.itemLayoutTwo.setOnClickListener(clickListener5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Each case calls the fragment only when it is non-null, so clicks before setFragment do
        // nothing. Unknown ids are ignored.
        switch(sourceId) {
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.finishHost();
                }
                break;
            }
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.saveDisplayToShow();
                }
                break;
            }
            case 3: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.saveWallpaperAudio();
                }
                break;
            }
            case 4: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.navigateToPermiss();
                }
                break;
            }
            case 5: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.navigateToLogOut();
                }
                break;
            }
        }
    }
}
