/*
 * Shows one pager page of wallet records for a currency, filtered by the action index passed to
 * the factory. getAdapter reads the arguments and wires pull-to-refresh and load-more.
 * loadListData requests one page of records by offset and either replaces or appends the adapter
 * data. A RefreshAssetsActivity event reloads the list from the first record.
 */
package com.cy8.android.myapplication.person.assets;

import android.os.Bundle;
import android.view.View;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.bean.WalletStreamBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AssetsListFragment extends BaseListFragment {
    private int action;
    private String currency;

    AssetsAdapter adapter;

    /**
     * The tag is stored as "action" and read back in getAdapter together with the currency.
     */
    public static AssetsListFragment getInstanc(int tag, String currency) {
        AssetsListFragment fragment = new AssetsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("action", tag);
        bundle.putString("currency", currency);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Besides returning the adapter, this reads action and currency from the arguments.
     * loadListData depends on those values, so this must run before it.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        titlebar.setVisibility(View.GONE);
        recyclerView.setNestedScrollingEnabled(true);
        action = getArguments().getInt("action");
        currency = getArguments().getString("currency");
        adapter = new AssetsAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                loadListData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                // A pull-to-refresh also posts a RefreshCD event before reloading from offset 0.
                EventBus.getDefault().post(new KSEventBusBean.RefreshCD());
                loadListData();
            }
        });
        return adapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", DEFAULT_PAGE_SIZE);
        map.put("currency", currency);
        // 0 = all, 1 = income, 2 = expenditure
        if (action != 0) {
            if (action == 1) {
                map.put("action", "income");
            } else if (action == 2) {
                map.put("action", "expend");
            }
        }
        // A refresh starts at offset 0. Load-more continues from the current item count, so with
        // 20 rows loaded it requests offset 20 with a limit of DEFAULT_PAGE_SIZE.
        if (isRefresh) {
            map.put("offset", 0);
        } else {
            map.put("offset", adapter.getData().size());
        }
        RetrofitClient.createApi(ApiStore.class).getWalletStreams(map).compose(RxHelper.<List<WalletStreamBean>>handleResult())
                .subscribe(new BaseObserver<List<WalletStreamBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<WalletStreamBean> baseStringBean) {
                        // The page is passed to setEnd before it is applied. A refresh then
                        // replaces the data and load-more appends it.
                        setEnd(baseStringBean);
                        if (isRefresh) {
                            adapter.setNewData(baseStringBean);
                        } else {
                            adapter.addData(baseStringBean);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // finishLoad is called on failure after the base handling.
                        finishLoad();
                    }
                });
    }

    @Override
    public void onEvent(EventBusBean bean) {
        // Only RefreshAssetsActivity is handled; the base onEvent is not called. The event forces
        // a reload from the first record.
        if (bean instanceof KSEventBusBean.RefreshAssetsActivity) {
            isRefresh = true;
            loadListData();
        }
    }
}
