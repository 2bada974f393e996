package com.base.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Root of the BaseActivity window; only the gesture switch is used (no swipe gesture is implemented). */
public class SwipeBackLayout extends FrameLayout {
    private boolean enableGesture = true;

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }
}
