/*
 * Acts as a control overlay for the dueeeke VideoView. It inflates a layout with a thumbnail, a
 * play button and a progress bar, and reacts to the player through the IControlComponent
 * callbacks. Once attach stores the ControlWrapper, onPlayStateChanged shows or hides the
 * thumbnail and play button and starts progress updates. Those updates drive setProgress, which
 * fills the bar and notifies the listener near the end. A short tap found in onTouchEvent becomes
 * a click that toggles play. The wrapper, touch-start coordinates and listener are the state
 * shared across these calls.
 */
package com.cy8.android.myapplication.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.R;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;

/**
 * 抖音效果的控制器
 */
public class TikTokView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;

    private ImageView thumb;
    private ProgressBar pb_video;
    private ImageView mPlayBtn;

    public TikTokView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        thumb = findViewById(R.id.iv_thumb);
        mPlayBtn = findViewById(R.id.play_btn);
        pb_video = findViewById(R.id.pb_video);
        // The click listener calls mControlWrapper directly, so attach must have run before the
        // first click.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.togglePlay();
            }
        });
        // The system touch slop sets how far a finger may move between down and up and still count
        // as a tap.
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Performs the same setup as the one-argument constructor; this is the form used when the view
     * is inflated from XML with attributes.
     */
    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        thumb = findViewById(R.id.iv_thumb);
        mPlayBtn = findViewById(R.id.play_btn);
        pb_video = findViewById(R.id.pb_video);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.togglePlay();
            }
        });

        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public TikTokView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        thumb = findViewById(R.id.iv_thumb);
        mPlayBtn = findViewById(R.id.play_btn);
        pb_video = findViewById(R.id.pb_video);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.togglePlay();
            }
        });

        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                L.e("STATE_IDLE " +hashCode());
                // In the idle state the thumbnail is shown again, so the cover image sits over the
                // player.
                thumb.setVisibility(VISIBLE );
                break;
            case VideoView.STATE_PREPARED:
                L.e("STATE_PREPARED " +hashCode());

                break;
            case VideoView.STATE_PLAYING:
                // Progress updates start only on entering PLAYING, and these updates are what call
                // setProgress.
                mControlWrapper.startProgress();
                L.e("STATE_PLAYING " +hashCode());

                thumb.setVisibility(GONE);
                mPlayBtn.setVisibility(View.GONE);
                break;
            case VideoView.STATE_PAUSED:
                L.e("STATE_PAUSED " +hashCode());
                // When paused, the thumbnail stays hidden and the play button is shown.
                thumb.setVisibility(GONE);
                mPlayBtn.setVisibility(View.VISIBLE);
                break;
            case VideoView.STATE_ERROR:
                L.e("STATE_ERROR " +hashCode());
                break;
        }
    }

    /**
     * mScaledTouchSlop is set in every constructor; mStartX and mStartY keep the ACTION_DOWN
     * position until ACTION_UP.
     */
    private int mScaledTouchSlop;
    private int mStartX, mStartY;

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
        Log.d("progress",position+"&&"+duration);
        // The max is reset on every update, so the bar follows whatever duration each call
        // reports.
        pb_video.setMax(duration);
        pb_video.setProgress(position);


        // Near the end of the video: fill the bar and notify the listener
        if(duration-position<=800){
            pb_video.setProgress(duration);
            // With duration 15000 and position 14300 the gap is 700, which is at most 800, so the
            // bar is forced to 15000 and the listener receives 0. Because progress keeps arriving
            // during that window, the listener can be notified more than once.
            if (baseCallback != null) baseCallback.response(0);
        }else{
            // Outside the end window the bar is made visible; nothing in this class hides it.
            pb_video.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = (int) event.getX();
                mStartY = (int) event.getY();
                // Returning true on ACTION_DOWN claims the gesture, so the view also receives the
                // matching ACTION_UP.
                return true;

            case MotionEvent.ACTION_UP:
                int endX = (int) event.getX();
                int endY = (int) event.getY();
                // With a slop of 8, a move of 5 across and 3 down counts as a tap and fires
                // performClick, which runs the toggle listener. A 20-pixel move does not.
                if (Math.abs(endX - mStartX) < mScaledTouchSlop && Math.abs(endY - mStartY) < mScaledTouchSlop) {
                    performClick();
                }
                break;
        }
        // Every event except ACTION_DOWN returns false here, ACTION_UP included.
        return false;
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    /**
     * This listener is notified with 0 from setProgress near the end of playback; while it is
     * null, no one is told.
     */
    BaseCallback baseCallback;
    public void setListener(BaseCallback baseCallback) {
        this.baseCallback=baseCallback;

    }
}
