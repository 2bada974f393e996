/*
 * Shows a paged list of discounted goods. The base list activity obtains the adapter from
 * getAdapter and calls loadListData. loadListData requests one page from the goods API, then
 * either replaces the adapter's data or extends it. The start of each page is taken from how many
 * items the adapter already holds.
 */
package com.cy8.android.myapplication.mall;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.adapter.PreferentialGoodsAdapter;
import com.cy8.android.myapplication.mall.data.GoodListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreferentialActivity extends BaseListActivity {

    public static void start(Context c) {
        c.startActivity(new Intent(c, PreferentialActivity.class));
    }

    private PreferentialGoodsAdapter adapter;

    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int getContentLayout() {
        return R.layout.activity_preferential;
    }

    @Override
    public void initUi() {
        TransparentBar(base_title);
        tvTitle.setText("9.9特惠专区");
        super.initUi();
    }

    /**
     * The new adapter is kept in a field because loadListData reads its item count to work out the
     * next offset.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        adapter =  new PreferentialGoodsAdapter(20);
        return adapter;
    }

    @Override
    public void initListener() {
        imgReturn.setOnClickListener(v -> finish());
    }

    @Override
    public void loadListData() {
        Map map = new HashMap();
        map.put("limit", DEFAULT_PAGE_SIZE);
        map.put("zone", "normal");
        map.put("type", "20");
        // A refresh always starts at 0. Otherwise the offset is the number of items already shown,
        // so with 40 items loaded the next request starts at 40.
        map.put("offset", isRefresh ? 0 : adapter.getData().size());

        RetrofitClient.createApi(ApiStore.class)
                .getSpus(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<GoodListBean>>(rxManager) {

                    @Override
                    protected void onSuccess(List<GoodListBean> data) {
                        setEnd(data);
                        if (isRefresh) {
                            // An empty refresh clears the previous list.
                            adapter.setNewData(data);
                        } else {
                            // Appending keeps earlier pages, so the adapter's size grows by this
                            // page's length and becomes the next offset.
                            adapter.addData(data);
                        }

                    }

                    @Override
                    protected void onFailure(String message, int errorCode) {
                        super.onFailure(message, errorCode);
                        // The adapter's data is left unchanged on failure, so the next load-more
                        // request asks again from the same offset.
                        finishLoad();
                    }
                });

    }

}
