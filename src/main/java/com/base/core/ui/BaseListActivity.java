package com.base.core.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.R;
import com.base.core.net.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * A pull-to-refresh list screen paged by DEFAULT_PAGE_SIZE. loadListData() reads isRefresh (true: first
 * page, replace; false: next page, append) and reports each page with setEnd(), or finishLoad() on failure.
 * The first page loads when onCreate ends. A custom getContentLayout() needs base_smart and base_list
 * (and titlebar if the screen uses it).
 */
public abstract class BaseListActivity extends BaseActivity {
    public static final int DEFAULT_PAGE_SIZE = 20;
    protected boolean isRefresh = true;
    protected SmartRefreshLayout refreshLayout;
    protected TitleBar titlebar;

    public abstract BaseQuickAdapter getAdapter();

    public abstract void loadListData();

    @Override
    public int getContentLayout() {
        return R.layout.core_list;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRefresh = true;
        loadListData();
    }

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        titlebar = findViewById(R.id.titlebar);
        refreshLayout = findViewById(R.id.base_smart);
        RecyclerView recyclerView = findViewById(R.id.base_list);
        ListPaging.bind(recyclerView, refreshLayout, getLayoutManager(), getItemDecoration(), refresh -> {
            isRefresh = refresh;
            loadListData();
        });
        BaseQuickAdapter adapter = getAdapter();
        if (recyclerView.getAdapter() != adapter) recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    /** Ends the refresh/load-more; a page shorter than DEFAULT_PAGE_SIZE (or null) ends loading more. */
    public void setEnd(List<?> page) {
        ListPaging.end(refreshLayout, page, DEFAULT_PAGE_SIZE);
    }

    /** The observer for a page that loadListData() requests of the server: see ListPaging.observer. */
    protected <T> BaseObserver<List<T>> pageObserver(BaseQuickAdapter<T, ?> adapter) {
        return ListPaging.observer(rxManager, adapter, () -> isRefresh, this::setEnd, this::finishLoad);
    }

    /** Stops the refresh/load-more indicators without touching the data. */
    public void finishLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
