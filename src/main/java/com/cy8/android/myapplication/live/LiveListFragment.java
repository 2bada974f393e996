/*
 * Shows one live category's rooms in a two-column paged grid and opens a room when an item is
 * tapped. getInstance stores the category id in the fragment's arguments. getAdapter reads that id
 * back and creates mAdapter, and loadListData depends on both being set, so getAdapter must run
 * before any load. Each load asks for DEFAULT_PAGE_SIZE rooms, starting at offset 0 on refresh or
 * after the rooms already loaded, and then replaces or appends the adapter's data.
 */
package com.cy8.android.myapplication.live;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.live.adapter.LiveListAdapter;
import com.cy8.android.myapplication.live.data.LiveRoomBean;
import com.example.common.utils.GridDecoration;
import com.example.common.widgets.FastGridLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveListFragment extends BaseListFragment {

    private LiveListAdapter mAdapter;
    private int id;

    /**
     * The id goes into the arguments Bundle rather than a field, because Fragment arguments
     * survive the system recreating the fragment.
     */
    public static LiveListFragment getInstance(int id) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        base_view.setVisibility(View.GONE);
        titlebar.setVisibility(View.GONE);
        // getArguments is set only through getInstance, so a fragment created any other way has no
        // "id" to read here.
        id = getArguments().getInt("id");
        mAdapter = new LiveListAdapter();
        // The tapped position is resolved against the adapter's current data, so the room opened
        // is the one shown at that row.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveRoomBean roomBean = mAdapter.getItem(position);
            LiveRoomActivity.start(mActivity, roomBean);
        });
        return mAdapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", DEFAULT_PAGE_SIZE);
        map.put("live_category_id", id);
        // Paging by count: a refresh restarts at 0. Otherwise the offset is the number of rooms
        // already shown, so with a page size of 20 the third request asks for offset 40.
        map.put("offset", isRefresh ? 0 : mAdapter.getData().size());
        RetrofitClient.createApi(ApiStore.class)
                .liveList(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<LiveRoomBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<LiveRoomBean> data) {
                        setEnd(data);
                        // A refresh replaces the rows, which drops stale rooms; a load-more
                        // appends after the ones that set the offset.
                        if (isRefresh) {
                            mAdapter.setNewData(data);
                        } else {
                            mAdapter.addData(data);
                        }

                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        finishLoad();
                    }
                });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns per row; the grid decoration below is also built with a 2.
        return new FastGridLayoutManager(mActivity, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new GridDecoration(false, 10, 2);
    }


}
