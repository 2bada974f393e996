package com.cy8.android.myapplication.home;

/** The 精选 feed: hand-picked videos. */
public class HandPickVideoFragment extends VideoPagerFragment {
    public HandPickVideoFragment() {
        filter = "handpick";
    }
}
