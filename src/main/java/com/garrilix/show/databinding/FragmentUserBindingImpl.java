/*
 * Keeps the user screen's views in step with a view model and an action handler by using a long of
 * dirty bits. Setters and LiveData observers only set bits and ask for a rebind. executeBindings
 * later takes the bits and clears them under the instance lock. It then re-reads only the LiveData
 * whose own bit, the view-model bit or the full-rebind bit is set, re-registers observers on them,
 * and writes text, visibility and click listeners. Clicks come back through numbered ClickListener
 * objects into _internalCallbackOnClick, which forwards each click to whatever handler is set at
 * that moment.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.show.BR;
import com.garrilix.show.R;

import unnamed.ClickListener;

/**
 * Binds the user screen to a UserViewModel and a UserActionHandler. Dirty bits: 0x1
 * permissionButtonText, 0x2 pendingCountVisible, 0x4 displayName, 0x8 permissionTipsVisible, 0x10
 * pendingCountText, 0x20 view model, 0x40 handler, 0x80 full rebind.
 */
public class FragmentUserBindingImpl extends FragmentUserBinding implements ClickListener.Listener {

    /**
     * No included layouts are bound here, so the includes lookup stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expressions to fixed slots of the bindings array. Slots 8
     * to 19 are filled from this table, and mapBindings fills slots 0 to 7 from the layout's own
     * binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put pairs a resource id with a slot index that must match the cast in the private
        // constructor. For example, R.id.swSound lands in bindings[16] and is passed on as a
        // SwitchCompat.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 8);
        sViewsWithIds.put(R.id.ivHead, 9);
        sViewsWithIds.put(R.id.imageView2, 10);
        sViewsWithIds.put(R.id.imageView3, 11);
        sViewsWithIds.put(R.id.flExpressContainer, 12);
        sViewsWithIds.put(R.id.shapeConstraintLayout, 13);
        sViewsWithIds.put(R.id.textView6, 14);
        sViewsWithIds.put(R.id.textView5, 15);
        sViewsWithIds.put(R.id.swSound, 16);
        sViewsWithIds.put(R.id.swShow, 17);
        sViewsWithIds.put(R.id.rvSetting, 18);
        sViewsWithIds.put(R.id.guideline3, 19);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollRoot;
    /**
     * Held here so executeBindings can set its text from permissionButtonText and attach its click
     * listener.
     */
    @NonNull
    private final com.hjq.shape.view.ShapeTextView shapeTextView;
    /**
     * Each listener carries the source id given at construction (1 to 4), which
     * _internalCallbackOnClick switches on. The field suffix matches that id, not the declaration
     * order.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener3;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;
    @Nullable
    private final android.view.View.OnClickListener clickListener4;
    // one bit per observed LiveData and bound variable
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and fills a 20-slot array, which the private constructor
     * then casts into typed views.
     */
    public FragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observer slots, one for each LiveData that executeBindings reads
        // (slots 0 to 4).
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (com.hjq.shape.layout.ShapeRecyclerView) bindings[18]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[17]
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Once mapBindings has found these views, their binding tags are cleared so the views'
        // tags are free again.
        this.ivAvatar.setTag(null);
        this.ivSetting.setTag(null);
        this.ivVip.setTag(null);
        this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.shapeTextView = (com.hjq.shape.view.ShapeTextView) bindings[3];
        this.shapeTextView.setTag(null);
        this.tvNickname.setTag(null);
        this.tvFollow.setTag(null);
        this.tvId.setTag(null);
        // Ties the root view to this binding so that a later lookup from the root returns this
        // instance.
        setRootTag(root);
        // listeners
        clickListener3 = new ClickListener(this, 3);
        // The listeners are created before invalidateAll, so they already exist when the
        // full-rebind pass (bit 0x80) attaches them.
        clickListener1 = new ClickListener(this, 1);
        clickListener2 = new ClickListener(this, 2);
        clickListener4 = new ClickListener(this, 4);
        // Replaces the initial -1 with only the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough here because every mask in executeBindings includes
                // 0x80. Setting only 0x80 therefore refreshes every view and reattaches every
                // listener.
                mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings clears the flags, and again
        // whenever a setter or a LiveData change sets a bit.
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
        if (BR.vmId == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.UserViewModel) variable);
        }
        else if (BR.clickId == variableId) {
            setProxy((com.garrilix.show.video.ui.fragment.UserFragment.UserActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProxy(@Nullable com.garrilix.show.video.ui.fragment.UserFragment.UserActionHandler Proxy) {
        this.proxy = Proxy;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.clickId);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.UserViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vmId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are those passed to updateLiveDataRegistration: 0 permissionButtonText,
        // 1 pendingCountVisible, 2 displayName, 3 permissionTipsVisible, 4 pendingCountText.
        switch (localFieldId) {
            case 0 :
                return onChangeFlagTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeFlagVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) counts, which is what a LiveData change reports. Any
     * other field id sets no bit and returns false. Bit 0x1 is read only by the 0xa1 mask, so a
     * change here refreshes only shapeTextView's text.
     */
    private boolean onChangeFlagTitle(androidx.lifecycle.MutableLiveData<java.lang.String> FlagTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is read only by the 0xa2 mask, so a change here updates only tvFollow's visibility.
     */
    private boolean onChangeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is read only by the 0xa4 mask. For example, displayName becoming "abc" sets 0x4, and
     * the next pass writes "abc" into tvId and nothing else.
     */
    private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is read only by the 0xa8 mask, so a change here updates ivAvatar and tvNickname's
     * visibility.
     */
    private boolean onChangeFlagVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FlagVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is read only by the 0xb0 mask, so a change here refreshes only tvFollow's text.
     */
    private boolean onChangeContent(androidx.lifecycle.MutableLiveData<java.lang.String> Content, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and zeroes them in one locked step. A change that arrives during the pass
        // then sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read into a local once, so every branch sees the same object even if
        // setViewModel runs during the pass.
        com.garrilix.show.video.viewmodel.UserViewModel viewModel = this.viewModel;
        int viewModelPendingCountVisibleVisibility = 0;
        java.lang.String permissionButtonTextViewModelPermissionButtonTextGet = null;
        int viewModelPermissionTipsVisibleVisibility = 0;
        java.lang.String pendingCountTextViewModelPendingCountTextGet = null;
        java.lang.String displayNameViewModelDisplayNameGet = null;
        // 0xbf is every bit except 0x40, so a handler-only change skips every LiveData read.
        if ((dirtyFlags & 0xbfL) != 0) {

                // Entered for bit 0x1, 0x20 or 0x80. For example, a view-model swap gives 0x20 &
                // 0xa1 = 0x20, so the button text is read again.
                if ((dirtyFlags & 0xa1L) != 0) {
                        // read viewModel.permissionButtonText
                        androidx.lifecycle.LiveData<java.lang.String> viewModelPermissionButtonText = null;
                        if (viewModel != null) {
                            // read viewModel.getPermissionButtonText()
                            viewModelPermissionButtonText = viewModel.getPermissionButtonText();
                        }
                        // Registering in slot 0 swaps the observed LiveData for this one, or drops
                        // observation when it is null. Slot 0 in onFieldChange therefore always
                        // refers to the current view model's button text.
                        updateLiveDataRegistration(0, viewModelPermissionButtonText);


                        // With no view model or no LiveData, the text stays null, and the write
                        // below then clears the button's text.
                        if (viewModelPermissionButtonText != null) {
                            // read viewModel.permissionButtonText.getValue()
                            permissionButtonTextViewModelPermissionButtonTextGet = viewModelPermissionButtonText.getValue();
                        }
                }
                if ((dirtyFlags & 0xa2L) != 0) {

                        // read viewModel.pendingCountVisible
                        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPendingCountVisible = null;
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.pendingCountVisible.getValue())
                        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPendingCountVisible = false;
                        if (viewModel != null) {
                            // read viewModel.getPendingCountVisible()
                            viewModelPendingCountVisible = viewModel.getPendingCountVisible();
                        }
                        // Slot 1 must match case 1 in onFieldChange, or changes would set the
                        // wrong bit.
                        updateLiveDataRegistration(1, viewModelPendingCountVisible);


                        // safeUnbox turns a null Boolean into false, so an unset value hides
                        // tvFollow instead of throwing.
                        if (viewModelPendingCountVisible != null) {
                            // read viewModel.pendingCountVisible.getValue()
                            androidxDatabindingViewDataBindingSafeUnboxViewModelPendingCountVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPendingCountVisible.getValue());
                        }
                    if((dirtyFlags & 0xa2L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelPendingCountVisible) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.pendingCountVisible.getValue()) ? View.VISIBLE : View.GONE
                        viewModelPendingCountVisibleVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelPendingCountVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0xa4L) != 0) {
                        // read viewModel.displayName
                        androidx.lifecycle.LiveData<java.lang.String> viewModelDisplayName = null;
                        if (viewModel != null) {
                            // read viewModel.getDisplayName()
                            viewModelDisplayName = viewModel.getDisplayName();
                        }
                        // Slot 2 follows the current view model's displayName, which feeds tvId.
                        updateLiveDataRegistration(2, viewModelDisplayName);


                        if (viewModelDisplayName != null) {
                            // read viewModel.displayName.getValue()
                            displayNameViewModelDisplayNameGet = viewModelDisplayName.getValue();
                        }
                }
                if ((dirtyFlags & 0xa8L) != 0) {

                        // read viewModel.permissionTipsVisible
                        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPermissionTipsVisible = null;
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.permissionTipsVisible.getValue())
                        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPermissionTipsVisible = false;
                        if (viewModel != null) {
                            // read viewModel.getPermissionTipsVisible()
                            viewModelPermissionTipsVisible = viewModel.getPermissionTipsVisible();
                        }
                        // Slot 3 follows permissionTipsVisible, which drives two views at once.
                        updateLiveDataRegistration(3, viewModelPermissionTipsVisible);


                        // A null or false permissionTipsVisible makes both ivAvatar and tvNickname GONE.
                        if (viewModelPermissionTipsVisible != null) {
                            // read viewModel.permissionTipsVisible.getValue()
                            androidxDatabindingViewDataBindingSafeUnboxViewModelPermissionTipsVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPermissionTipsVisible.getValue());
                        }
                    if((dirtyFlags & 0xa8L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelPermissionTipsVisible) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.permissionTipsVisible.getValue()) ? View.VISIBLE : View.GONE
                        viewModelPermissionTipsVisibleVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelPermissionTipsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Entered for bit 0x10, 0x20 or 0x80. The text is read separately from
                // pendingCountVisible, so either one can change alone.
                if ((dirtyFlags & 0xb0L) != 0) {
                        // read viewModel.pendingCountText
                        androidx.lifecycle.LiveData<java.lang.String> viewModelPendingCountText = null;
                        if (viewModel != null) {
                            // read viewModel.getPendingCountText()
                            viewModelPendingCountText = viewModel.getPendingCountText();
                        }
                        // Slot 4 must match case 4 in onFieldChange.
                        updateLiveDataRegistration(4, viewModelPendingCountText);


                        if (viewModelPendingCountText != null) {
                            // read viewModel.pendingCountText.getValue()
                            pendingCountTextViewModelPendingCountTextGet = viewModelPendingCountText.getValue();
                        }
                }
        }
        // All view writes come after all reads. Each write uses the same mask as its read branch,
        // so a view is touched only when its source may have changed.
        if ((dirtyFlags & 0xa8L) != 0) {

            this.ivAvatar.setVisibility(viewModelPermissionTipsVisibleVisibility);
            this.tvNickname.setVisibility(viewModelPermissionTipsVisibleVisibility);
        }
        // Listeners are final and never change, so they are attached only on a full rebind and
        // left in place on later passes.
        if ((dirtyFlags & 0x80L) != 0) {

            // ivAvatar resets the permission tips, ivSetting opens the collection, ivVip opens
            // the call show, and shapeTextView opens the permission settings.
            this.ivAvatar.setOnClickListener(clickListener1);
            this.ivSetting.setOnClickListener(clickListener3);
            this.ivVip.setOnClickListener(clickListener4);
            this.shapeTextView.setOnClickListener(clickListener2);
        }
        // A pass with only 0x10 set skips this branch, so shapeTextView keeps its earlier text.
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shapeTextView, permissionButtonTextViewModelPermissionButtonTextGet);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            this.tvFollow.setVisibility(viewModelPendingCountVisibleVisibility);
        }
        // tvFollow gets its visibility from pendingCountVisible and its text from pendingCountText.
        // Each is updated under its own bit.
        if ((dirtyFlags & 0xb0L) != 0) {

            // Example: pendingCountText becoming "3" sets 0x10. Then 0x10 & 0xb0 = 0x10, so only
            // this write runs and tvFollow shows "3".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollow, pendingCountTextViewModelPendingCountTextGet);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            // Uses the value read under mask 0xa4; with no view model it writes null and clears
            // tvId.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvId, displayNameViewModelDisplayNameGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // proxy
        com.garrilix.show.video.ui.fragment.UserFragment.UserActionHandler proxy = this.proxy;
        // proxy != null
        boolean proxyJavaLangObjectNull = false;



        // The handler was copied into a local first, so the null check and the call use the same
        // reference. With no handler set a click does nothing, and an id outside 1 to 4 falls
        // through untouched.
        switch(sourceId) {
            case 1: {
                // proxy != null
                proxyJavaLangObjectNull = (proxy) != (null);
                if (proxyJavaLangObjectNull) {

                    proxy.resetPermissionTips();
                }
                break;
            }
            case 2: {
                // proxy != null
                proxyJavaLangObjectNull = (proxy) != (null);
                if (proxyJavaLangObjectNull) {

                    proxy.openPermissionSettings();
                }
                break;
            }
            case 3: {
                // proxy != null
                proxyJavaLangObjectNull = (proxy) != (null);
                if (proxyJavaLangObjectNull) {

                    proxy.openMyCollect();
                }
                break;
            }
            case 4: {
                // proxy != null
                proxyJavaLangObjectNull = (proxy) != (null);
                if (proxyJavaLangObjectNull) {

                    proxy.openMyCallShow();
                }
                break;
            }
        }
    }
}
