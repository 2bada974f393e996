/*
 * Lists one category's subcategories as a paged two-column grid. The owner must call setId,
 * setName and setBannerUrl before the fragment loads. Each page request sends the stored id with a
 * limit and an offset. Tapping a grid item opens CategoryGoodsActivity for that item with type -1.
 */
package com.cy8.android.myapplication.mall;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.adapter.CategoryChildAdapter;
import com.cy8.android.myapplication.mall.data.CategoryChildBean;
import com.example.common.utils.GridDecoration;
import com.example.common.widgets.FastGridLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryChildFragment extends BaseListFragment {

    private CategoryChildAdapter adapter;
    private int id;
    private String name;
    private String bannerUrl;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Besides creating the adapter, this hides the title bar and paints the refresh layout
        // white.
        titlebar.setVisibility(View.GONE);
        refreshLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        adapter = new CategoryChildAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Uses this.adapter because the lambda's first parameter shadows the field of the same
            // name.
            CategoryChildBean item = this.adapter.getItem(position);
            // Type -1 is not greater than 0, so CategoryGoodsActivity filters its goods by this
            // item's id as cate_id.
            CategoryGoodsActivity.start(mActivity,item.getId(),item.getName(),-1);
        });
        return adapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", DEFAULT_PAGE_SIZE);
        params.put("id", id);
        // A refresh starts at offset 0. Loading more uses the count already shown; for example,
        // with 40 items loaded the next request asks from offset 40.
        params.put("offset", isRefresh ? 0 : adapter.getData().size());
        RetrofitClient.createApi(ApiStore.class).categoryChild(params).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<CategoryChildBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<CategoryChildBean> data) {
                        setEnd(data);
                        // A refresh replaces the grid's data, while a later page is appended after
                        // the existing items.
                        if(isRefresh){
                            adapter.setNewData(data);
                        }else{
                            adapter.addData(data);
                        }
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
        return new FastGridLayoutManager(mActivity, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new GridDecoration(false,5, 2 );
    }
}
