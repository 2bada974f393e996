/*
 * Fills the video tab with videos matching the keyword, 20 per page, in a grid of
 * SerachVideoAdapter cells. Tapping a cell opens the video detail screen with the same keyword
 * query and the tapped position, and a new keyword reloads from the first page.
 */
package com.cy8.android.myapplication.home.search;

import android.view.View;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.VideoBean;
import com.cy8.android.myapplication.comon.utils.GridSpacingUtil;
import com.cy8.android.myapplication.home.VideoDetailActivity;
import com.cy8.android.myapplication.home.data.VideoParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果，视频
 */
public class SearchVideoFragment extends BaseListFragment {
    SerachVideoAdapter adapter;
    String searchKey;

    @Override
    public BaseQuickAdapter getAdapter() {
        titlebar.setVisibility(View.GONE);
        adapter = new SerachVideoAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> params = new HashMap<>();
                // The detail screen receives only the keyword and the tapped index, not the page
                // offset or limit.
                params.put("keywords", searchKey);
                VideoDetailActivity.toVideoDetailActivity(mActivity, new VideoParams(params), position);
            }
        });
        // Lays the results out as a spaced grid on the fragment's recycler view.
        GridSpacingUtil.setGridSpacManager(mActivity, recyclerView, 2, 5);
        return adapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 20);
        // The params map is built before this check, but with an empty keyword the method returns
        // and no request is made.
        if(EmptyUtils.isEmpty(searchKey)){
            return;
        }
        if (isRefresh) {
            params.put("offset", 0);
        } else {
            // Loading more uses the count of videos already shown as offset, e.g. 20 shown gives
            // offset 20.
            params.put("offset", adapter.getData().size());
        }
        params.put("keywords", searchKey);

        RetrofitClient.createApi(ApiStore.class).getVideo(params).compose(RxHelper.handleResult()).subscribe(new BaseObserver<List<VideoBean>>(rxManager) {
            @Override
            protected void onSuccess(List<VideoBean> data) {
                setEnd(data);
                if (isRefresh) {
                    // A refresh replaces the grid; loading more appends the page.
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
            }

            @Override
            protected void onFailure(String message, int errorCode) {
                super.onFailure(message, errorCode);
                // finishLoad stops the loading indicator after a failed request.
                finishLoad();
            }
        });
    }

    /**
     * Setting a keyword loads at once as a refresh, so its results replace the grid from offset 0.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        isRefresh = true;
        loadListData();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_searchvideo;
    }
}
