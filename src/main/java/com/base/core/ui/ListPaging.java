package com.base.core.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * What BaseListActivity and BaseListFragment share: wiring the list to its refresh layout, and ending a page.
 * The adapter is asked for after bind(), since a screen's getAdapter() may set its own layout manager.
 */
final class ListPaging {
    interface Loader {
        /** true: first page, replace; false: next page, append. */
        void load(boolean refresh);
    }

    static void bind(RecyclerView list, SmartRefreshLayout refreshLayout, RecyclerView.LayoutManager manager,
                     RecyclerView.ItemDecoration decoration, Loader loader) {
        list.setLayoutManager(manager);
        if (decoration != null) list.addItemDecoration(decoration);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loader.load(true);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                loader.load(false);
            }
        });
    }

    /** Ends the refresh/load-more; a page shorter than pageSize (or null) ends loading more. */
    static void end(SmartRefreshLayout refreshLayout, List<?> page, int pageSize) {
        refreshLayout.finishRefresh();
        if (page == null || page.size() < pageSize) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore();
        }
    }
}
