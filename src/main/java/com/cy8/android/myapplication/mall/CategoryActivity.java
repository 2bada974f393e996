/*
 * Shows a list of product categories next to a fragment container holding the selected category's
 * children. initData fetches the categories. On success the first one is marked selected and its
 * child fragment is shown. Clicking another row moves the select flag, records the new index in
 * selectPosition and replaces the fragment. categoryBeans is the same list object handed to the
 * adapter, so it is changed in place and followed by notifyDataSetChanged.
 */
package com.cy8.android.myapplication.mall;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.adapter.CategoryAdapter;
import com.cy8.android.myapplication.mall.data.CategoryBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseActivity {
    private CategoryAdapter mAdapter;
    /**
     * Shared with mAdapter through setNewData. It is cleared and refilled in place rather than
     * reassigned, so the adapter keeps showing the same list.
     */
    private List<CategoryBean> categoryBeans = new ArrayList<>();
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private CategoryChildFragment childFragment;
    /**
     * Index of the selected row. It starts at 0, matching the first item that onSuccess marks as
     * selected.
     */
    private int selectPosition = 0;
    public static void start(Context context) {
        Intent starter = new Intent(context, CategoryActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_category;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("商品分类");
        mAdapter = new CategoryAdapter();
        mAdapter.bindToRecyclerView(rvList);
        mAdapter.setNewData(categoryBeans);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the row that is already selected returns early, so its fragment is not
            // rebuilt.
            if (selectPosition == position) {
                return;
            }
            // Example: with selectPosition 0, tapping row 2 clears row 0's flag, sets row 2's
            // flag, stores 2 and shows row 2's children.
            categoryBeans.get(selectPosition).setSelect(false);
            categoryBeans.get(position).setSelect(true);
            selectPosition = position;
            mAdapter.notifyDataSetChanged();
            setChildFragment(categoryBeans.get(selectPosition));
        });
    }

    @Override
    public void initData() {
        getCategories();
    }

    private void getCategories() {
        RetrofitClient.createApi(ApiStore.class).getCategories().compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<CategoryBean>>(rxManager, false) {
                    @Override
                    protected void onSuccess(List<CategoryBean> data) {
                        categoryBeans.clear();
                        // An empty response leaves the list empty, selects nothing and adds no
                        // child fragment.
                        if (data.size() > 0) {
                            data.get(0).setSelect(true);
                            categoryBeans.addAll(data);
                            setChildFragment(data.get(0));
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void setChildFragment(CategoryBean bean) {

        // A new fragment is built for each selection, and its setters run before the transaction
        // commits.
        childFragment = new CategoryChildFragment();
        childFragment.setId(bean.getId());
        childFragment.setName(bean.getName());
        childFragment.setBannerUrl(bean.getBanner_url());

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes whatever child fragment the container held before.
        transaction.replace(R.id.fragment_container, childFragment);
        transaction.commit();
    }

    @Override
    public void initListener() {

    }
}
