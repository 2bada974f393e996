/*
 * Shows a paged stock log for one item, whose id arrives as an Intent extra. BaseListActivity
 * drives the paging. getAdapter sets the title, the id and the adapter, and loadListData fetches
 * each page with a limit and offset. A refresh replaces the rows and a later page adds to them,
 * depending on isRefresh.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.mall.adapter.StockRecordAdapter;
import com.cy8.android.myapplication.mall.data.StockRecordBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockRecordActivity extends BaseListActivity {


    public static void start(Context context, int id) {
        Intent starter = new Intent(context, StockRecordActivity.class);
        // Read back in getAdapter, which falls back to 0 if the extra is missing.
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    private StockRecordAdapter mAdapter;
    private int id;

    @Override
    public BaseQuickAdapter getAdapter() {
        titlebar.setDefalutTtitle("库存记录");
        // loadListData depends on both id and mAdapter, and both are assigned here.
        id = getIntent().getIntExtra("id", 0);
        mAdapter = new StockRecordAdapter();
        return mAdapter;
    }


    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", DEFAULT_PAGE_SIZE);
        // The offset is the number of rows already shown: a refresh starts at 0, and with 20 rows
        // loaded the next page asks for offset 20.
        map.put("offset", isRefresh ? 0 : mAdapter.getData().size());

        RetrofitClient.createApi(ApiStore.class).stockLog(id, map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<StockRecordBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<StockRecordBean> beans) {
                        // setEnd receives each page before it is shown; a refresh then replaces
                        // the rows and a later page appends them.
                        setEnd(beans);
                        if (isRefresh) {
                            mAdapter.setNewData(beans);
                        } else {
                            mAdapter.addData(beans);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // Ends the loading state after the base failure handling, so a failed page
                        // does not leave the list loading.
                        finishLoad();
                    }
                });
    }
}
