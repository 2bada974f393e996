/*
 * Declares an empty public class with no fields or methods.
 */
package com.cy8.android.myapplication;

public class DataBindingInfo {
}
