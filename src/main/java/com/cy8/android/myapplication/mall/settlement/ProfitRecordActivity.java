/*
 * Paged list of profit records for one type string passed in the launch intent. getAdapter reads
 * that type, picks the title for today, wait or any other value, and hands the type to the
 * adapter. loadListData sends the type with limit 20 and an offset, replacing the rows on refresh
 * and appending them otherwise.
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
import com.cy8.android.myapplication.mall.adapter.ProfitRecordAdapter;
import com.cy8.android.myapplication.mall.data.ProfitRecordBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 盈利记录
 */
public class ProfitRecordActivity extends BaseListActivity {
    private ProfitRecordAdapter mAdapter;
    /**
     * Set in getAdapter from the intent and sent unchanged with each page request.
     */
    private String type;

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, ProfitRecordActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The extra must be present: without it type is null and the equals call below throws.
        type=getIntent().getStringExtra("type");
        if(type.equals("today")){
            titlebar.setDefalutTtitle("今日盈利");
        }else if(type.equals("wait")){
            titlebar.setDefalutTtitle("待入账");
        }else{
            // Any type other than today or wait, unknown values included, gets this third title.
            titlebar.setDefalutTtitle("累计盈利");
        }
        mAdapter = new ProfitRecordAdapter();
        mAdapter.setType(type);
        return mAdapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 20);
        params.put("type", type);
        if (isRefresh) {
            params.put("offset", 0);
        } else {
            // For example, after two full pages of 20, the third request uses offset 40.
            params.put("offset", mAdapter.getData().size());
        }
        RetrofitClient.createApi(ApiStore.class).profitRecord(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<ProfitRecordBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<ProfitRecordBean> data) {
                        setEnd(data);
                        // Refresh replaces the rows and a load-more appends them, matching the
                        // offset chosen above.
                        if (isRefresh) {
                            mAdapter.setNewData(data);
                        } else {
                            mAdapter.addData(data);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        finishLoad();
                    }
                });
    }
}
