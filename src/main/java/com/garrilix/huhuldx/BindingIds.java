/*
 * Binding variable ids, matching the names in the mapper's id table.
 */
package com.garrilix.huhuldx;

public class BindingIds {
  public static final int all = 0;

  public static final int click = 1;

  public static final int viewModel = 2;

}
