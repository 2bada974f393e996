/*
 * Registers itself on the root view's layout observer when built. On each layout pass it compares
 * the full root height with the visible window frame. Listeners hear only when the state flips,
 * not on every pass.
 */
package com.cy8.android.myapplication.comon.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/** Tells when the soft keyboard opens or closes, from the visible height of the window holding the view. */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private final View rootView;
    private boolean opened;

    public SoftKeyboardStateHelper(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // For example, a root height of 2000 and a visible height of 1200 give 800, which is above
        // 300, so opened fires with 800; a difference of exactly 300 changes neither state.
        int heightDiff = rootView.getRootView().getHeight() - r.height();
        if (!opened && heightDiff > 300) {
            opened = true;
            // Iterates over a copy so a listener may add listeners during the callback without a
            // ConcurrentModificationException.
            for (SoftKeyboardStateListener l : new ArrayList<>(listeners)) l.onSoftKeyboardOpened(heightDiff);
        } else if (opened && heightDiff < 300) {
            opened = false;
            for (SoftKeyboardStateListener l : new ArrayList<>(listeners)) l.onSoftKeyboardClosed();
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }
}
