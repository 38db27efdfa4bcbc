/*
 * Binds the video play layout to a VideoPlayViewModel and a VideoDetailsFragment through a long of
 * dirty bits: 0x1 loading LiveData, 0x2 view model, 0x4 fragment, 0x8 full rebind. Setters and the
 * observed LiveData only set bits and request a rebind. executeBindings then reads the loading
 * flag to show or hide ivMore and, on a full rebind, attaches the two click listeners. Those
 * listeners call back with ids 1 and 2, and the callback sends ivPlay clicks to goBack and ivMore
 * clicks to toggleMute on the fragment current at click time.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.show.BR;
import com.garrilix.show.R;

import unnamed.ClickListener;

public class FragmentVideoPlayBindingImpl extends FragmentVideoPlayBinding implements ClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 5 come from this table and are cast in the private constructor. Slots 0 to 2
        // are filled by mapBindings from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.videoDetailsVp2, 4);
        sViewsWithIds.put(R.id.loadingLav, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;
    // one bit per observed LiveData and bound variable
    private long mDirtyFlags = -1L;

    public FragmentVideoPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 6 slots, which is one more than the highest index used in this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentVideoPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observer slot, used for the loading LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        this.ivPlay.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivMore.setTag(null);
        setRootTag(root);
        // listeners
        clickListener1 = new ClickListener(this, 1);
        clickListener2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough here because it is part of the 0xb mask, so a full pass
                // re-reads the flag and attaches the listeners.
                mDirtyFlags = 0x8L;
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
        if (BR.vmId == variableId) {
            setViewModel((com.garrilix.common_call_show.viewmodel.VideoPlayViewModel) variable);
        }
        else if (BR.clickId == variableId) {
            setFragment((com.garrilix.show.video.ui.fragment.VideoDetailsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.garrilix.show.video.ui.fragment.VideoDetailsFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickId);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.garrilix.common_call_show.viewmodel.VideoPlayViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vmId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Counts only whole-object changes (BR._all) and sets bit 0x1, which the 0xb mask picks up on
     * the next pass.
     */
    private boolean onChangeViewModelFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and zeroes them under the lock, so a change during the pass schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.common_call_show.viewmodel.VideoPlayViewModel viewModel = this.viewModel;
        boolean viewModelFlag = false;
        int viewModelFlagGonViewModelFlagVisible = 0;

        // 0xb is 0x8 | 0x2 | 0x1, so the flag is re-read on a full rebind, a view-model swap or a
        // LiveData change, but not on a fragment change.
        if ((dirtyFlags & 0xbL) != 0) {

                // read viewModel.flag
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFlagLiveData = null;
                if (viewModel != null) {
                    // read viewModel.getFlag()
                    viewModelFlagLiveData = viewModel.getLoadingLiveData();
                }
                // Slot 0 now follows the current view model's loading LiveData; a null view model
                // drops observation.
                updateLiveDataRegistration(0, viewModelFlagLiveData);


                // safeUnbox maps a null value to false, so with no value yet ivMore is hidden.
                if (viewModelFlagLiveData != null) {
                    // read viewModel.flag.getValue()
                    viewModelFlag = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlagLiveData.getValue());
                }
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelFlag) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.flag ? View.VISIBLE : View.GONE
                viewModelFlagGonViewModelFlagVisible = ((viewModelFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Attached only on a full rebind, because the listeners are final and never change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivPlay.setOnClickListener(clickListener1);
            this.ivMore.setOnClickListener(clickListener2);
        }
        // Example: the loading LiveData posting true sets 0x1, and 0x1 & 0xb is not zero, so
        // ivMore becomes VISIBLE. Posting false or null makes it GONE.
        if ((dirtyFlags & 0xbL) != 0) {

            this.ivMore.setVisibility(viewModelFlagGonViewModelFlagVisible);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        com.garrilix.show.video.ui.fragment.VideoDetailsFragment fragment = this.fragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // The fragment was copied into a local, so the null check and the call see the same
        // reference. With no fragment a click does nothing.
        switch(sourceId) {
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.goBack();
                }
                break;
            }
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.toggleMute();
                }
                break;
            }
        }
    }

}
