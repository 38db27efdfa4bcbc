/*
 * Binds the sound type layout: one LiveData from the view model toggles two frame layouts
 * together, and three click callbacks forward to SoundTypeActions. The setters and the LiveData
 * change OR bits into mDirtyFlags and request a rebind. executeBindings then snapshots and clears
 * those bits and applies only what they select. Listeners are attached once, on the full-rebind
 * pass, and look up clickProxy at click time.
 */
package com.garrilix.huhuldx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.donkingliang.labels.LabelsView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.huhuldx.BindingIds;
import com.garrilix.huhuldx.R;
import com.garrilix.huhuldx.ui.fragment.ToolSoundTypeFragment;
import com.garrilix.huhuldx.viewmodel.ToolSoundTypeViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

import unnamed.ClickListener;

/**
 * Binds the sound type layout to ToolSoundTypeViewModel and SoundTypeActions. Dirty bits: 0x1
 * getLabelsOpen, 0x2 view model, 0x4 click proxy, 0x8 full rebind.
 */
public class ToolFragmentSoundTypeBindingImpl extends ToolFragmentSoundTypeBinding implements ClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 6 to 12 come from these ids, and slots 0 to 5 are tagged views. The field ivSearch
        // holds slot 2, while the view with id R.id.ivSearch is slot 7 and is passed as
        // ivSearchIcon.
        sViewsWithIds.put(R.id.flTranslucent, 6);
        sViewsWithIds.put(R.id.ivSearch, 7);
        sViewsWithIds.put(R.id.tvSearch, 8);
        sViewsWithIds.put(R.id.magicIndicator, 9);
        sViewsWithIds.put(R.id.vpNews, 10);
        sViewsWithIds.put(R.id.textView7, 11);
        sViewsWithIds.put(R.id.labels_view, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView5;
    /**
     * Source ids: 1 is set on shapeLayout and calls openSearch, 2 on ivSearch calls openLabels,
     * and 3 on ivBack calls closeLabels.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ToolFragmentSoundTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots, indices 0 to 12, matching the highest index 12 used for labels_view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ToolFragmentSoundTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, which observes getLabelsOpen.
        super(bindingComponent, root, 1
            , (ShapeConstraintLayout) bindings[1]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (LabelsView) bindings[12]
            , (MagicIndicator) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (ViewPager2) bindings[10]
            );
        this.shapeLayout.setTag(null);
        this.frameLayout.setTag(null);
        this.ivSearch.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls within both masks in executeBindings, so the first pass sets the
                // visibilities and attaches all three listeners.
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
        // Both ids are checked against BindingIds, and any other id returns false.
        if (BindingIds.viewModel == variableId) {
            setViewModel((ToolSoundTypeViewModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setClickProxy((ToolSoundTypeFragment.SoundTypeActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolSoundTypeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in 0xb, so a new view model re-reads getLabelsOpen and moves the observer to
            // it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClickProxy(@Nullable ToolSoundTypeFragment.SoundTypeActions ClickProxy) {
        this.clickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Only a notify and a rebind request happen here. The 0x4 bit is outside both masks, so a
        // rebind triggered only by this setter changes no views.
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFlag((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFlag(MutableLiveData<Boolean> ViewModelFlag, int fieldId) {
        // Only whole-value LiveData notifications, those carrying BindingIds.all, mark bit 0x1.
        if (fieldId == BindingIds.all) {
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
        synchronized(this) {
            // The flags are taken and zeroed under the lock, so updates arriving during the pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelFlag = null;
        ToolSoundTypeViewModel viewModel = this.viewModel;
        boolean viewModelFlagUnboxViewModelFlag = false;
        Boolean viewModelFlagGetValue = null;
        int viewModelFlagViewGone1 = 0;

        // 0xb is 0x8, 0x2 and 0x1: a full rebind, a new view model or a labels-open change.
        if ((dirtyFlags & 0xbL) != 0) {


            if ((dirtyFlags & 0xbL) != 0) {
                        if (viewModel != null) {
                            viewModelFlag = viewModel.getLabelsOpen();
                        }
                        // Passing null unregisters slot 0, so clearing the view model stops
                        // observing the old LiveData.
                        updateLiveDataRegistration(0, viewModelFlag);


                        if (viewModelFlag != null) {
                            viewModelFlagGetValue = viewModelFlag.getValue();
                        }


                        viewModelFlagUnboxViewModelFlag = ViewDataBinding.safeUnbox(viewModelFlagGetValue);
                if((dirtyFlags & 0xbL) != 0) {
                    if(viewModelFlagUnboxViewModelFlag) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                        // True gives VISIBLE. False, a null value or a missing view model gives
                        // GONE.
                        viewModelFlagViewGone1 = ((viewModelFlagUnboxViewModelFlag) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // frameLayout (slot 3) and mboundView5 (slot 5) always share the same visibility.
            this.frameLayout.setVisibility(viewModelFlagViewGone1);
            this.mboundView5.setVisibility(viewModelFlagViewGone1);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.shapeLayout.setOnClickListener(mCallback1);
            this.ivSearch.setOnClickListener(mCallback2);
            this.ivBack.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int __internalCallbackSourceId, View view) {
        // A null clickProxy makes every click do nothing.
        switch(__internalCallbackSourceId) {
            case 1: {
                ToolSoundTypeFragment.SoundTypeActions clickProxy = this.clickProxy;
                if (clickProxy != null) {
                    clickProxy.openSearch();
                }
                break;
            }
            case 2: {
                ToolSoundTypeFragment.SoundTypeActions clickProxy = this.clickProxy;
                if (clickProxy != null) {
                    clickProxy.openLabels();
                }
                break;
            }
            case 3: {
                ToolSoundTypeFragment.SoundTypeActions clickProxy = this.clickProxy;
                if (clickProxy != null) {
                    clickProxy.closeLabels();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
