/*
 * Binds the video-type layout to a ToolVideoTypeViewModel and a VideoTypeActions click target. A
 * single Boolean LiveData, obtained through getLabelsOpen, sets the visibility of flFragment and
 * flTranslucent2 together, while ivAdd and ivBack forward taps to openLabels and closeLabels.
 * Setters and the LiveData callback OR bits into mDirtyFlags under the lock and request a rebind.
 * executeBindings then takes and clears those bits and updates only the views they cover,
 * registering the LiveData in slot 0 from whatever view model is current.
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

public class ToolFragmentVideoTypeBindingImpl extends ToolFragmentVideoTypeBinding implements ClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 9 are views found by id with no binding expression; the private constructor
        // casts them by these indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 5);
        sViewsWithIds.put(R.id.rvVideoType, 6);
        sViewsWithIds.put(R.id.flFragment, 7);
        sViewsWithIds.put(R.id.textView7, 8);
        sViewsWithIds.put(R.id.labels_view, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout flTranslucent2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener addClickListener;
    @Nullable
    private final android.view.View.OnClickListener backClickListener;


    public ToolFragmentVideoTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 10 slots, 0 to 9: slots 0 to 4 hold views carrying binding
        // expressions, and 5 to 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, sViewsWithIds));
    }
    private ToolFragmentVideoTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: flFragment
        // takes bindings[2], flTranslucent bindings[5], ivBack bindings[3] and ivAdd bindings[1].
        // The 1 is the single observed LiveData slot.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.donkingliang.labels.LabelsView) bindings[9]
            , (com.garrilix.mvvm.base.BaseRecyclerView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.flFragment.setTag(null);
        this.ivBack.setTag(null);
        this.ivAdd.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // bindings[4] is a different FrameLayout from the base field flTranslucent (bindings[5]);
        // executeBindings sets this one's visibility.
        this.flTranslucent2 = (android.widget.FrameLayout) bindings[4];
        this.flTranslucent2.setTag(null);
        setRootTag(root);
        // listeners
        addClickListener = new ClickListener(this, 1);
        // Source id 1 (addClickListener) runs openLabels and 2 (this one) runs closeLabels in
        // _internalCallbackOnClick.
        backClickListener = new ClickListener(this, 2);
        // Sets only 0x8, which falls in both masks executeBindings tests, so the first pass
        // attaches listeners and computes visibility.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other localFieldId falls through to false.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets 0x1, which lies inside mask 0xb, so the next pass re-reads the value and updates both
     * frames.
     */
    private boolean onLoadingChanged(MutableLiveData<Boolean> viewModelLoadingFlag, int fieldId) {
        // Only BindingIds.all marks loadingFlag dirty.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment drops earlier bits, but 0x8 is in both 0xb and the listener mask, so the
            // full pass misses nothing.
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
        // Unknown ids return false; a wrong object type for a known id throws ClassCastException
        // from the cast.
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.garrilix.huhuldx.viewmodel.ToolVideoTypeViewModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setFragment((com.garrilix.huhuldx.ui.fragment.ToolVideoTypeFragment.VideoTypeActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.huhuldx.viewmodel.ToolVideoTypeViewModel ViewModel) {
        // 0x2 lies in mask 0xb, so a new view model re-registers slot 0 against its LiveData and
        // refreshes visibility; null gives GONE.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.garrilix.huhuldx.ui.fragment.ToolVideoTypeFragment.VideoTypeActions Fragment) {
        // 0x4 is in no mask used by executeBindings; the click callback reads mFragment at tap
        // time instead.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means updates arriving during the pass
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelGetLoadingFlagJavaLangBooleanFalse = false;
        int viewModelLoadingFlagViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelLoadingFlagGetValue = null;
        com.garrilix.huhuldx.viewmodel.ToolVideoTypeViewModel viewModel = mViewModel;

        // 0xb is 0x1 | 0x2 | 0x8, meaning the LiveData value, the view model, or a full
        // invalidation changed.
        if ((dirtyFlags & 0xbL) != 0) {


                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingFlag = null;
                if (viewModel != null) {
                    // read viewModel.loadingFlag
                    viewModelLoadingFlag = viewModel.getLabelsOpen();
                }
                // A null LiveData, as with a null view model, removes the slot 0 observer;
                // otherwise later value changes reach onFieldChange.
                updateLiveDataRegistration(0, viewModelLoadingFlag);

                // read viewModel.loadingFlag.getValue()
                if (viewModelLoadingFlag != null) {
                    // Example: with no view model or a null value, safeUnbox gives false and both
                    // frames become GONE; only true makes them VISIBLE.
                    viewModelLoadingFlagGetValue = viewModelLoadingFlag.getValue();
                }


                // read safeUnbox(viewModel.loadingFlag.getValue())
                viewModelGetLoadingFlagJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingFlagGetValue);
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelGetLoadingFlagJavaLangBooleanFalse) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read safeUnbox(viewModel.loadingFlag.getValue()) ? View.VISIBLE : View.GONE
                viewModelLoadingFlagViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingFlagGetValue) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Listeners are attached only on full invalidation; they dispatch by source id, so one
        // attachment serves any later fragment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivBack.setOnClickListener(backClickListener);
            this.ivAdd.setOnClickListener(addClickListener);
        }
        // Both frames always receive the same computed visibility.
        if ((dirtyFlags & 0xbL) != 0) {

            this.flFragment.setVisibility(viewModelLoadingFlagViewVISIBLEViewGONE);
            this.flTranslucent2.setVisibility(viewModelLoadingFlagViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.garrilix.huhuldx.ui.fragment.ToolVideoTypeFragment.VideoTypeActions fragment = mFragment;

        // fragment is read once above; if it is null, the tap does nothing.
        switch(sourceId) {
            // Source 1 comes from addClickListener on ivAdd.
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.openLabels();
                }
                break;
            }
            // Source 2 comes from backClickListener on ivBack.
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.closeLabels();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingFlag
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
        flag 4 (0x10L): !safeUnbox(viewModel.loadingFlag.getValue())
        flag 5 (0x20L): safeUnbox(viewModel.loadingFlag.getValue())
    flag mapping end*/
}
