/*
 * Declares a class in the maker package that has no members.
 */
package com.cy8.android.myapplication.mall.maker;

public class MakerTrainFragment {
}
