/*
 * Lists goods matching a keyword in a two-column grid, with paging handled by BaseListActivity.
 * loadListData builds the query from the search box with a fixed zone, a page size and an offset,
 * and passes results to pageObserver. The search button starts over from the first page through
 * autoRefresh. Tapping a row opens its detail; the child click sends an add request that, on
 * success, marks the row selected and posts a RefreshChoose event.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.adapter.ChooseCenterGoodsAdapter;
import com.cy8.android.myapplication.mall.data.GoodListBean;
import com.example.common.utils.GridDecoration;
import com.example.common.widgets.FastGridLayoutManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/** Searches the supplier catalogue by name; goods can be added to the shop from the results. */
public class ChooseSearchGoodsActivity extends BaseListActivity {
    private ChooseCenterGoodsAdapter adapter;
    private EditText et_search;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChooseSearchGoodsActivity.class));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_window_search;
    }

    @Override
    public void initUi() {
        // Bound before super.initUi runs, because loadListData reads this field and it must be set
        // before any load starts.
        et_search = findViewById(R.id.et_search);
        super.initUi();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // autoRefresh takes the refresh path of loadListData, so a new keyword loads from offset 0
        // instead of being appended.
        findViewById(R.id.tv_search).setOnClickListener(v -> refreshLayout.autoRefresh());
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        adapter = new ChooseCenterGoodsAdapter();
        adapter.setOnItemClickListener((a, view, position) -> ChooseGoodsDetailActivity.start(mActivity, adapter.getItem(position)));
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // The bean is captured here so the success handler marks this same object.
            GoodListBean bean = adapter.getItem(position);
            RetrofitClient.createApi(ApiStore.class).addGoods(bean.getId())
                    .compose(RxHelper.handleResult())
                    .subscribe(new BaseObserver<Object>(rxManager) {
                        @Override
                        protected void onSuccess(Object data) {
                            showMessage("添加成功");
                            bean.setSelected(1);
                            // Redraws the whole list, since the bean's adapter position is not
                            // tracked after the request.
                            adapter.notifyDataSetChanged();
                            // Posted after the local update; any subscriber to RefreshChoose on
                            // the default bus receives it.
                            EventBus.getDefault().post(new KSEventBusBean.RefreshChoose());
                        }
                    });
        });
        return adapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", et_search.getText().toString().trim());
        // The zone value is fixed, so this screen only ever searches that one zone.
        map.put("zone", "inferior");
        map.put("limit", DEFAULT_PAGE_SIZE);
        // Offset-based paging: a refresh starts at 0, and a load-more starts after the rows
        // already shown, e.g. with 20 rows on screen it asks for offset 20.
        map.put("offset", isRefresh ? 0 : adapter.getData().size());
        RetrofitClient.createApi(ApiStore.class).getSpusInferior(map)
                .compose(RxHelper.handleResult())
                .subscribe(pageObserver(adapter));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new FastGridLayoutManager(mActivity, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // The span count 2 must match the two columns of the layout manager.
        return new GridDecoration(false, 12, 2);
    }
}
