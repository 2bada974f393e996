package com.example.common.tool;

import android.os.SystemClock;
import android.view.View;

/** A click listener that ignores a click coming within MIN_DELAY ms of the one before. */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_DELAY = 800;
    private long lastClickTime = -MIN_DELAY;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_DELAY) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
