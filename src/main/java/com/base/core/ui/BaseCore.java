package com.base.core.ui;

import android.content.Context;

import com.base.core.R;

/** Library globals. The Application sets app in onCreate; BaseActivity fills it too if it is unset. */
public class BaseCore {
    public static Context app;
    /** Back icon of a black title bar (TitleBar tints it white there). */
    public static int backImgBlack = R.drawable.abc_ic_ab_back_material;
}
