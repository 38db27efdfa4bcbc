/*
 * Binds activity_tool_main to its views without evaluating any expressions. The constructor
 * collects the root and three views with ids through mapBindings, hands them to the base class and
 * marks the binding dirty through invalidateAll. executeBindings only clears the dirty flag, and
 * hasPendingBindings reports whether it is still set. setVariable accepts only the viewModel id.
 */
package com.garrilix.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garrilix.home.BindingIds;
import com.garrilix.home.R;
import com.garrilix.home.viewmodel.MainViewModel;

public class ActivityToolMainBindingImpl extends ActivityToolMainBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is the root, so the count passed
    // to mapBindings is 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.flTranslucent, 1);
    sViewsWithIds.put(R.id.viewPager, 2);
    sViewsWithIds.put(R.id.bottomNavigation, 3);
  }

  public ActivityToolMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityToolMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts rely on the slots fixed in sViewsWithIds: 3 for bottomNavigation, 1 for
    // flTranslucent, 2 for viewPager.
    super(bindingComponent, root, 0
        , (BottomNavigationView) bindings[3]
        , (FrameLayout) bindings[1]
        , (ViewPager2) bindings[2]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // The root's tag is cleared and then set again by setRootTag; DataBinderMapperImpl has already
    // checked it before calling this constructor.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means a rebind is pending until executeBindings resets it to 0.
        mDirtyFlags = 2;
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
    // Returns true for the viewModel id 2; any other id returns false, so the caller can tell it
    // was not handled.
    if (BindingIds.viewModel == variableId) {
      setViewModel((MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  // The layout binds no expressions to the view model, so it is not stored
  @Override
  public void setViewModel(@Nullable MainViewModel ViewModel) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing under the same lock as invalidateAll keeps hasPendingBindings in step with the
      // last rebind.
      mDirtyFlags = 0;
    }
  }
}
