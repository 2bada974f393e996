/*
 * Lists the shop's warehouse goods page by page and lets the user put an item on sale or delete it
 * from its card. loadListData requests one page, starting at offset 0 on refresh or after the rows
 * already shown. It then either replaces or appends to the adapter's data. Both item actions call
 * the server and, on success, show a message and trigger a refresh so the list reflects the
 * change. A RefreshOrderList event triggers the same refresh.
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
import com.cy8.android.myapplication.mall.adapter.ShopGoodsAdapter;
import com.cy8.android.myapplication.mall.data.ShopGoodsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 仓库
 */
public class WarehouseActivity extends BaseListActivity {

    /**
     * Built in getAdapter, and loadListData reads its size to compute the next offset.
     */
    private ShopGoodsAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WarehouseActivity.class));
    }

    @Override
    public void initUi() {
        super.initUi();
        titlebar.setDefalutTtitle("仓库");
    }

    @Override
    public void onEvent(EventBusBean busBean) {
        super.onEvent(busBean);
        // This calls autoRefresh, so the list is reloaded from offset 0 and the result replaces it.
        if (busBean instanceof KSEventBusBean.RefreshOrderList) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        mAdapter = new ShopGoodsAdapter();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ShopGoodsBean bean = mAdapter.getItem(position);
            // Clicks on any other child view fall through the switch and do nothing.
            switch (view.getId()) {
                case R.id.tv_up:   //上架
                    upGoods(bean);
                    break;
                case R.id.tv_delete:   //删除
                    deleteGoods(bean);
                    break;
            }

        });
        return mAdapter;
    }


    /**
     * 上架
     */
    private void upGoods(ShopGoodsBean bean) {
        RetrofitClient.createApi(ApiStore.class).upGoods(bean.id)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("上架成功");
                        // The refresh reloads from offset 0, so the item's new state replaces the
                        // old page.
                        refreshLayout.autoRefresh();
                    }
                });

    }


    /**
     * 删除
     */
    private void deleteGoods(ShopGoodsBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", bean.id);
        // Only the goods id and the fixed type 1 are sent.
        map.put("type", 1);
        RetrofitClient.createApi(ApiStore.class).deleteShopGoods(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("删除成功");
                        refreshLayout.autoRefresh();
                    }
                });
    }


    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", DEFAULT_PAGE_SIZE);
        // Example: with 20 rows shown and isRefresh false, the offset is 20, so the next page
        // starts after them. A refresh always restarts at 0.
        map.put("offset", isRefresh ? 0 : mAdapter.getData().size());
        RetrofitClient.createApi(ApiStore.class).shopGoods(map)
                .compose(RxHelper.<List<ShopGoodsBean>>handleResult())
                .subscribe(new BaseObserver<List<ShopGoodsBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<ShopGoodsBean> data) {
                        setEnd(data);
                        // A refresh replaces the list and a load-more appends to it, matching the
                        // offset chosen above.
                        if (isRefresh)
                            mAdapter.setNewData(data);
                        else
                            mAdapter.addData(data);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // finishLoad runs after the base class has handled the error message and
                        // code.
                        finishLoad();
                    }
                });
    }
}
