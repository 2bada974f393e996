/*
 * Shows a merchant's store header and its goods in a two-column grid. Each refresh reloads the
 * header through windowStore and the first page of goods through windowStoreGoods, while later
 * pages fetch only goods, starting at the current item count. The header result is kept in
 * storeInfo, which the share button needs. The search button opens WindowSearchActivity for the
 * same userId.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.adapter.WindowGoodsAdapter;
import com.cy8.android.myapplication.mall.data.GoodListBean;
import com.cy8.android.myapplication.mall.data.StoreInfoBean;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.FastGridLayoutManager;

import java.util.HashMap;
import java.util.Map;

/** A merchant's public store: its data and the goods it has on sale. */
public class WindowStoreActivity extends BaseListActivity {
    private WindowGoodsAdapter adapter;
    /**
     * null until the first header load succeeds, and sharing does nothing until then.
     */
    private StoreInfoBean storeInfo;
    /**
     * The store owner's id, used for the header, the goods, search, sharing and item details.
     */
    private int userId;

    public static void start(Context context, int userId) {
        Intent intent = new Intent(context, WindowStoreActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_window_store;
    }

    @Override
    public void initUi() {
        // Set before super.initUi() so it is ready if the base setup starts a load.
        userId = getIntent().getIntExtra("userId", 0);
        super.initUi();
        TransparentBar(base_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_search).setOnClickListener(v -> WindowSearchActivity.start(mActivity, userId));
        findViewById(R.id.iv_share).setOnClickListener(v -> {
            // Tapping share before the header has loaded is ignored.
            if (storeInfo != null) new ShareStoreDialog(mActivity, storeInfo, userId).show();
        });
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        adapter = new WindowGoodsAdapter();
        adapter.setOnItemClickListener((a, view, position) ->
                WindowGoodsDetailActivity.start(mActivity, adapter.getItem(position).getId(), userId));
        return adapter;
    }

    @Override
    public void loadListData() {
        // The header is fetched only on refresh, alongside the goods page, and not when loading
        // more.
        if (isRefresh) getStoreInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("limit", DEFAULT_PAGE_SIZE);
        // A refresh starts at 0, and loading more starts at the current item count, e.g. 40 after
        // two pages of 20.
        map.put("offset", isRefresh ? 0 : adapter.getData().size());
        RetrofitClient.createApi(ApiStore.class).windowStoreGoods(userId, map)
                .compose(RxHelper.handleResult())
                .subscribe(pageObserver(adapter));
    }

    private void getStoreInfo() {
        RetrofitClient.createApi(ApiStore.class).windowStore(userId)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<StoreInfoBean>(rxManager) {
                    @Override
                    protected void onSuccess(StoreInfoBean info) {
                        // Kept for the share dialog.
                        storeInfo = info;
                        ((TextView) findViewById(R.id.tv_name)).setText(info.name);
                        ((TextView) findViewById(R.id.tv_intro)).setText(info.intro);
                        ((TextView) findViewById(R.id.tv_good_total)).setText("共 " + info.goods_num + " 件商品  总销量：" + info.sales_volume);
                        ((TextView) findViewById(R.id.tv_open_time)).setText("开店时间：" + info.created_time);
                        // An empty pics value leaves the poster view as the layout set it.
                        if (!StringUtils.isEmpty(info.pics)) {
                            GlideUtil.loadImage(findViewById(R.id.img_poster), info.pics, mActivity, R.drawable.ic_default_window_bg);
                        }
                        GlideUtil.loadImagePlace(mActivity, info.logo, (ImageView) findViewById(R.id.img_shop));
                    }
                });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new FastGridLayoutManager(mActivity, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new GridDecoration(false, 12, 2);
    }
}
