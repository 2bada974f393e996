/*
 * Shows a paged list of dynamics. Pages are requested with a limit and an offset, and the request
 * is filtered by user_id only when the id is positive. getAdapter reads the user id argument and
 * creates the adapter; loadListData uses both of them. A tap on a row opens DynamicDetailActivity
 * for that row's id. A RefreshOrder event reloads the list from the start.
 */
package com.cy8.android.myapplication.message;

import android.os.Bundle;
import android.view.View;

import com.base.core.config.EventBusBean;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.message.adapter.DynamicAdapter;
import com.cy8.android.myapplication.message.data.DynamicBean;

import java.util.HashMap;
import java.util.Map;

/** Dynamics of one user, or of everyone when the user id is -1. */
public class DynamicFragment extends BaseListFragment {
    private DynamicAdapter adapter;
    private int userId;

    /**
     * When no "userId" argument is present, getAdapter falls back to -1.
     */
    public static DynamicFragment getInstance(int userId) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        userId = getArguments().getInt("userId", -1);
        titlebar.setVisibility(View.GONE);
        adapter = new DynamicAdapter(rxManager, getChildFragmentManager());
        adapter.setOnItemClickListener((a, view, position) ->
                DynamicDetailActivity.start(mActivity, adapter.getItem(position).id));
        return adapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", DEFAULT_PAGE_SIZE);
        // A refresh starts at offset 0. Otherwise the offset is the number of rows already loaded:
        // with 20 rows shown, the next page asks for offset 20.
        map.put("offset", isRefresh ? 0 : adapter.getData().size());
        // Any id of 0 or below sends no user_id, so the request covers every user.
        if (userId > 0) map.put("user_id", userId);
        RetrofitClient.createApi(ApiStore.class).getDynamics(map)
                .compose(RxHelper.handleResult())
                .subscribe(pageObserver(adapter));
    }

    @Override
    public void onEvent(EventBusBean bean) {
        super.onEvent(bean);
        if (bean instanceof KSEventBusBean.RefreshOrder) {
            // Setting isRefresh before loading makes this request use offset 0.
            isRefresh = true;
            loadListData();
        }
    }
}
