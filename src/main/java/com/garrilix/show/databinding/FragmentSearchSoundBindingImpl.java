/*
 * Keeps the search screen's views in step with four LiveData of the view model, using a bit set of
 * dirty flags. Setters and LiveData changes set bits and ask for a rebind. executeBindings takes
 * and clears the bits under the lock, re-reads each LiveData whose own bit, the view model bit
 * 0x20 or the invalidation bit 0x40 is set, and writes only the views those values drive. Click
 * listeners are attached once and reach the click proxy at tap time.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.garrilix.show.BR;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.fragment.SearchSoundFragment;
import com.garrilix.show.video.viewmodel.SearchSoundViewModel;

/**
 * fragment_search_sound: etSearch text = viewModel.searchText; hot words panel shown while
 * viewModel.loading, the results otherwise; clear button while hasInput; search icon while isEmpty.
 * Clicks: etSearch → clickProxy.focusSearch(), clear button → clickProxy.clearSearch().
 */
public class FragmentSearchSoundBindingImpl extends FragmentSearchSoundBinding implements unnamed.ClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts; eight slots in all.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The title bar and the hot list carry ids but no expressions, in slots 6 and 7.
    sViewsWithIds.put(R.id.titleBar, 6);
    sViewsWithIds.put(R.id.rvSoundHot, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.LinearLayout mboundView4;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback1;
  @Nullable
  private final View.OnClickListener mCallback2;

  public FragmentSearchSoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentSearchSoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four local fields, one per observed LiveData; etSearch is slot 2 and the result list is slot
    // 5.
    super(bindingComponent, root, 4
        , (android.widget.EditText) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.hjq.bar.TitleBar) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.etSearch.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.LinearLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.rvSoundSearch.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new unnamed.ClickListener(this, 1);
    mCallback2 = new unnamed.ClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with 0x40, which every mask below contains, so the next pass
        // rebinds all views.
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
    // No included layouts, so only this binding's own bits count.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.clickId == variableId) {
      setClickProxy((SearchSoundFragment.ClickProxy) variable);
    }
    else if (BR.vmId == variableId) {
      setViewModel((SearchSoundViewModel) variable);
    }
    else {
      // Unknown ids are reported back as false.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickProxy(@Nullable SearchSoundFragment.ClickProxy ClickProxy) {
    this.mClickProxy = ClickProxy;
    synchronized(this) {
      // 0x10 appears in no mask: the listeners read mClickProxy only when tapped.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.clickId);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable SearchSoundViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x20 is in all four value masks, so a new view model re-reads every LiveData and moves
      // every observer.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.vmId);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // fields 0..3 are searchText, loading, hasInput, isEmpty: dirty bits 0x1..0x8
    if (localFieldId >= 0 && localFieldId < 4 && fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Bits set during the pass stay for the next one, since the copy is taken and cleared
      // together.
      mDirtyFlags = 0;
    }
    SearchSoundViewModel viewModel = mViewModel;
    String viewModelSearchText = null;
    boolean viewModelLoading = false;
    boolean viewModelHasInput = false;
    boolean viewModelIsEmpty = false;

    // 0x61 covers a searchText change (0x1), a new view model (0x20) or invalidation (0x40); a
    // loading change alone (0x2) skips this block.
    if ((dirtyFlags & 0x61L) != 0) {
      LiveData<String> searchText = viewModel != null ? viewModel.getSearchText() : null;
      // Points observer slot 0 at the current LiveData, or drops it when there is none, so its
      // changes come back through onFieldChange as 0x1.
      updateLiveDataRegistration(0, searchText);
      viewModelSearchText = searchText != null ? searchText.getValue() : null;
    }
    if ((dirtyFlags & 0x62L) != 0) {
      LiveData<Boolean> loading = viewModel != null ? viewModel.getLoading() : null;
      updateLiveDataRegistration(1, loading);
      // safeUnbox turns a missing view model, LiveData or value into false.
      viewModelLoading = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      LiveData<Boolean> hasInput = viewModel != null ? viewModel.getHasInput() : null;
      updateLiveDataRegistration(2, hasInput);
      viewModelHasInput = ViewDataBinding.safeUnbox(hasInput != null ? hasInput.getValue() : null);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      LiveData<Boolean> isEmpty = viewModel != null ? viewModel.isEmpty() : null;
      updateLiveDataRegistration(3, isEmpty);
      viewModelIsEmpty = ViewDataBinding.safeUnbox(isEmpty != null ? isEmpty.getValue() : null);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      TextViewBindingAdapter.setText(this.etSearch, viewModelSearchText);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      // The two views swap: loading true shows mboundView4 and hides the results, while false or
      // null does the reverse.
      this.mboundView4.setVisibility(viewModelLoading ? View.VISIBLE : View.GONE);
      this.rvSoundSearch.setVisibility(viewModelLoading ? View.GONE : View.VISIBLE);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      this.mboundView3.setVisibility(viewModelHasInput ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      // With isEmpty unset, the image stays gone.
      this.mboundView1.setVisibility(viewModelIsEmpty ? View.VISIBLE : View.GONE);
    }
    // Only a full invalidation sets the listeners; the callback objects are final, so setting them
    // once is enough.
    if ((dirtyFlags & 0x40L) != 0) {
      this.etSearch.setOnClickListener(mCallback1);
      this.mboundView3.setOnClickListener(mCallback2);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    SearchSoundFragment.ClickProxy clickProxy = mClickProxy;
    // A tap before setClickProxy does nothing.
    if (clickProxy == null) {
      return;
    }
    // Any id other than 1, here only 2, falls to the else branch.
    if (sourceId == 1) {
      clickProxy.focusSearch();
    } else {
      clickProxy.clearSearch();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.searchText
      flag 1 (0x2L): viewModel.loading
      flag 2 (0x4L): viewModel.hasInput
      flag 3 (0x8L): viewModel.isEmpty
      flag 4 (0x10L): clickProxy
      flag 5 (0x20L): viewModel
      flag 6 (0x40L): null
    flag mapping end*/
}
