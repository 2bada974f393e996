/*
 * Declares one int constant, _all, equal to 0, which DataBinderMapperImpl names back as "_all".
 */
package com.cy8.android.myapplication;

public class BR {
  public static final int _all = 0;
}
