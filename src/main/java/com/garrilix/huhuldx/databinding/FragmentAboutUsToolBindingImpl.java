/*
 * Finds the about-us layout's views, hands them to the base class and wires three click listeners
 * that forward to the bound fragment. The constructor maps the views into a 17-slot array, clears
 * their binding tags, creates the listeners and calls invalidateAll, so the first executeBindings
 * attaches the listeners. The setters, invalidateAll and executeBindings share dirtyFlags under a
 * lock on this. Each click reaches _internalCallbackOnClick with its listener's id, which calls a
 * fragment method only when a fragment has been set.
 */
package com.garrilix.huhuldx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.huhuldx.R;
import com.garrilix.huhuldx.BindingIds;
import com.garrilix.huhuldx.ui.fragment.ToolAboutUsFragment;
import com.garrilix.huhuldx.viewmodel.ToolUserMeSettingModel;

import unnamed.ClickListener;

/**
 * Each ClickListener carries a small id and calls back into _internalCallbackOnClick, so one method serves all
 * three clickable views.
 */
public class FragmentAboutUsToolBindingImpl extends FragmentAboutUsToolBinding implements ClickListener.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views found by id go into slots 4 to 16. Slots 0 to 3 (the root, the back button and the
        // two item rows) are absent here: mapBindings fills them from the views' binding tags,
        // which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_topbar, 4);
        sViewsWithIds.put(R.id.usersetting_top, 5);
        sViewsWithIds.put(R.id.aboutus_no, 6);
        sViewsWithIds.put(R.id.aboutus_no_str, 7);
        sViewsWithIds.put(R.id.aboutus_version, 8);
        sViewsWithIds.put(R.id.aboutus_bottom, 9);
        sViewsWithIds.put(R.id.oneworld_left_name, 10);
        sViewsWithIds.put(R.id.item_cache, 11);
        sViewsWithIds.put(R.id.oneworld_right_finish, 12);
        sViewsWithIds.put(R.id.oneworld_left_name2, 13);
        sViewsWithIds.put(R.id.oneworld_left_name22, 14);
        sViewsWithIds.put(R.id.item_cache2, 15);
        sViewsWithIds.put(R.id.oneworld_right_finish2, 16);
    }

    @Nullable
    private final View.OnClickListener clickListener3;
    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener2;
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Bit 0x2 marks a new fragment and 0x4 a full rebind. The initial -1 is replaced when
     * invalidateAll runs in the constructor.
     */
    private long dirtyFlags = -1L;

    public FragmentAboutUsToolBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 17 is one past the highest slot, 16.
        this(component, root, mapBindings(component, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentAboutUsToolBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order. For example, bindings[2] lands
        // in aboutusPrivate, which the base stores as firstItemLayout.
        super(component, root, 0, (TextView) bindings[9]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[8]
                , (ImageView) bindings[1]
                , (TextView) bindings[11]
                , (TextView) bindings[15]
                , (TextView) bindings[10]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (ImageView) bindings[12]
                , (ImageView) bindings[16]
                , (RelativeLayout) bindings[4]
                , (AppCompatTextView) bindings[5]);
        this.firstItemLayout.setTag(null);
        this.secondItemLayout.setTag(null);
        this.backButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener3 = new ClickListener(this, 3);
        this.clickListener1 = new ClickListener(this, 1);
        this.clickListener2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x2 is dropped; 0x4 alone already
                // makes executeBindings do all of its work.
                dirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // A view model is accepted, but setViewModel ignores it. A variable of the wrong type
        // throws ClassCastException from the cast.
        if (BindingIds.viewModel == variableId) {
            setViewModel((ToolUserMeSettingModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setFragment((ToolAboutUsFragment) variable);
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
    public void setFragment(@Nullable ToolAboutUsFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // executeBindings acts only on 0x4, so this bit only marks bindings as pending. The
            // listeners need no rebind because they read fragment when clicked.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a flag set by another thread while bindings run is
            // kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listeners are final, so attaching them once on a full rebind is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            // The first item uses id 3 (openPrivacyPolicy), the second item id 2
            // (openUserAgreement) and the back button id 1 (close).
            this.firstItemLayout.setOnClickListener(clickListener3);
            this.secondItemLayout.setOnClickListener(clickListener2);
            this.backButton.setOnClickListener(clickListener1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Ids outside 1 to 3 match no case and do nothing. Each case skips the call while fragment
        // is null, so clicks before setFragment are ignored.
        switch(sourceId) {
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.close();
                }
                break;
            }
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.openUserAgreement();
                }
                break;
            }
            case 3: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.openPrivacyPolicy();
                }
                break;
            }
        }
    }
}
