/*
 * Touches go through a GestureDetector. A confirmed single tap calls the play/pause listener; a
 * double tap adds a fading heart at the touch point and calls the like listener. Each heart
 * removes itself when its animation ends, so several can be on screen together.
 */
package com.cy8.android.myapplication.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cy8.android.myapplication.R;

/** Overlay of a feed item: a double tap likes (and shows a heart where tapped), a single tap plays or pauses. */
public class LikeView extends FrameLayout {
    public interface OnLikeListener { void onLikeListener(); }

    public interface OnPlayPauseListener { void onPlayOrPause(); }

    private OnLikeListener likeListener;
    private OnPlayPauseListener playPauseListener;
    private final GestureDetector detector;

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes the view receive the rest of the gesture; without
                // it, no tap would be detected.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (playPauseListener != null) playPauseListener.onPlayOrPause();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                showHeart(e.getX(), e.getY());
                if (likeListener != null) likeListener.onLikeListener();
                return true;
            }
        });
    }

    private void showHeart(float x, float y) {
        ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.home_icon_like_pre);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The tap point becomes the heart's top-left corner, and it grows around its own centre
        // while fading.
        heart.setX(x);
        heart.setY(y);
        heart.animate().alpha(0f).scaleX(2f).scaleY(2f).setDuration(600).withEndAction(() -> removeView(heart)).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public void setOnLikeListener(OnLikeListener listener) {
        likeListener = listener;
    }

    public void setOnPlayPauseListener(OnPlayPauseListener listener) {
        playPauseListener = listener;
    }
}
