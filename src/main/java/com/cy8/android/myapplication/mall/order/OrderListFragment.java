/*
 * Shows a paged list of orders, optionally filtered by a status string taken from the fragment
 * arguments. getAdapter creates the adapter, reads the status and registers for payment results.
 * loadListData requests 20 orders at a time, replacing the data on refresh and appending
 * otherwise. A successful payment posts RefreshOrder, and every listening order list and details
 * screen then reloads. The payment listener is added in getAdapter and removed in onDestroy.
 */
package com.cy8.android.myapplication.mall.order;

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
import com.cy8.android.myapplication.mall.data.OrderBean;
import com.example.common.pay.PayListenerUtils;
import com.example.common.pay.PayResultListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderListFragment extends BaseListFragment implements PayResultListener {
    /**
     * The status string travels in the arguments bundle, and getAdapter reads it back under the
     * same key.
     */
    public static OrderListFragment getInstance(String status_type) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle data = new Bundle();
        data.putString("status_type", status_type);
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Status filter sent as "status" when non-empty; it is only set once getAdapter has run.
     */
    String status_type;
    OrderAdapter orderAdapter;

    @Override
    public void onEvent(EventBusBean messageEvent) {
        super.onEvent(messageEvent);
        if (messageEvent instanceof KSEventBusBean.RefreshOrder) {
            // Forces a full reload from offset 0 that replaces, rather than appends to, the shown
            // orders.
            isRefresh = true;
            loadListData();
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Registers this fragment for payment callbacks; the matching removal is in onDestroy.
        PayListenerUtils.getInstance(mActivity).addListener(this);
        titlebar.setVisibility(View.GONE);
        orderAdapter = new OrderAdapter(rxManager, mActivity);
        recyclerView.setAdapter(orderAdapter);
        // The filter is read here, so a load that ran before getAdapter would carry no status.
        status_type = getArguments().getString("status_type");
        return orderAdapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        // A null or empty status omits the filter, so orders of every status are requested.
        if (EmptyUtils.isNotEmpty(status_type))
            map.put("status", status_type);
        // A refresh restarts at offset 0. Otherwise the offset is the count already shown: with 40
        // orders loaded, the next request asks for items 40 to 59.
        if (isRefresh) {
            map.put("offset", 0);
        } else {
            map.put("offset", orderAdapter.getData().size());
        }
        RetrofitClient.createApi(ApiStore.class).getOrderList(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<OrderBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<OrderBean> list) {
                        setEnd(list);
                        if (isRefresh) {
                            orderAdapter.setNewData(list);
                        } else {
                            orderAdapter.addData(list);
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // Ends the loading state on failure, since no data arrives to do it.
                        finishLoad();
                    }
                });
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
    public void onDestroy() {
        super.onDestroy();
        PayListenerUtils.getInstance(mActivity).removeListener(this);
    }

    @Override
    public void onPaySuccess() {
        showError("支付成功");
        // Posts RefreshOrder so every listening order screen reloads; this fragment's own onEvent
        // then refreshes from offset 0.
        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
    }

    @Override
    public void onPayError() {
        showError("支付失败");
    }

    @Override
    public void onPayCancel() {
        showError("交易取消");
    }

}
