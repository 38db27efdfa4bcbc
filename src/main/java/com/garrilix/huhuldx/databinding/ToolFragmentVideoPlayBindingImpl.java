/*
 * Binds a video-play layout to a VideoPlayViewModel and a ToolVideoDetailsFragment. Two Boolean
 * LiveData values from the view model drive the visibility of ivCover and ivBackground, and two
 * click listeners forward taps to the fragment. Setters and LiveData callbacks only OR bits into
 * mDirtyFlags under the instance lock and request a rebind. executeBindings later takes and clears
 * those bits and touches only the views whose inputs changed. The LiveData slots are registered
 * inside executeBindings, so onFieldChange only hears about a LiveData after a pass has read it
 * from the current view model, and the fragment is read at click time, not during binding.
 */
package com.garrilix.huhuldx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.garrilix.huhuldx.R;
import com.garrilix.huhuldx.BindingIds;

import unnamed.ClickListener;

public class ToolFragmentVideoPlayBindingImpl extends ToolFragmentVideoPlayBinding implements ClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are found by id and stored at the given
        // slot of the bindings array: slot 3 is the refresh layout and slot 4 the ViewPager2,
        // matching the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.toolVideoDetailsVp2, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.ImageView ivCover;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener fullscreenClickListener;
    @Nullable
    private final android.view.View.OnClickListener playClickListener;


    public ToolFragmentVideoPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 5-slot array (indices 0 to 4); slots 0 to 2 are views
        // that carry binding expressions, and 3 and 4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, sViewsWithIds));
    }
    private ToolFragmentVideoPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 sizes the base class's table of observed local fields: slot 0 watches the finished
        // LiveData and slot 1 the loading one, matching onFieldChange and the
        // updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tags that marked bound views for mapBindings; setRootTag then ties root to
        // this binding.
        this.rootLayout.setTag(null);
        this.ivCover = (android.widget.ImageView) bindings[1];
        this.ivCover.setTag(null);
        this.ivBackground.setTag(null);
        setRootTag(root);
        // listeners
        fullscreenClickListener = new ClickListener(this, 2);
        // Source ids come back to _internalCallbackOnClick: 1 (this listener) runs goBack and 2
        // (fullscreenClickListener) runs toggleMute.
        playClickListener = new ClickListener(this, 1);
        // Sets only flag 0x10, so the first executeBindings attaches the click listeners and
        // computes both visibilities.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; any slot other than 0 or 1
        // is not handled and returns false.
        switch (localFieldId) {
            case 0 :
                return onPlayingChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets flag 0x1, so the next pass re-reads only the finished value and ivCover's visibility.
     */
    private boolean onPlayingChanged(MutableLiveData<Boolean> viewModelFinished, int fieldId) {
        // Only BindingIds.all counts as a change for a LiveData field. Other ids return false and
        // schedule nothing.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x2, which only the loading branch and ivBackground's visibility test.
     */
    private boolean onLoadingChanged(MutableLiveData<Boolean> viewModelLoading, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR drops earlier bits, but 0x10 lies inside every mask
            // executeBindings tests (0x17, 0x15, 0x16, 0x10), so a full pass still recomputes
            // everything.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x8 from setFragment, even though no view update
            // depends on it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell the variable was ignored; a wrong object
        // type for a known id throws ClassCastException from the cast.
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.garrilix.common_call_show.viewmodel.VideoPlayViewModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setFragment((com.garrilix.huhuldx.ui.fragment.ToolVideoDetailsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.common_call_show.viewmodel.VideoPlayViewModel ViewModel) {
        // Flag 0x4 falls in both 0x15 and 0x16, so a new view model re-registers both LiveData
        // slots and refreshes both visibilities; passing null hides both images.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.garrilix.huhuldx.ui.fragment.ToolVideoDetailsFragment Fragment) {
        // Flag 0x8 is in no mask used by executeBindings, so this pass changes no view; the new
        // fragment takes effect on the next click because the callback reads mFragment then.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change landing during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.common_call_show.viewmodel.VideoPlayViewModel viewModel = mViewModel;
        int viewModelIsFinishedVisibility = 0;
        int viewModelIsLoadingVisibility = 0;

        // 0x17 is the union of the finished mask 0x15 and the loading mask 0x16; a dirty set of
        // only 0x8 skips all reads.
        if ((dirtyFlags & 0x17L) != 0) {


                // Example: a finished update sets 0x1; 0x1 & 0x15 is non-zero but 0x1 & 0x16 is
                // zero, so only this branch runs.
                if ((dirtyFlags & 0x15L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFinished = null;
                    if (viewModel != null) {
                        // read viewModel.finished
                        viewModelFinished = viewModel.getFinishedLiveData();
                    }
                    // Registering slot 0 routes later value changes to onFieldChange; a null
                    // LiveData, as with no view model, removes the old observer.
                    updateLiveDataRegistration(0, viewModelFinished);


                    // read viewModel.finished.getValue()
                    java.lang.Boolean viewModelIsFinished = null;
                    // A null LiveData or a null value both unbox to false and give GONE; only true
                    // gives VISIBLE.
                    if (viewModelFinished != null) {
                        viewModelIsFinished = viewModelFinished.getValue();
                    }
                    // read safeUnbox(viewModel.finished.getValue())
                    boolean viewModelIsFinishedJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFinished);
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelIsFinishedJavaLangBooleanFalse) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read safeUnbox(viewModel.finished.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsFinishedVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFinished) ? android.view.View.VISIBLE : android.view.View.GONE;
                }

                if ((dirtyFlags & 0x16L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoadingLiveData();
                    }
                    // Slot 1 is registered the same way as slot 0, for the loading LiveData.
                    updateLiveDataRegistration(1, viewModelLoading);


                    // read viewModel.loading.getValue()
                    java.lang.Boolean viewModelIsLoading = null;
                    // safeUnbox treats a missing value as false, so ivBackground stays GONE until
                    // loading holds true.
                    if (viewModelLoading != null) {
                        viewModelIsLoading = viewModelLoading.getValue();
                    }
                    // read safeUnbox(viewModel.loading.getValue())
                    boolean viewModelIsLoadingJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading);
                if((dirtyFlags & 0x16L) != 0) {
                    if(viewModelIsLoadingJavaLangBooleanFalse) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsLoadingVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading) ? android.view.View.VISIBLE : android.view.View.GONE;
                }
        }

        // Each setter runs only when its mask matched, so an image whose input did not change
        // keeps its current visibility.
        if ((dirtyFlags & 0x15L) != 0) {

            this.ivCover.setVisibility(viewModelIsFinishedVisibility);
        }
        // Only invalidateAll sets 0x10, so listeners are attached once per full invalidation; they
        // stay valid because they dispatch by source id.
        if ((dirtyFlags & 0x10L) != 0) {

            this.ivCover.setOnClickListener(playClickListener);
            this.ivBackground.setOnClickListener(fullscreenClickListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.ivBackground.setVisibility(viewModelIsLoadingVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.garrilix.huhuldx.ui.fragment.ToolVideoDetailsFragment fragment = mFragment;

        // fragment was copied once above so it cannot change between the null check and the call;
        // a null fragment makes the tap do nothing.
        switch(sourceId) {
            // Source 2 comes from fullscreenClickListener, set on ivBackground.
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.toggleMute();
                }
                break;
            }
            // Source 1 comes from playClickListener, set on ivCover.
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.goBack();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.finished
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): fragment
        flag 4 (0x10L): null
        flag 5 (0x20L): !safeUnbox(viewModel.finished.getValue())
        flag 6 (0x40L): safeUnbox(viewModel.finished.getValue())
        flag 7 (0x80L): !safeUnbox(viewModel.loading.getValue())
        flag 8 (0x100L): safeUnbox(viewModel.loading.getValue())
    flag mapping end*/
}
