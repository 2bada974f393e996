/*
 * Lists one store's goods filtered by a keyword, two per row. The search button goes through the
 * refresh layout, and loadListData pages through windowStoreGoods for the store's userId. Tapping
 * an item opens WindowGoodsDetailActivity for that goods id and store.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.adapter.WindowGoodsAdapter;
import com.cy8.android.myapplication.mall.data.GoodListBean;
import com.example.common.utils.GridDecoration;
import com.example.common.widgets.FastGridLayoutManager;

import java.util.HashMap;
import java.util.Map;

/** Searches the goods of one store by name. */
public class WindowSearchActivity extends BaseListActivity {
    private WindowGoodsAdapter adapter;
    private EditText et_search;
    /**
     * The keyword of the last refresh; loading more pages reuses it even if the box has been
     * edited since.
     */
    private String keyword = "";
    private int userId;

    public static void start(Context context, int userId) {
        Intent intent = new Intent(context, WindowSearchActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_window_search;
    }

    @Override
    public void initUi() {
        // Set, like et_search, before super.initUi(), so both are ready if the base setup starts a
        // load.
        userId = getIntent().getIntExtra("userId", 0);
        et_search = findViewById(R.id.et_search);
        super.initUi();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Searching triggers a list refresh rather than calling loadListData directly.
        findViewById(R.id.tv_search).setOnClickListener(v -> refreshLayout.autoRefresh());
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
        Map<String, Object> map = new HashMap<>();
        // Only a refresh takes the new text, so every page of one result set uses the same
        // keyword.
        if (isRefresh) keyword = et_search.getText().toString().trim();
        map.put("keyword", keyword);
        map.put("limit", DEFAULT_PAGE_SIZE);
        // A refresh starts at 0, and a further page starts at the number of items already shown,
        // e.g. 20 after one page of 20.
        map.put("offset", isRefresh ? 0 : adapter.getData().size());
        RetrofitClient.createApi(ApiStore.class).windowStoreGoods(userId, map)
                .compose(RxHelper.handleResult())
                .subscribe(pageObserver(adapter));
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
