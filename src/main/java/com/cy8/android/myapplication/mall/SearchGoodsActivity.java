/*
 * A two-column goods grid filled by keyword search, paged by the base list activity. The search
 * button checks that the box is not blank, marks a refresh and loads the first page. Later pages
 * reuse the last submitted keyword through searchKeyword, not the current text in the box.
 */
package com.cy8.android.myapplication.mall;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.adapter.GoodsAdapter;
import com.cy8.android.myapplication.mall.data.GoodListBean;
import com.example.common.utils.GridDecoration;
import com.example.common.widgets.FastGridLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Goods search: the goods whose name holds the typed word, two per row. */
public class SearchGoodsActivity extends BaseListActivity {
    private GoodsAdapter adapter;
    private EditText etSearch;
    private String searchKeyword;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchGoodsActivity.class));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_search_goods;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The title is set and the search box found here, and loadListData reads that box.
        base_title.setVisibility(View.VISIBLE);
        base_title.setDefalutTtitle("搜索商品");
        etSearch = findViewById(R.id.et_search);
        return adapter = new GoodsAdapter();
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_search).setOnClickListener(v -> {
            if (etSearch.getText().toString().trim().isEmpty()) {
                showMessage("请输入商品名称");
                return;
            }
            isRefresh = true;
            loadListData();
        });
    }

    @Override
    public void loadListData() {
        // A refresh reads the box; a page load reuses the stored keyword, so text typed but not
        // submitted does not change the next page.
        String keyword = isRefresh ? etSearch.getText().toString().trim() : searchKeyword;
        if (keyword == null || keyword.isEmpty()) {
            // With no keyword yet, no request is sent and the loading state is just ended.
            finishLoad();
            return;
        }
        searchKeyword = keyword;
        Map<String, Object> params = new HashMap<>();
        params.put("limit", DEFAULT_PAGE_SIZE);
        params.put("zone", "normal");
        params.put("keyword", keyword);
        // Paging is by count: with 20 goods shown, the next page starts at offset 20.
        params.put("offset", isRefresh ? 0 : adapter.getData().size());
        RetrofitClient.createApi(ApiStore.class).getSpus(params).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<GoodListBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<GoodListBean> data) {
                        // The end-of-list state is updated from the returned page before it
                        // replaces the list on a refresh or is appended on a later page.
                        setEnd(data);
                        if (isRefresh) adapter.setNewData(data);
                        else adapter.addData(data);
                        // The message appears only when a fresh search returns nothing, not when
                        // later pages run out.
                        if (isRefresh && data.isEmpty()) showMessage("没有找到相关商品");
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        finishLoad();
                    }
                });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns, with the grid decoration spacing set to match.
        return new FastGridLayoutManager(mActivity, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new GridDecoration(false, 12, 2);
    }
}
