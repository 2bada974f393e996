/*
 * Fills the user tab with users whose name matches the keyword, 20 per page, shown in a
 * follow-list adapter; a new keyword reloads from the first page.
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
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.home.adapter.FansAndFollowAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果，用户
 */
public class SearchPersonFragment extends BaseListFragment {
    FansAndFollowAdapter adapter;
    String searchKey;

    @Override
    public BaseQuickAdapter getAdapter() {
        // Hides the fragment's title bar as a side effect of creating the adapter.
        titlebar.setVisibility(View.GONE);
        adapter = new FansAndFollowAdapter("follow");
        return adapter;
    }

    @Override
    public void loadListData() {
        // No request is made until a keyword is set, so pulls before the first search do nothing.
        if (EmptyUtils.isEmpty(searchKey)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 20);
        // A refresh starts at 0; loading more uses the current item count as offset, e.g. with 40
        // users shown the next request asks from offset 40.
        if (isRefresh) {
            params.put("offset", 0);
        } else {
            params.put("offset", adapter.getData().size());
        }
        params.put("username", searchKey);

        RetrofitClient.createApi(ApiStore.class).getUsers(params).compose(RxHelper.handleResult()).subscribe(new BaseObserver<List<UserBean>>(rxManager) {
            @Override
            protected void onSuccess(List<UserBean> data) {
                setEnd(data);
                if (isRefresh) {
                    // A refresh replaces the list; loading more appends the page.
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
            }

            @Override
            protected void onFailure(String message, int errorCode) {
                // finishLoad stops the refresh or load-more indicator when the request fails.
                super.onFailure(message, errorCode);
                finishLoad();
            }
        });
    }

    /**
     * Loads straight away as a refresh, so the new keyword replaces the earlier results.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        isRefresh = true;
        loadListData();

    }
}
