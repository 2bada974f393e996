/*
 * Shows one page of business orders, filtered by the status code that getInstance stores in the
 * arguments. getAdapter is called by the base list class: it hides the title bar, installs a
 * WindowOrderAdapter and reads the status code back. loadListData fetches 20 orders per request
 * using offset paging. It replaces the rows on refresh and appends them otherwise. A RefreshOrder
 * event forces a reload from offset 0.
 */
package com.cy8.android.myapplication.mall.settlement;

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
import com.cy8.android.myapplication.mall.adapter.WindowOrderAdapter;
import com.cy8.android.myapplication.mall.data.OrderBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessOrderListFragment extends BaseListFragment {
    String status_type;
    WindowOrderAdapter orderAdapter;



    /**
     * The status code goes into the arguments bundle rather than a field, so it is restored when
     * the system recreates the fragment.
     */
    public static BusinessOrderListFragment getInstance(String status_type) {
        BusinessOrderListFragment sf = new BusinessOrderListFragment();
        Bundle b = new Bundle();
        b.putString("status_type", status_type);
        sf.setArguments(b);
        return sf;
    }

    @Override
    public int getContentLayout() {
        return R.layout.ftagment_top_bg_list;
    }

    @Override
    public int getEmptyImg() {
        return R.drawable.empty_img_nolist;
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        // Each page that receives this event reloads itself from the first row.
        if (event instanceof KSEventBusBean.RefreshOrder) {
            //刷新订单列表
            isRefresh = true;
            loadListData();
        }
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        titlebar.setVisibility(View.GONE);
        orderAdapter = new WindowOrderAdapter(rxManager,mActivity);
        recyclerView.setAdapter(orderAdapter);
        // Sets status_type before loadListData reads it. If the code is null or empty, the status
        // filter is left out of the request.
        status_type = getArguments().getString("status_type");
        return orderAdapter;
    }


    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        if (EmptyUtils.isNotEmpty(status_type)) {
            map.put("status", status_type);
        }
        // A refresh restarts at 0; otherwise the offset is the number of rows already shown. With
        // 40 rows loaded, the next request asks for offset 40 and limit 20.
        if (isRefresh) {
            map.put("offset", 0);
        } else {
            map.put("offset", orderAdapter.getData().size());
        }
        RetrofitClient.createApi(ApiStore.class).businessOrderList(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<OrderBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<OrderBean> data) {
                        setEnd(data);
                        // The isRefresh value read here decides whether the returned page replaces
                        // or extends the current rows.
                        if (isRefresh) {
                            orderAdapter.setNewData(data);
                        } else {
                            orderAdapter.addData(data);
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // On failure no data is changed; the pending load is only ended.
                        finishLoad();
                    }
                });
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
