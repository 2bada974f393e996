/*
 * Subclasses pick a feed by setting filter in their constructor, and newInstance builds a list
 * view from VideoParams and a start index. load fills the shared videos list that DouYinAdapter
 * renders. This fragment and the adapter share one VideoView, which startPlay moves into whichever
 * page is in place. mCurPos links scrolling, loading, delete events and the lifecycle, and
 * playOnResume holds a restart back until onResume.
 */
package com.cy8.android.myapplication.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseFragment;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.VideoBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.home.adapter.DouYinAdapter;
import com.cy8.android.myapplication.home.data.VideoParams;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.example.common.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A full-screen video feed, one video a page: loads getVideo with the feed's filter (or the params it is
 * given), 20 at a time, with pull to refresh, and plays the current page through one VideoView.
 */
public class VideoPagerFragment extends BaseFragment {
    /**
     * Index of the video being played. Before the first load it holds the start position taken
     * from the arguments.
     */
    public int mCurPos;
    public SmartRefreshLayout refreshLayout;
    protected String filter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private VideoView mVideoView;
    private BaseVideoController controller;
    private final List<VideoBean> videos = new ArrayList<>();
    private DouYinAdapter adapter;
    private boolean loaded;
    /** Set when the current video was deleted out of sight: the next one starts on resume. */
    private boolean playOnResume;

    public static VideoPagerFragment newInstance(VideoParams params, int position) {
        VideoPagerFragment fragment = new VideoPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_video_pager;
    }

    @Override
    public void initUi() {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.rv_video);
        // There is one player for the whole feed, and startPlay moves it from page to page, so no
        // page owns its own player.
        mVideoView = new VideoView(mActivity);
        mVideoView.setLooping(true);
        // The controller's layout id is 0, so it adds no views of its own. Each page's mTikTokView
        // is added to it as a control component in startPlay.
        controller = new BaseVideoController(mActivity) {
            @Override
            protected int getLayoutId() {
                return 0;
            }
        };
        mVideoView.setVideoController(controller);
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        adapter = new DouYinAdapter(videos, getChildFragmentManager(), mVideoView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int state) {
                View snap = snapHelper.findSnapView(layoutManager);
                // Play starts only when scrolling stops on a page other than the one playing, so a
                // drag that snaps back does not restart the video.
                if (state == RecyclerView.SCROLL_STATE_IDLE && snap != null && layoutManager.getPosition(snap) != mCurPos) {
                    startPlay(layoutManager.getPosition(snap));
                }
            }
        });
        if (getArguments() != null) mCurPos = getArguments().getInt("position");
    }

    @Override
    public void initData() {
        load(true);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(layout -> load(true));
        refreshLayout.setOnLoadMoreListener(layout -> load(false));
    }

    private void load(boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        // The passed query is copied into a new map on each call, so adding filter, limit and
        // offset leaves the stored VideoParams unchanged.
        if (getArguments() != null) params.putAll(((VideoParams) getArguments().getSerializable("params")).params);
        if (filter != null) params.put("filter", filter);
        // A detail list opened at position p loads at least up to p on its first page.
        params.put("limit", isRefresh ? Math.max(20, mCurPos + 1) : 20);
        // Load more asks from the current count: with 40 videos held, it sends offset 40 and limit
        // 20. With start index 25, a refresh sends offset 0 and limit 26.
        params.put("offset", isRefresh ? 0 : videos.size());
        RetrofitClient.createApi(ApiStore.class).getVideo(params).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<VideoBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<VideoBean> list) {
                        UIUtils.setEnd(list, refreshLayout, isRefresh);
                        if (isRefresh) {
                            videos.clear();
                            // The first page keeps the start position; later refreshes start at the top.
                            if (loaded) mCurPos = 0;
                            loaded = true;
                        }
                        videos.addAll(list);
                        adapter.notifyDataSetChanged();
                        if (isRefresh) {
                            // Clamps the index into the new list. With 10 videos and index 25 it
                            // gives 9. An empty list gives 0, which startPlay then rejects.
                            mCurPos = Math.min(mCurPos, Math.max(videos.size() - 1, 0));
                            layoutManager.scrollToPosition(mCurPos);
                            // Stops the old video, since the list and its page views have just
                            // been replaced.
                            mVideoView.release();
                            // Only the page the user sees starts playing after a refresh.
                            if (isCurrentPage()) startPlay(mCurPos);
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /** Plays the video at position in its page, once that page is laid out. */
    public void startPlay(int position) {
        playOnResume = false;
        if (mVideoView == null || position < 0 || position >= videos.size()) return;
        mCurPos = position;
        // The work is posted so that the RecyclerView lays out the page after scrollToPosition or
        // a data change. Before that, the holder may not exist yet.
        recyclerView.post(() -> {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            // Gives up if the page is not bound, or if a later startPlay has changed mCurPos
            // since, so only the latest request plays.
            if (!(holder instanceof DouYinAdapter.ViewHolder) || mCurPos != position) return;
            DouYinAdapter.ViewHolder vh = (DouYinAdapter.ViewHolder) holder;
            mVideoView.release();
            // A view can have only one parent, so the player leaves its old page before joining
            // the new one.
            if (mVideoView.getParent() != null) ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
            mVideoView.setUrl(videos.get(position).getUrl());
            controller.addControlComponent(vh.mTikTokView, true);
            // Index 0 puts the player beneath the page's other children, such as its overlay.
            vh.mPlayerContainer.addView(mVideoView, 0);
            mVideoView.start();
        });
    }

    /** The page the user sees: the pager's current one (or no pager) in a shown parent. */
    private boolean isCurrentPage() {
        // isMenuVisible is false for pages a ViewPager is not showing, so feeds in other tabs stay
        // silent.
        return isMenuVisible() && (getParentFragment() == null || !getParentFragment().isHidden());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible page resumes. After a delete that happened out of view, the next video
        // starts fresh instead of the released one resuming.
        if (mVideoView == null || !isCurrentPage()) return;
        if (playOnResume) startPlay(mCurPos);
        else mVideoView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) mVideoView.pause();
    }

    @Override
    public void onDestroyView() {
        // Releases the player before the views are torn down, since it sits inside one of the
        // pages.
        if (mVideoView != null) mVideoView.release();
        super.onDestroyView();
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        if (event instanceof KSEventBusBean.Deletevideo) {
            for (int i = 0; i < videos.size(); i++) {
                // Removes the first video whose id matches the event's positon value, then keeps
                // mCurPos on the same video or on the one that follows it.
                if (videos.get(i).getId() == ((KSEventBusBean.Deletevideo) event).positon) {
                    videos.remove(i);
                    adapter.notifyItemRemoved(i);
                    if (i == mCurPos) {
                        mVideoView.release();
                        // The next video moves into slot i, so the index stays the same. Deleting
                        // the last video steps back by one. Deleting the only video gives -1,
                        // which startPlay ignores.
                        mCurPos = Math.min(i, videos.size() - 1);
                        if (isCurrentPage() && isResumed()) startPlay(mCurPos);
                        else playOnResume = true;
                    } else if (i < mCurPos) {
                        // A video removed above the current one shifts the current one up by one.
                        mCurPos--;
                    }
                    break;
                }
            }
        }
    }
}
