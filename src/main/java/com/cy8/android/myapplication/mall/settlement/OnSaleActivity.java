/*
 * Paged list of shop goods fetched with status 1, with a delete and a take-down action on each
 * row. The base list activity calls getAdapter to build the adapter and loadListData for each
 * page. loadListData queries the grounding endpoint and either replaces or appends the rows. A
 * delete, a take-down and an incoming RefreshOrderList event all end in autoRefresh, so after any
 * change the list reloads from offset 0.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.adapter.OnSaleAdapter;
import com.cy8.android.myapplication.mall.data.ShopGoodsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnSaleActivity extends BaseListActivity {
    private OnSaleAdapter mAdapter;

    /**
     * Launches with no extras because every filter this screen sends is fixed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OnSaleActivity.class);
        context.startActivity(intent);
    }

    /**
     * A RefreshOrderList event starts a refresh, so the list is reloaded from the first page.
     */
    @Override
    public void onEvent(EventBusBean message) {
        super.onEvent(message);
        if (message instanceof KSEventBusBean.RefreshOrderList) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void initUi() {
        super.initUi();
        titlebar.setDefalutTtitle("在售中");
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Assigning mAdapter here matters because loadListData reads it for the offset; the base
        // class must therefore call getAdapter before the first load.
        mAdapter = new OnSaleAdapter();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ShopGoodsBean item = mAdapter.getItem(position);
            // The tv_down button goes through downGoods, which sends the item id.
            switch (view.getId()) {
                case R.id.tv_delete:
                    // The row stays on screen until the server confirms and the refresh reloads
                    // the list.
                    deleteGoods(item);
                    break;
                case R.id.tv_down:
                    downGoods(item);
                    break;
                default:
                    break;
            }
        });
        return mAdapter;
    }

    private void downGoods(ShopGoodsBean item) {
        RetrofitClient.createApi(ApiStore.class).downGoods(item.id)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("下架成功");
                        refreshLayout.autoRefresh();
                    }
                });
    }

    private void deleteGoods(ShopGoodsBean item) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", item.id);
        // Every delete from this screen sends type 2 together with the item id.
        params.put("type", 2);
        RetrofitClient.createApi(ApiStore.class).deleteShopGoods(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("删除成功");
                        refreshLayout.autoRefresh();
                    }
                });
    }

    @Override
    public void loadListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", DEFAULT_PAGE_SIZE);
        params.put("status", 1);
        // Offset is 0 on refresh and otherwise the count of rows already shown; with 20 rows
        // loaded, the next request asks for offset 20 with limit DEFAULT_PAGE_SIZE.
        params.put("offset", isRefresh ? 0 : mAdapter.getData().size());
        RetrofitClient.createApi(ApiStore.class).grounding(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<ShopGoodsBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<ShopGoodsBean> data) {
                        // setEnd receives each returned page before the page is placed in the
                        // adapter.
                        setEnd(data);
                        // isRefresh is read when the response arrives, so it reflects the state at
                        // that moment, not when the request was sent.
                        if (isRefresh) {
                            mAdapter.setNewData(data);
                        } else {
                            mAdapter.addData(data);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // On failure finishLoad runs after the base handling, since the success
                        // path with its setEnd call never runs.
                        finishLoad();
                    }
                });
    }
}
