package com.base.core.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RxManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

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

    /**
     * Shows a page that loadListData() asked for: ends it (end), then replaces the adapter's data on a
     * refresh and appends to it otherwise; a failure shows its message and stops the indicators (fail).
     */
    static <T> BaseObserver<List<T>> observer(RxManager rxManager, BaseQuickAdapter<T, ?> adapter, BooleanSupplier refresh,
                                              Consumer<List<T>> end, Runnable fail) {
        return new BaseObserver<List<T>>(rxManager) {
            @Override
            protected void onSuccess(List<T> page) {
                end.accept(page);
                if (refresh.getAsBoolean()) adapter.setNewData(page);
                else adapter.addData(page);
            }

            @Override
            protected void onFailure(String msg, int code) {
                super.onFailure(msg, code);
                fail.run();
            }
        };
    }
}
