/*
 * Paged list of product groups for one status, which getInstance sets. The base list fragment
 * calls getAdapter to build the adapter and loadListData to fetch pages, and isRefresh decides
 * whether a page replaces the list or is appended to it. A RefreshOrder event reloads from the
 * start, and tapping a group opens MyProductActivity for its id.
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
import com.cy8.android.myapplication.mall.adapter.ProductGroupAdapter;
import com.cy8.android.myapplication.mall.data.ProductGroupBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagementStoreFragment extends BaseListFragment {

    private int status_type;

    /**
     * The status travels in the arguments bundle, which getAdapter reads later; a fragment created
     * any other way has null arguments at that point.
     */
    public static ManagementStoreFragment getInstance(int type) {
        ManagementStoreFragment information = new ManagementStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status_type", type);
        information.setArguments(bundle);
        return information;
    }

    private ProductGroupAdapter adapter;

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        // isRefresh is set first so the request asks for offset 0 and replaces the current rows.
        if (event instanceof KSEventBusBean.RefreshOrder) {
            isRefresh = true;
            loadListData();
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Hides the base view and title bar, which this embedded list does not use.
        base_view.setVisibility(View.GONE);
        titlebar.setVisibility(View.GONE);
        status_type = getArguments().getInt("status_type");
        adapter = new ProductGroupAdapter();
        adapter.setOnItemClickListener((a, view, position) -> {
            ProductGroupBean item = adapter.getItem(position);
            MyProductActivity.start(mActivity, item.id);
        });
        return adapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        // status is sent only when EmptyUtils.isNotEmpty accepts the stored value.
        if (EmptyUtils.isNotEmpty(status_type)) {
            map.put("status", status_type);
        }
        // Offsets count the rows already shown. A refresh asks from 0, and with 40 rows loaded the
        // next page asks for offset 40 with limit 20.
        if (isRefresh) {
            map.put("offset", 0);
        } else {
            map.put("offset", adapter.getData().size());
        }
        RetrofitClient.createApi(ApiStore.class).productGroup(map).compose(RxHelper.handleResult()).subscribe(new BaseObserver<List<ProductGroupBean>>(rxManager) {
            @Override
            protected void onSuccess(List<ProductGroupBean> data) {
                setEnd(data);
                if (isRefresh) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
            }

            // finishLoad is called on failure so the loading state ends even though onSuccess
            // never ran.
            @Override
            protected void onFailure(String message, int errorCode) {
                super.onFailure(message, errorCode);
                finishLoad();
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.ftagment_top_bg_list;
    }
}
