package com.base.core.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.R;
import com.base.core.net.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * The fragment form of BaseListActivity: same paging contract, first page loaded once the view is
 * created, and getEmptyImg() shown in imgEmpty when a refresh leaves the list empty. A custom
 * getContentLayout() needs titlebar, base_view, base_smart, base_list and img_empty (in a FrameLayout).
 */
public abstract class BaseListFragment extends BaseFragment {
    public static final int DEFAULT_PAGE_SIZE = 20;
    protected boolean isRefresh = true;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected TitleBar titlebar;
    protected View base_view;
    protected ImageView imgEmpty;

    public abstract BaseQuickAdapter getAdapter();

    public abstract void loadListData();

    @Override
    public int getContentLayout() {
        return R.layout.core_list;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /** Drawable shown when the list is empty; 0 shows none. */
    public int getEmptyImg() {
        return 0;
    }

    @Override
    public void initUi() {
        titlebar = rootView.findViewById(R.id.titlebar);
        base_view = rootView.findViewById(R.id.base_view);
        imgEmpty = rootView.findViewById(R.id.img_empty);
        refreshLayout = rootView.findViewById(R.id.base_smart);
        recyclerView = rootView.findViewById(R.id.base_list);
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

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isRefresh = true;
        loadListData();
    }

    /** As BaseListActivity.setEnd; after a refresh it also updates the empty image once the adapter has the page. */
    public void setEnd(List<?> page) {
        ListPaging.end(refreshLayout, page, DEFAULT_PAGE_SIZE);
        if (isRefresh && imgEmpty != null && getEmptyImg() != 0) {
            recyclerView.post(() -> {
                RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                boolean empty = adapter == null || adapter.getItemCount() == 0;
                if (empty) imgEmpty.setImageResource(getEmptyImg());
                imgEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
            });
        }
    }

    /** The observer for a page that loadListData() requests of the server: see ListPaging.observer. */
    protected <T> BaseObserver<List<T>> pageObserver(BaseQuickAdapter<T, ?> adapter) {
        return ListPaging.observer(rxManager, adapter, () -> isRefresh, this::setEnd, this::finishLoad);
    }

    public void finishLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
