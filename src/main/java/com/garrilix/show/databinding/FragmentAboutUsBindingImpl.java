/*
 * Binds the about-us layout. The constructor maps the inflated views into ten slots, builds three
 * click callbacks and marks everything dirty. executeBindings later attaches those callbacks to
 * the three text items and rebinds the included title bar. Clicks come back through
 * _internalCallbackOnClick, which reads the current clickProxy and calls one of its three actions.
 * The state shared between these calls is mDirtyFlags, guarded by synchronizing on this: setters
 * and field-change hooks set bits, and executeBindings reads and clears them.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.BR;

import unnamed.ClickListener;

public class FragmentAboutUsBindingImpl extends FragmentAboutUsBinding implements ClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains one include, title_bar, whose binding lands in bindings slot
        // 4. The 10 is the slot count, the same count later passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {4},
            new int[] {com.example.library_mvvm.R.layout.title_bar});
        // Views found by id get the fixed slots 5 to 9. Slots 1 to 3 are the tagged text items,
        // whose tags the constructor clears with setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.show.R.id.shapeConstraintLayout, 5);
        sViewsWithIds.put(com.garrilix.show.R.id.imageView13, 6);
        sViewsWithIds.put(com.garrilix.show.R.id.imageView14, 7);
        sViewsWithIds.put(com.garrilix.show.R.id.tvVersion, 8);
        sViewsWithIds.put(com.garrilix.show.R.id.aboutus_bottom, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public FragmentAboutUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.example.library_mvvm.databinding.TitleBarBinding) bindings[4]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        // Registers the included title bar binding as contained in this one, so the two are tied
        // together.
        setContainedBinding(this.titleBar);
        this.firstItem.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondItem.setTag(null);
        this.thirdItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new ClickListener(this, 2);
        mCallback9 = new ClickListener(this, 3);
        mCallback7 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending bits, since 0x4 alone already
                // makes executeBindings attach every listener.
                mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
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
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the clickId variable is known here; any other id returns false and changes nothing.
        if (BR.clickId == variableId) {
            setClickProxy((com.garrilix.show.video.ui.fragment.AboutUsFragment.AboutUsActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickProxy(@Nullable com.garrilix.show.video.ui.fragment.AboutUsFragment.AboutUsActions ClickProxy) {
        // Bit 0x2 is set, but executeBindings only acts on 0x4, so a later call reattaches
        // nothing. The new proxy still takes effect because each click reads this field at the
        // moment it happens.
        this.clickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title bar include, the only observed field, which matches the count
        // of 1 passed to the base constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets the title bar bit only for BR._all. Returning true asks for a rebind.
     */
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarBinding TitleBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so bits set during the bind wait for the
        // next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction dirtyFlags is 0x4. firstItem then gets mCallback9 (id
        // 3, privacy policy), secondItem gets mCallback8 (id 2, logout) and thirdItem gets
        // mCallback7 (id 1, user agreement). A later setClickProxy alone gives 0x2 and skips this
        // block.
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstItem.setOnClickListener(mCallback9);
            this.secondItem.setOnClickListener(mCallback8);
            this.thirdItem.setOnClickListener(mCallback7);
        }
        executeBindingsOn(titleBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Each case copies the field once, so the null check and the call use the same
            // reference. With no proxy set, the click does nothing.
            case 1: {
                // localize variables for thread safety
                com.garrilix.show.video.ui.fragment.AboutUsFragment.AboutUsActions clickProxy = this.clickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.openUserAgreement();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.garrilix.show.video.ui.fragment.AboutUsFragment.AboutUsActions clickProxy = this.clickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.logout();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.garrilix.show.video.ui.fragment.AboutUsFragment.AboutUsActions clickProxy = this.clickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.openPrivacyPolicy();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): clickProxy
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
