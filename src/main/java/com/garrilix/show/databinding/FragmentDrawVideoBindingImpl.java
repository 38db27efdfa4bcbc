/*
 * Binds the draw-video layout to a DrawVideoViewModel. It observes five LiveData fields of the
 * model and turns their values into plain text, HTML-styled text and a visibility; it also routes
 * one click to the fragment's openWithdraw. Setters and LiveData change hooks only set bits in
 * mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears those bits
 * and updates just the views whose bits were set. The constructor maps the views, builds the
 * callback and then calls invalidateAll to schedule the first bind.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.BR;

import unnamed.ClickListener;

public class FragmentDrawVideoBindingImpl extends FragmentDrawVideoBinding implements ClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts, so null is passed to mapBindings.
        sIncludes = null;
        // Slots 6 to 13 are views found by id. Slots 0 to 5 are the root and the tagged views,
        // whose tags the constructor clears with setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.show.R.id.drawVideoLay, 6);
        sViewsWithIds.put(com.garrilix.show.R.id.redPacketTxLay, 7);
        sViewsWithIds.put(com.garrilix.show.R.id.txClickLav, 8);
        sViewsWithIds.put(com.garrilix.show.R.id.addAnimLay, 9);
        sViewsWithIds.put(com.garrilix.show.R.id.addAnimContentLay, 10);
        sViewsWithIds.put(com.garrilix.show.R.id.tipsTextTv, 11);
        sViewsWithIds.put(com.garrilix.show.R.id.animRedLay, 12);
        sViewsWithIds.put(com.garrilix.show.R.id.addImageIv, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public FragmentDrawVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the total slot count, one more than the highest index, 13, used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 passed to the base constructor is the number of observed LiveData fields, ids 0 to 4.
     * It matches the cases in onFieldChange and the updateLiveDataRegistration calls.
     */
    private FragmentDrawVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field names do not follow the view ids. For example, tipsText is the tipsTextTv view in
        // slot 11, and the withdraw tip in slot 4 is mboundView4.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            );
        this.countText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView2 carries the only click listener and has no public field.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickListener(this, 1);
        // Replaces the all-ones initial flags with the single bit 0x80, which every section of
        // executeBindings tests.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
        // vmId selects the view model and clickId the fragment; any other id returns false.
        if (BR.vmId == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.DrawVideoViewModel) variable);
        }
        else if (BR.clickId == variableId) {
            setFragment((com.garrilix.show.video.ui.fragment.DrawVideoFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.garrilix.show.video.ui.fragment.DrawVideoFragment Fragment) {
        // Bit 0x40 lies outside every mask tested in executeBindings, so no view changes. The new
        // fragment is still used, because the click handler reads this field at click time.
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.clickId);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.DrawVideoViewModel ViewModel) {
        // Bit 0x20 is in every data mask. A new model therefore re-reads all five LiveData fields
        // and moves each observer to the new model's objects. It does not reattach the click
        // listener, which needs 0x80.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vmId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id is the one used with updateLiveDataRegistration for that LiveData. An
        // unknown id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeFlagData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeDescData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeCountData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeTitleData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeSubtitleData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange method sets only its own bit (0x1 to 0x10) and only for BR._all.
     */
    private boolean onChangeFlagData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FlagData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescData(androidx.lifecycle.MutableLiveData<java.lang.String> DescData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountData(androidx.lifecycle.MutableLiveData<java.lang.String> CountData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleData(androidx.lifecycle.MutableLiveData<java.lang.String> TitleData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleData(androidx.lifecycle.MutableLiveData<java.lang.String> SubtitleData, int fieldId) {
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
        // Flags are taken and cleared under the lock, so bits set during the bind start the next
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> vmCountData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmDescData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSubtitleData = null;
        java.lang.String vmDescDataGetValue = null;
        int vmFlagDataViewVISIBLEViewGONE = 0;
        android.text.Spanned vmCountDataGetValueAndroidTextSpannedFHtmlFromHtml = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTitleData = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmFlagData = null;
        // The model is read once into a local, so every section below uses the same model.
        com.garrilix.show.video.viewmodel.DrawVideoViewModel viewModel = this.viewModel;
        java.lang.String vmCountDataGetValue = null;
        java.lang.String vmTitleDataGetValue = null;
        java.lang.String vmSubtitleDataGetValue = null;
        boolean flagDataGetValue = false;
        java.lang.Boolean vmFlagDataGetValue = null;

        // 0xbf covers every input bit from 0x1 to 0x20 plus invalidateAll (0x80). It leaves out
        // only the fragment bit 0x40, so a fragment change alone skips all reads.
        if ((dirtyFlags & 0xbfL) != 0) {


            // Each section's mask is its own LiveData bit plus 0x20 and 0x80. For example, a
            // flagData change gives 0x1, which passes 0xa1 but fails 0xa2, 0xa4, 0xa8 and 0xb0, so
            // only the visibility is recomputed.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewModel != null) {
                        // read vm.flagData
                        vmFlagData = viewModel.getFlagData();
                    }
                    // Registers an observer on the current flagData under id 0, replacing any
                    // earlier registration. Later changes come back through onFieldChange case 0.
                    updateLiveDataRegistration(0, vmFlagData);


                    // A missing model, a null LiveData or a null value all leave
                    // vmFlagDataGetValue null. safeUnbox turns that into false, which gives
                    // View.GONE for mboundView4.
                    if (vmFlagData != null) {
                        // read vm.flagData.getValue()
                        vmFlagDataGetValue = vmFlagData.getValue();
                    }


                    // read safeUnbox(vm.flagData.getValue())
                    flagDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmFlagDataGetValue);
                if((dirtyFlags & 0xa1L) != 0) {
                    if(flagDataGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read safeUnbox(vm.flagData.getValue()) ? View.VISIBLE : View.GONE
                    vmFlagDataViewVISIBLEViewGONE = ((flagDataGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (viewModel != null) {
                        // read vm.descData
                        vmDescData = viewModel.getDescData();
                    }
                    // Registered under id 1, so descData changes return through onChangeDescData.
                    updateLiveDataRegistration(1, vmDescData);


                    if (vmDescData != null) {
                        // read vm.descData.getValue()
                        vmDescDataGetValue = vmDescData.getValue();
                    }
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (viewModel != null) {
                        // read vm.countData
                        vmCountData = viewModel.getCountData();
                    }
                    updateLiveDataRegistration(2, vmCountData);


                    // countData is parsed as HTML in compact mode, so markup in the string becomes
                    // styled spans rather than literal tags.
                    if (vmCountData != null) {
                        // read vm.countData.getValue()
                        vmCountDataGetValue = vmCountData.getValue();
                    }


                    // read android.text.Html.fromHtml(vm.countData != null ? vm.countData.getValue() : null, android.text.Html.FROM_HTML_MODE_COMPACT)
                    vmCountDataGetValueAndroidTextSpannedFHtmlFromHtml = android.text.Html.fromHtml(vmCountDataGetValue, android.text.Html.FROM_HTML_MODE_COMPACT);
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (viewModel != null) {
                        // read vm.titleData
                        vmTitleData = viewModel.getTitleData();
                    }
                    // titleData and subtitleData follow the same read pattern under ids 3 and 4.
                    // With no model, their text stays null.
                    updateLiveDataRegistration(3, vmTitleData);


                    if (vmTitleData != null) {
                        // read vm.titleData.getValue()
                        vmTitleDataGetValue = vmTitleData.getValue();
                    }
            }
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (viewModel != null) {
                        // read vm.subtitleData
                        vmSubtitleData = viewModel.getSubtitleData();
                    }
                    updateLiveDataRegistration(4, vmSubtitleData);


                    if (vmSubtitleData != null) {
                        // read vm.subtitleData.getValue()
                        vmSubtitleDataGetValue = vmSubtitleData.getValue();
                    }
            }
        }
        // Mapping as it stands: countText shows titleData, titleText shows descData, mboundView3
        // shows subtitleData, and mboundView4 shows countData, with its visibility following
        // flagData.
        if ((dirtyFlags & 0xa8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, vmTitleDataGetValue);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, vmDescDataGetValue);
        }
        // Among the methods here, only invalidateAll sets 0x80. The listener is therefore attached
        // on the first bind and on each full invalidation, not when the model or fragment changes.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView2.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmSubtitleDataGetValue);
        }
        // The text and the visibility of mboundView4 use different masks. A flagData change alone
        // therefore updates the visibility without reparsing the HTML.
        if ((dirtyFlags & 0xa4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmCountDataGetValueAndroidTextSpannedFHtmlFromHtml);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.mboundView4.setVisibility(vmFlagDataViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Fragment
        com.garrilix.show.video.ui.fragment.DrawVideoFragment Fragment = fragment;
        // Fragment != null
        boolean FragmentJavaLangObjectNull = (Fragment) != (null);
        // sourceId is not checked, since mCallback6 is the only callback. With no fragment set,
        // the click is ignored.
        if (FragmentJavaLangObjectNull) {
            Fragment.openWithdraw();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.flagData
        flag 1 (0x2L): vm.descData
        flag 2 (0x4L): vm.countData
        flag 3 (0x8L): vm.titleData
        flag 4 (0x10L): vm.subtitleData
        flag 5 (0x20L): vm
        flag 6 (0x40L): fragment
        flag 7 (0x80L): invalidateAll
        flag 8 (0x100L): safeUnbox(vm.flagData.getValue()) is false
        flag 9 (0x200L): safeUnbox(vm.flagData.getValue()) is true
    flag mapping end*/
}
