/*
 * Binds a sound search screen to four LiveData values from the view model and to a SearchActions
 * click handler. A setter call or a LiveData change ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings takes and clears those bits under the lock, then re-reads and applies
 * only the groups whose masks they hit. The hot-words flag toggles hotArea against rvSoundSearch,
 * the keyword fills etSearch, one flag sets the etSearch cursor and another shows or hides
 * clearIcon. LiveData observers are registered only inside executeBindings, so nothing is watched
 * until the first bind pass has run.
 */
package com.garrilix.huhuldx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.garrilix.huhuldx.BindingIds;
import com.garrilix.huhuldx.R;
import com.garrilix.huhuldx.ui.fragment.ToolSearchSoundFragment;
import com.garrilix.huhuldx.viewmodel.ToolSearchSoundViewModel;
import com.garrilix.mvvm.base.BaseRecyclerView;

import unnamed.ClickListener;

/**
 * Binds the search layout to ToolSearchSoundViewModel and a SearchActions handler. Dirty bits: 0x1
 * loading, 0x2 keyword, 0x4 cursorVisible, 0x8 clearVisible, 0x10 view model, 0x20 click
 * handler, 0x40 full rebind.
 */
public class ToolFragmentSearchSoundBindingImpl extends ToolFragmentSearchSoundBinding implements ClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings finds views only through their binding tags
     * and the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 5 to 10 of the bindings array. Slots 0 to 4 are the tagged views the
     * constructor reads by index: the root, etSearch, clearIcon, hotArea and rvSoundSearch.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(R.id.clSearchEdit, 6);
        sViewsWithIds.put(R.id.ivSearch, 7);
        sViewsWithIds.put(R.id.imageView13, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.rvSoundHot, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Dispatches source id 1 to _internalCallbackOnClick. It is set on clearIcon, and mCallback2
     * (id 2) is set on etSearch.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public ToolFragmentSearchSoundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count, indices 0 to 10, which covers the highest index used, 10 for
        // rvSoundHot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ToolFragmentSearchSoundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count, one observer slot per LiveData, numbered 0 to 3 as in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (ShapeConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[3]
            , (EditText) bindings[1]
            , (ImageView) bindings[8]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (ShapeRecyclerView) bindings[10]
            , (BaseRecyclerView) bindings[4]
            , (TitleBar) bindings[5]
            , (TextView) bindings[9]
            );
        // The binding tags were needed only to locate these views in mapBindings, so they are
        // cleared once the views are mapped.
        this.hotArea.setTag(null);
        this.etSearch.setTag(null);
        this.clearIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvSoundSearch.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // Every mask in executeBindings includes 0x40, so the first pass computes and applies
        // every view property and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x40 already reaches every branch that the
                // other bits could select.
                mDirtyFlags = 0x40L;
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
        // Any other id returns false, which tells the caller that the variable does not belong to
        // this layout.
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((ToolSearchSoundViewModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setClickHandler((ToolSearchSoundFragment.SearchActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolSearchSoundViewModel ViewModel) {
        // The field is written before the flag is raised, so the pass that the flag triggers reads
        // the new view model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // notifyPropertyChanged informs listeners on this binding object, and requestRebind
        // schedules executeBindings.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable ToolSearchSoundFragment.SearchActions ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for hot words, 1 for
        // keyword, 2 for cursor and 3 for clear visibility. Any other slot is not handled and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelKeyword((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelCursorVisible((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelClearVisible((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        // LiveData changes arrive with fieldId BindingIds.all. Returning true lets the base class
        // request a rebind, which then reruns only the branch for bit 0x1.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelKeyword(MutableLiveData<String> ViewModelKeyword, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCursorVisible(MutableLiveData<Boolean> ViewModelCursorVisible, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClearVisible(MutableLiveData<Boolean> ViewModelClearVisible, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a change arriving during the pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean viewModelLoadingGetValue = null;
        Boolean viewModelCursorVisibleGetValue = null;
        LiveData<Boolean> viewModelLoading = null;
        ToolSearchSoundViewModel viewModel = this.viewModel;
        Boolean viewModelClearVisibleGetValue = null;
        String viewModelKeywordGetValue = null;
        int viewModelClearVisibleViewGone = 0;
        int viewModelLoadingViewVisible = 0;
        int viewModelLoadingViewGone = 0;
        LiveData<Boolean> viewModelClearVisible = null;
        LiveData<String> viewModelKeyword = null;
        boolean viewModelCursorVisibleUnboxViewModelCursorVisible = false;
        LiveData<Boolean> viewModelCursorVisible = null;
        boolean viewModelClearVisibleUnboxViewModelClearVisible = false;
        boolean viewModelLoadingUnboxViewModelLoading = false;

        // 0x5f is the four LiveData bits plus view model and full rebind. It leaves out 0x20,
        // because the click handler is read only when a click happens.
        if ((dirtyFlags & 0x5fL) != 0) {


            // 0x51 is the hot-words bit, the view model bit and the full rebind bit. For example,
            // a new view model (0x10) re-reads getHotWordsVisible even if its value did not
            // change.
            if ((dirtyFlags & 0x51L) != 0) {
                        if (viewModel != null) {
                            viewModelLoading = viewModel.getHotWordsVisible();
                        }
                        // A null LiveData here removes the observer in slot 0, so swapping the
                        // view model for null stops updates from the old one.
                        updateLiveDataRegistration(0, viewModelLoading);


                        if (viewModelLoading != null) {
                            viewModelLoadingGetValue = viewModelLoading.getValue();
                        }


                        // safeUnbox turns a null LiveData or null value into false. With no view
                        // model, hotArea is GONE and the result list is VISIBLE.
                        viewModelLoadingUnboxViewModelLoading = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                if((dirtyFlags & 0x51L) != 0) {
                    if(viewModelLoadingUnboxViewModelLoading) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }


                        // the layout is shown while the flag is set, the result list otherwise
                        viewModelLoadingViewVisible = ((viewModelLoadingUnboxViewModelLoading) ? (View.VISIBLE) : (View.GONE));
                        // This is always the opposite of hotArea. For example, true gives hotArea
                        // VISIBLE and rvSoundSearch GONE, so only one of the two is shown.
                        viewModelLoadingViewGone = ((viewModelLoadingUnboxViewModelLoading) ? (View.GONE) : (View.VISIBLE));
            }
            // 0x52 is the keyword bit, the view model bit and the full rebind bit.
            if ((dirtyFlags & 0x52L) != 0) {
                        if (viewModel != null) {
                            viewModelKeyword = viewModel.getSearchKeyword();
                        }
                        updateLiveDataRegistration(1, viewModelKeyword);


                        if (viewModelKeyword != null) {
                            // The value stays null when there is no view model or no keyword
                            // LiveData, and that null is passed to setText.
                            viewModelKeywordGetValue = viewModelKeyword.getValue();
                        }
            }
            // getCursorVisible drives only the edit text cursor.
            if ((dirtyFlags & 0x54L) != 0) {
                        if (viewModel != null) {
                            viewModelCursorVisible = viewModel.getCursorVisible();
                        }
                        // Slot 2 observes the cursor LiveData, and a null here drops the old
                        // observer.
                        updateLiveDataRegistration(2, viewModelCursorVisible);


                        if (viewModelCursorVisible != null) {
                            viewModelCursorVisibleGetValue = viewModelCursorVisible.getValue();
                        }


                        // A null value unboxes to false, which hides the cursor.
                        viewModelCursorVisibleUnboxViewModelCursorVisible = ViewDataBinding.safeUnbox(viewModelCursorVisibleGetValue);
            }
            // getClearVisible decides clearIcon visibility: true shows it, while false or null
            // hides it.
            if ((dirtyFlags & 0x58L) != 0) {
                        if (viewModel != null) {
                            viewModelClearVisible = viewModel.getClearVisible();
                        }
                        // Slot 3 observes the clear-visibility LiveData.
                        updateLiveDataRegistration(3, viewModelClearVisible);


                        if (viewModelClearVisible != null) {
                            viewModelClearVisibleGetValue = viewModelClearVisible.getValue();
                        }


                        viewModelClearVisibleUnboxViewModelClearVisible = ViewDataBinding.safeUnbox(viewModelClearVisibleGetValue);
                if((dirtyFlags & 0x58L) != 0) {
                    if(viewModelClearVisibleUnboxViewModelClearVisible) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                        // Despite the name ending in Gone, this holds VISIBLE when the flag is
                        // true and GONE otherwise.
                        viewModelClearVisibleViewGone = ((viewModelClearVisibleUnboxViewModelClearVisible) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // The views are written in a second stage after all values are computed. When only the
        // handler bit 0x20 is set, none of these blocks run.
        if ((dirtyFlags & 0x51L) != 0) {

            this.hotArea.setVisibility(viewModelLoadingViewVisible);
            this.rvSoundSearch.setVisibility(viewModelLoadingViewGone);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            this.etSearch.setCursorVisible(viewModelCursorVisibleUnboxViewModelCursorVisible);
        }
        // The listeners are attached only on a full rebind. They read clickHandler when clicked,
        // so a later setClickHandler takes effect without reattaching them.
        if ((dirtyFlags & 0x40L) != 0) {

            this.etSearch.setOnClickListener(mCallback2);
            this.clearIcon.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // TextViewBindingAdapter.setText skips the call when the contents are unchanged, so a
            // rebind that repeats the current keyword leaves etSearch as it is.
            TextViewBindingAdapter.setText(this.etSearch, viewModelKeywordGetValue);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // clearIcon gets VISIBLE for true and GONE for false or null.
            this.clearIcon.setVisibility(viewModelClearVisibleViewGone);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int __internalCallbackSourceId, View view) {
        // Ids match the ClickListener instances from the constructor: 1 is the clear icon and 2 the
        // edit text. A null handler makes the click do nothing.
        switch(__internalCallbackSourceId) {
            case 1: {
                // The handler is read once into a local, so the null check and the call use the
                // same object.
                ToolSearchSoundFragment.SearchActions clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.clearSearch();
                }
                break;
            }
            case 2: {
                ToolSearchSoundFragment.SearchActions clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.focusSearch();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
