// Stand-in for DKPlayer 3.x (com.dueeeke.videoplayer): the player view. It decodes nothing: it keeps the URL and the play state, tells its
// controller of each state change, and runs a simulated clock of SIMULATED_DURATION ms while playing (looping if asked).
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class VideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int SIMULATED_DURATION = 15000;

    private String mUrl;
    private boolean mLooping;
    private int mState = STATE_IDLE;
    private long mPlayedMs, mResumedAt;
    private BaseVideoController mController;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mController != null) removeView(mController);
        mController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void setState(int state) {
        mState = state;
        if (mController != null) mController.setPlayState(state);
    }

    /** Starts from idle, or continues when paused. */
    public void start() {
        if (mState == STATE_PAUSED) {
            resume();
        } else if (mState == STATE_IDLE || mState == STATE_ERROR || mState == STATE_PLAYBACK_COMPLETED) {
            if (TextUtils.isEmpty(mUrl)) {
                setState(STATE_ERROR);
                return;
            }
            mPlayedMs = 0;
            setState(STATE_PREPARING);
            setState(STATE_PREPARED);
            mResumedAt = SystemClock.uptimeMillis();
            setState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (mState != STATE_PLAYING) return;
        mPlayedMs = getCurrentPosition();
        setState(STATE_PAUSED);
    }

    public void resume() {
        if (mState != STATE_PAUSED) return;
        mResumedAt = SystemClock.uptimeMillis();
        setState(STATE_PLAYING);
    }

    /** Stops and returns to idle; the controller drops the private components added for this playback. */
    public void release() {
        mPlayedMs = 0;
        if (mState != STATE_IDLE) setState(STATE_IDLE);
        if (mController != null) mController.removeAllPrivateComponents();
    }

    public boolean isPlaying() {
        if (mState == STATE_PLAYING && !mLooping && getCurrentPosition() >= SIMULATED_DURATION) {
            mPlayedMs = SIMULATED_DURATION;
            setState(STATE_PLAYBACK_COMPLETED);
        }
        return mState == STATE_PLAYING;
    }

    public int getCurrentPlayState() {
        return mState;
    }

    public int getDuration() {
        return mState == STATE_IDLE || mState == STATE_ERROR ? 0 : SIMULATED_DURATION;
    }

    public int getCurrentPosition() {
        long ms = mState == STATE_PLAYING ? mPlayedMs + SystemClock.uptimeMillis() - mResumedAt : mPlayedMs;
        // A loop ends at the duration itself; the next one starts after it.
        return (int) (mLooping && ms > 0 ? (ms - 1) % SIMULATED_DURATION + 1 : Math.min(ms, SIMULATED_DURATION));
    }
}
