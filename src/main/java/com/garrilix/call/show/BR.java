package com.garrilix.call.show;

/** Binding variable ids of the main screen's module; 0 stands for all variables. */
public class BR {
  public static final int _all = 0;

  /**
   * These ids must match the cases in this module's mapper and in
   * ActivityMainBindingImpl.setVariable.
   */
  public static final int presenter = 1;

  public static final int viewModel = 2;
}
