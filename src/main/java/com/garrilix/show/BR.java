/*
 * Integer ids of the data-binding variables, numbered 0 to 2.
 */
package com.garrilix.show;

public class BR {
  public static final int _all = 0;

  public static final int clickId = 1;

  public static final int vmId = 2;
}
