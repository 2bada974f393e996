// Stand-in for Tencent LiteAV live SDK (com.tencent.rtmp): TXLivePlayer keeps the play address and state; nothing is decoded.
package com.tencent.rtmp;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    private TXCloudVideoView mPlayerView;
    private String mPlayUrl;
    private boolean mPlaying;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        mPlayerView = view;
    }

    /** 0 when started, -1 for an empty address. */
    public int startPlay(String playUrl, int playType) {
        if (TextUtils.isEmpty(playUrl)) return -1;
        mPlayUrl = playUrl;
        mPlaying = true;
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mPlaying = false;
        return 0;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public String getPlayUrl() {
        return mPlayUrl;
    }
}
