/*
 * Binds the sound type layout and routes taps on slContainer to the current search-entry handler.
 * The constructor maps the views, creates one click listener and invalidates everything, and
 * executeBindings then attaches that listener once. mDirtyFlags is updated while holding a lock on
 * this binding and tracks what changed since the last pass. The click callback reads mProxy at tap
 * time, so a replaced handler takes effect at once.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.BR;
import com.garrilix.show.R;

public class FragmentSoundTypeBindingImpl extends FragmentSoundTypeBinding implements unnamed.ClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The listed ids place views with no binding expression in slots 2 to 7, while slot 0 is the
    // root and slot 1 is slContainer, found by its binding tag.
    sViewsWithIds.put(R.id.flTranslucent, 2);
    sViewsWithIds.put(R.id.ivSearch, 3);
    sViewsWithIds.put(R.id.tvSearch, 4);
    sViewsWithIds.put(R.id.magicIndicator, 5);
    sViewsWithIds.put(R.id.vpNews, 6);
    sViewsWithIds.put(R.id.flFragment, 7);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
  // listeners
  @Nullable
  private final View.OnClickListener mSearchClick;

  public FragmentSoundTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots cover indices 0 through 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentSoundTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (androidx.viewpager2.widget.ViewPager2) bindings[6]
        );
    // The binding tag on slContainer is needed only during lookup, so it is cleared here along
    // with the root's.
    this.slContainer.setTag(null);
    this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    setRootTag(root);
    // listeners
    mSearchClick = new unnamed.ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A full invalidation leaves only bit 0x4, which triggers the one-time listener attachment
        // in executeBindings.
        mDirtyFlags = 0x4L;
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
      setViewModel((com.garrilix.show.video.viewmodel.SoundTypeViewModel) variable);
    }
    else if (BR.clickId == variableId) {
      setProxy((com.garrilix.show.video.ui.fragment.SoundTypeFragment.SearchEntryHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.SoundTypeViewModel ViewModel) {
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setProxy(@Nullable com.garrilix.show.video.ui.fragment.SoundTypeFragment.SearchEntryHandler Proxy) {
    this.mProxy = Proxy;
    synchronized(this) {
      // Only 0x2 is set, so the next pass finds 0x2 & 0x4 = 0 and leaves the existing listener in
      // place.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.clickId);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {

      this.slContainer.setOnClickListener(mSearchClick);
    }
  }
  // Listener Stub Implementations
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
    // localize variables for thread safety
    // clickProxy
    com.garrilix.show.video.ui.fragment.SoundTypeFragment.SearchEntryHandler clickProxy = mProxy;
    // clickProxy != null
    boolean clickProxyJavaLangObjectNull = false;



    // The handler is read once into a local so it cannot change between the null check and the
    // call, and a tap with no handler does nothing. sourceId is not checked because this binding
    // creates only one listener.
    clickProxyJavaLangObjectNull = (clickProxy) != (null);
    if (clickProxyJavaLangObjectNull) {




        clickProxy.openSearch();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm
      flag 1 (0x2L): clickProxy
      flag 2 (0x4L): null
    flag mapping end*/
}
