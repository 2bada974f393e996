// Stand-in for Tencent LiteAV live SDK (com.tencent.rtmp): TXLivePusher keeps the push address and the preview/push state; nothing is captured or sent.
package com.tencent.rtmp;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private TXLivePushConfig mConfig;
    private TXCloudVideoView mPreviewView;
    private String mPushUrl;
    private boolean mPushing, mFrontCamera = true;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        mConfig = config;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        mPreviewView = view;
    }

    public void stopCameraPreview(boolean isNeedClearLastImg) {
        mPreviewView = null;
    }

    /** 0 when started, -1 for an empty address. */
    public int startPusher(String url) {
        if (TextUtils.isEmpty(url)) return -1;
        mPushUrl = url;
        mPushing = true;
        return 0;
    }

    public void stopPusher() {
        mPushing = false;
    }

    public boolean isPushing() {
        return mPushing;
    }

    public String getPushUrl() {
        return mPushUrl;
    }

    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
    }
}
