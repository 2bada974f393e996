/*
 * Shows one merchant's store: a header filled from the store-info request, above a two-column grid
 * of that merchant's goods that BaseListActivity pages through. The merchant id comes in through
 * the "id" extra that start sets. initUi reads it, and it then keys both the header request and
 * every goods page. initData loads the header, and loadListData loads it again on each refresh
 * before asking for goods, so header and list are refetched together. The inherited isRefresh flag
 * chooses the request offset and whether a page replaces the adapter's data or is appended to it.
 */
package com.cy8.android.myapplication.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.adapter.GoodsAdapter;
import com.cy8.android.myapplication.mall.data.GoodListBean;
import com.cy8.android.myapplication.mall.data.StoreInfoBean;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.FastGridLayoutManager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreDetailActivity extends BaseListActivity {


    @BindView(R.id.img_poster)
    RoundedImageView img_poster;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_open_time)
    TextView tv_open_time;
    @BindView(R.id.tv_good_total)
    TextView tv_good_total;
    @BindView(R.id.tv_sale_count)
    TextView tv_sale_count;
    @BindView(R.id.img_shop)
    RoundedImageView img_shop;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    private GoodsAdapter adapter;

    /**
     * Opens the screen for one merchant; the id travels as the int extra "id", which initUi reads
     * back.
     */
    public static void start(Context mContext, int id) {
        Intent intent = new Intent(mContext, StoreDetailActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    /**
     * Merchant id from the launching intent, 0 when the extra is absent; it is sent as merchant_id
     * with each goods page and passed to the store-info request.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initUi() {
        // Read before super.initUi, so the id is already set for any work the base setup starts.
        id = getIntent().getIntExtra("id", 0);
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
        super.initUi();
    }

    @Override
    public void initData() {
        // The shared title bar is hidden in initUi, so this back arrow in the layout is the
        // screen's only close control.
        iv_back.setOnClickListener(v -> finish());

        getStoreInfo();
    }


    /**
     * Keeps the adapter in a field so loadListData can read its size for the offset and push pages
     * into it.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        adapter = new GoodsAdapter();
        return adapter;
    }

    @Override
    public void loadListData() {
        // A refresh refetches the header too, so the goods total and sales figures are reloaded
        // along with the first page.
        if (isRefresh) {
            getStoreInfo();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("limit", DEFAULT_PAGE_SIZE);
        map.put("zone", "normal");
        map.put("merchant_id", id);
        // Offset is the number of goods already shown: 0 on refresh; otherwise, with pages of 20
        // and one page loaded, it is 20, so the next page starts at item 20.
        map.put("offset", isRefresh ? 0 : adapter.getData().size());

        RetrofitClient.createApi(ApiStore.class).getSpus(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<GoodListBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<GoodListBean> list) {
                        // setEnd receives every page, an empty one included. An empty first page
                        // clears the adapter, so nothing from before the refresh stays shown.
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
                        // Runs after the base failure handling and ends the loading state, so a
                        // failed page does not leave the list waiting.
                        finishLoad();
                    }
                });

    }

    /**
     * Fetches the merchant header by id and writes name, opening time, goods count and total sales
     * into the bound views; the views are only written in onSuccess, since no failure override is
     * given.
     */
    public void getStoreInfo() {
        RetrofitClient.createApi(ApiStore.class).getStoreInfoByMid(id).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<StoreInfoBean>(rxManager) {
                    @Override
                    protected void onSuccess(StoreInfoBean storeInfoBean) {
                        tv_name.setText(storeInfoBean.name);
                        tv_open_time.setText("开店时间：" + storeInfoBean.created_time);
                        tv_good_total.setText("共 " + storeInfoBean.goods_num + " 件商品");
                        tv_sale_count.setText("总销量：" + storeInfoBean.sales_volume);

                        // The poster is loaded only when pics is non-empty, so without one the
                        // layout's own poster image stays; the logo is always handed to the
                        // placeholder loader.
                        if (!StringUtils.isEmpty(storeInfoBean.pics)) {
                            GlideUtil.loadImage(img_poster, storeInfoBean.pics, mActivity, R.drawable.ic_default_window_bg);
                        }
                        GlideUtil.loadImagePlace(mActivity, storeInfoBean.logo, img_shop);
                    }
                });
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns; the decoration below is also given 2.
        return new FastGridLayoutManager(mActivity, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new GridDecoration(false, 12, 2);
    }
    @Override
    public int getContentLayout() {
        return R.layout.activity_store_detail;
    }
}
