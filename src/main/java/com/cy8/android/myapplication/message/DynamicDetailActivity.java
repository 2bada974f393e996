/*
 * Shows a single dynamic, identified by an id passed in the intent. It fetches that dynamic from
 * the server and adds it as the only row of a DynamicAdapter list, so the row has the same
 * behaviour as in the feed. start writes the id under "dynamicId", initUi creates the adapter, and
 * initData loads the dynamic and adds it to that adapter.
 */
package com.cy8.android.myapplication.message;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.message.adapter.DynamicAdapter;
import com.cy8.android.myapplication.message.data.DynamicBean;

/** One dynamic, shown as its feed row (likes, pictures and comments work as in the list). */
public class DynamicDetailActivity extends BaseActivity {
    private DynamicAdapter adapter;

    /**
     * The extra key "dynamicId" must match the key that initData reads.
     */
    public static void start(Context context, int dynamicId) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("动态详情");
        RecyclerView rv = findViewById(R.id.rv_dynamic);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is kept in a field because the success handler in initData adds the loaded
        // dynamic to it.
        rv.setAdapter(adapter = new DynamicAdapter(rxManager, getSupportFragmentManager()));
    }

    @Override
    public void initData() {
        // If the intent has no id extra, id 0 is requested.
        RetrofitClient.createApi(ApiStore.class).dynamicDetail(getIntent().getIntExtra("dynamicId", 0))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<DynamicBean>(rxManager) {
                    @Override
                    protected void onSuccess(DynamicBean bean) {
                        // The adapter is created empty in initUi, so the appended dynamic becomes
                        // its single row.
                        adapter.addData(bean);
                    }
                });
    }

    @Override
    public void initListener() {
    }
}
