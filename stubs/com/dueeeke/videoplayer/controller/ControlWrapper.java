// Stand-in for DKPlayer 3.x (com.dueeeke.videoplayer): what a control component may ask of the player and its controller.
package com.dueeeke.videoplayer.controller;

import com.dueeeke.videoplayer.player.VideoView;

public class ControlWrapper {
    private final VideoView mPlayer;
    private final BaseVideoController mController;

    public ControlWrapper(VideoView player, BaseVideoController controller) {
        mPlayer = player;
        mController = controller;
    }

    public void togglePlay() {
        if (mPlayer.isPlaying()) mPlayer.pause();
        else mPlayer.start();
    }

    public void startProgress() {
        mController.startProgress();
    }
}
