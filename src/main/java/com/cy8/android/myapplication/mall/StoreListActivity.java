/*
 * Lists shops in pages and opens a shop's window store when one is tapped. getAdapter creates the
 * StoreAdapter and keeps it in a field. initListener then attaches the click handler to that same
 * instance, so it relies on getAdapter having run first. loadListData asks for one page of shops
 * at a time, with the adapter's current size as the offset, and either replaces the list on
 * refresh or appends to it.
 */
package com.cy8.android.myapplication.mall;

import android.content.Context;
import android.content.Intent;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.mall.adapter.StoreAdapter;
import com.cy8.android.myapplication.mall.data.ShopListBean;
import com.cy8.android.myapplication.mall.settlement.WindowStoreActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreListActivity extends BaseListActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, StoreListActivity.class);
        context.startActivity(intent);
    }

    private StoreAdapter adapter;

    @Override
    public void initData() {
        titlebar.setDefalutTtitle("商铺");
    }

    @Override
    public void initListener() {
        super.initListener();

        // The lambda's adapter parameter shadows the field, so the item is read through
        // this.adapter, typed StoreAdapter; WindowStoreActivity receives the tapped shop's user
        // id.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            WindowStoreActivity.start(mActivity, this.adapter.getItem(position).getUser_id());
        });
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        adapter = new StoreAdapter();
        return adapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", DEFAULT_PAGE_SIZE);
        // 0 on refresh; otherwise the count already loaded, so with 40 shops shown the next page
        // starts at 40.
        map.put("offset", isRefresh ? 0 : adapter.getData().size());

        RetrofitClient.createApi(ApiStore.class)
                .getShopList(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<ShopListBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<ShopListBean> list) {
                        // Every page, an empty one included, goes to setEnd first; a refresh then
                        // replaces the data and any other load appends.
                        setEnd(list);
                        if (isRefresh) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // Ends the loading state after the base failure handling, so a failed page
                        // does not leave the list waiting.
                        finishLoad();
                    }
                });
    }
}
