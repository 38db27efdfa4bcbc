/*
 * Holds the binding variable id that ActivityToolMainBindingImpl.setVariable compares against.
 */
package com.garrilix.home;

public class BindingIds {
  public static final int viewModel = 2;

}
