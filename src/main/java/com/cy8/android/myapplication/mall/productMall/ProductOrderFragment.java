/*
 * Shows a paged list of product orders for one package, optionally filtered by a status string,
 * and opens the order detail screen when an item is tapped. Arguments from getInstance are read in
 * getAdapter and used by every loadListData call. A RefreshOrder event reloads the list from the
 * first page.
 */
package com.cy8.android.myapplication.mall.productMall;

import android.os.Bundle;
import android.view.View;

import com.base.core.EmptyUtils;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.adapter.ProductAdapter;
import com.cy8.android.myapplication.mall.data.ProductOrderBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductOrderFragment extends BaseListFragment {
    private ProductAdapter adapter;
    private String status_type;
    private int packageId;

    /**
     * An empty or null status_type means no status filter, since loadListData then leaves "status"
     * out of the request.
     */
    public static ProductOrderFragment getInstance(String status_type, int packageId) {
        ProductOrderFragment fragment = new ProductOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status_type", status_type);
        bundle.putInt("packageId", packageId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.ftagment_top_bg_list;
    }

    @Override
    public void onEvent(EventBusBean eventBusBean) {
        super.onEvent(eventBusBean);
        if (eventBusBean instanceof KSEventBusBean.RefreshOrder) {
            // Setting isRefresh makes loadListData request offset 0 and replace the adapter data
            // instead of appending.
            isRefresh = true;
            loadListData();
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Hides the base view and the title bar.
        base_view.setVisibility(View.GONE);
        titlebar.setVisibility(View.GONE);
        adapter = new ProductAdapter(rxManager);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The item's id is turned into a string because the detail screen takes its order id
            // as a string extra.
            ProductOrderDetailActivity.start(mActivity, ((ProductOrderBean) this.adapter.getItem(position)).id + "");
        });
        status_type = getArguments().getString("status_type");
        packageId = getArguments().getInt("packageId");
        return adapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        map.put("package", packageId);
        if (EmptyUtils.isNotEmpty(status_type)) {
            map.put("status", status_type);
        }
        // Paging uses the number of rows already loaded as the offset: with 40 rows shown, the
        // next request asks for offset 40 and limit 20.
        if (isRefresh) {
            map.put("offset", 0);
        } else {
            map.put("offset", adapter.getData().size());
        }
        RetrofitClient.createApi(ApiStore.class).productOrderList(map).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<ProductOrderBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<ProductOrderBean> list) {
                        // setEnd gets the page before it is shown, so the base list can decide
                        // whether more pages remain.
                        setEnd(list);
                        if (isRefresh) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                    }

                    @Override
                    protected void onFailure(String error, int code) {
                        super.onFailure(error, code);
                        // A failed request still ends the refresh or load-more state, so the list
                        // does not stay in a loading state.
                        finishLoad();
                    }
                });
    }

}
