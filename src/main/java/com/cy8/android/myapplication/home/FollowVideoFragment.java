package com.cy8.android.myapplication.home;

/** The 关注 feed: videos of the users one follows. */
public class FollowVideoFragment extends VideoPagerFragment {
    public FollowVideoFragment() {
        filter = "follow";
    }
}
