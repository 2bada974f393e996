package com.cy8.android.myapplication.home.recomment;

import com.cy8.android.myapplication.home.VideoPagerFragment;

/** The 推荐 feed: all published videos, newest first. */
public class VideoFragment extends VideoPagerFragment {
    public boolean isPublish;

    public VideoFragment() {
        filter = "recommend";
    }
}
