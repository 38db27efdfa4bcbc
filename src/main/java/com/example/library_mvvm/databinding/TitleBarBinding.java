/*
 * Binds a layout that has no variables. The public constructor asks mapBindings for two slots, the
 * root at index 0 and the title bar at index 1. It then clears both tags and stores the binding on
 * the root. Every binding hook is empty or returns false, so nothing is ever rebound.
 */
package com.example.library_mvvm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;

/** Binding of the title_bar layout that pages include: it only holds the title bar. */
public class TitleBarBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  public TitleBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 is the slot count; no include table or id table is passed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private TitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.titleBar = (TitleBar) bindings[1];
    this.titleBar.setTag(null);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
