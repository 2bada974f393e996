// Stand-in for DKPlayer 3.x (com.dueeeke.videoplayer): the controller a VideoView reports to. It passes play states to its components and, once
// progress is started, sends them (duration, position) every second while the player plays, and once at the end of the video.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseVideoController extends FrameLayout {
    private final Map<IControlComponent, Boolean> mComponents = new LinkedHashMap<>();
    private ControlWrapper mControlWrapper;
    private VideoView mPlayer;
    private boolean mProgressStarted;
    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            if (mPlayer == null || mPlayer.getCurrentPlayState() != VideoView.STATE_PLAYING) {
                mProgressStarted = false;
                return;
            }
            int position = mPlayer.getCurrentPosition();
            for (IControlComponent c : new ArrayList<>(mComponents.keySet())) {
                c.setProgress(mPlayer.getDuration(), position);
            }
            if (!mPlayer.isPlaying()) {
                mProgressStarted = false;
                return;
            }
            // The tick before the end waits only for the end, so the end is reported too.
            int left = mPlayer.getDuration() - position;
            postDelayed(this, left > 0 && left < 1000 ? left : 1000);
        }
    };

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutId() != 0) LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    }

    protected abstract int getLayoutId();

    public void setMediaPlayer(VideoView player) {
        mPlayer = player;
        mControlWrapper = new ControlWrapper(player, this);
        for (IControlComponent c : mComponents.keySet()) c.attach(mControlWrapper);
    }

    /** A private component lives in its own layout; others are added to this controller's view. */
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        mComponents.put(component, isPrivate);
        if (mControlWrapper != null) component.attach(mControlWrapper);
        if (!isPrivate && component.getView() != null) addView(component.getView(), 0);
    }

    public void removeAllPrivateComponents() {
        for (IControlComponent c : new ArrayList<>(mComponents.keySet())) {
            if (mComponents.get(c)) mComponents.remove(c);
        }
    }

    public void setPlayState(int playState) {
        for (IControlComponent c : new ArrayList<>(mComponents.keySet())) c.onPlayStateChanged(playState);
        if (playState == VideoView.STATE_IDLE) {
            removeCallbacks(mShowProgress);
            mProgressStarted = false;
        }
    }

    public void startProgress() {
        if (mProgressStarted) return;
        mProgressStarted = true;
        post(mShowProgress);
    }
}
