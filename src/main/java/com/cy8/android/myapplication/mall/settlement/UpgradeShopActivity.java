/*
 * Shows a two-column grid of products fetched from the seckillList endpoint and opens a product's
 * detail page when a card is tapped. The base list screen asks this class for its adapter, layout
 * manager and decoration, and calls loadListData to fill the grid. A RefreshChoose event triggers
 * a new refresh. The request sends an empty map, so every load asks for the same list and replaces
 * the adapter's data.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.adapter.UpgradeShopAdapter;
import com.cy8.android.myapplication.mall.data.SeckillListBean;
import com.cy8.android.myapplication.mall.productMall.ProductDetailActivity;
import com.example.common.utils.GridDecoration;
import com.example.common.widgets.FastGridLayoutManager;

import java.util.HashMap;
import java.util.List;

/**
 * 升级店铺
 */
public class UpgradeShopActivity extends BaseListActivity {

    /**
     * Created in getAdapter and then used by both the click handler and loadListData.
     */
    private UpgradeShopAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UpgradeShopActivity.class));
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        titlebar.setDefalutTtitle("升级店铺");
        mAdapter = new UpgradeShopAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SeckillListBean bean = mAdapter.getItem(position);
            // Passes the item's tb_id and spu_id, unboxed to int, to the detail screen.
            ProductDetailActivity.start(mActivity, bean.tb_id.intValue(), bean.spu_id.intValue());
        });
        return mAdapter;
    }

    @Override
    public void onEvent(EventBusBean busBean) {
        super.onEvent(busBean);
        if (busBean instanceof KSEventBusBean.RefreshChoose) {
            // Other events get only the base-class handling called above.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void loadListData() {
        HashMap<String, Object> map = new HashMap<>();
        RetrofitClient.createApi(ApiStore.class).seckillList(map)
                .compose(RxHelper.<List<SeckillListBean>>handleResult())
                .subscribe(new BaseObserver<List<SeckillListBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<SeckillListBean> data) {
                        // setNewData is used rather than addData, so a second page load replaces
                        // the first instead of appending to it.
                        setEnd(data);
                        mAdapter.setNewData(data);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // finishLoad is called after the base class has handled the error message
                        // and code.
                        finishLoad();
                    }
                });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new FastGridLayoutManager(mActivity, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // The 2 here matches the span count set in getLayoutManager.
        return new GridDecoration(false, 12, 2);
    }
}
