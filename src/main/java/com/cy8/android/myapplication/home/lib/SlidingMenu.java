package com.cy8.android.myapplication.home.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds the page content (its XML child) and a menu set by setMenu, which slides in from the right over
 * the content and leaves behindOffset of it uncovered; a tap on that uncovered part closes the menu.
 * A drag from the right edge towards the left opens it, and a drag back to the right closes it.
 */
public class SlidingMenu extends FrameLayout {
    public interface OnOpenedListener { void onOpened(); }

    public interface OnCloseListener { void onClose(); }

    private View menu;
    private int behindOffset;
    private boolean showing;
    private OnOpenedListener openedListener;
    private OnCloseListener closeListener;
    private final int touchSlop;
    private float downX;
    private boolean dragging;

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setBehindOffset(int px) {
        behindOffset = px;
    }

    public void setMenu(int layoutRes) {
        menu = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.END);
        lp.leftMargin = behindOffset;
        menu.setVisibility(GONE);
        menu.setClickable(true);
        addView(menu, lp);
    }

    public View getMenu() {
        return menu;
    }

    public boolean isMenuShowing() {
        return showing;
    }

    public void toggle(boolean animate) {
        showing = !showing;
        menu.animate().cancel();
        if (showing) {
            menu.setVisibility(VISIBLE);
            menu.setTranslationX(animate ? getWidth() : 0);
            menu.animate().translationX(0).setDuration(animate ? 250 : 0).start();
            if (openedListener != null) openedListener.onOpened();
        } else {
            menu.animate().translationX(getWidth()).setDuration(animate ? 250 : 0).withEndAction(() -> {
                if (!showing) menu.setVisibility(GONE);
            }).start();
            if (closeListener != null) closeListener.onClose();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (showing && ev.getAction() == MotionEvent.ACTION_DOWN && ev.getX() < behindOffset) {
            dragging = false;
            toggle(true);
            return true;
        }
        return drag(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return drag(ev) || dragging;
    }

    /** Follows a drag that starts at the right edge (or anywhere while open) and toggles once it passes the slop. */
    private boolean drag(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = showing || downX > getWidth() - getResources().getDisplayMetrics().density * 24;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging
                && (showing ? ev.getX() - downX : downX - ev.getX()) > touchSlop) {
            dragging = false;
            toggle(true);
            return true;
        }
        return false;
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }
}
