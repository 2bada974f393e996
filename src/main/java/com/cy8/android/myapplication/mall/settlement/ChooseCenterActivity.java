/*
 * Shows a two-column grid of goods from the "inferior" zone, which the user can sort and add to
 * their own selection. loadListData sends the current order_by and sort values with offset paging.
 * The three sort labels rewrite those two fields and call refreshLayout.autoRefresh, which leads
 * back to loadListData, then resetTabUi recolors the labels and the price arrow. Tapping an item
 * opens ChooseGoodsDetailActivity, and a child-view click adds the item through addGoods. A
 * RefreshChoose event reloads the grid.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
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
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.UIUtils;
import com.example.common.widgets.FastGridLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseCenterActivity extends BaseListActivity {
    private ChooseCenterGoodsAdapter mAdapter;
    @BindView(R.id.tv_zonghe)
    TextView tv_zonghe;
    @BindView(R.id.tv_xiaoliang)
    TextView tv_xiaoliang;
    @BindView(R.id.tv_price)
    TextView tv_price;
    /**
     * An empty string means the default ordering; the listeners also set "sales_volume" and
     * "price".
     */
    private String order_by="";
    /**
     * Holds either "desc" or "asc" and starts descending.
     */
    private String sort="desc";

    public static void start(Context context) {
        Intent intent = new Intent(context,ChooseCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        base_title.setVisibility(View.VISIBLE);
        // The title's right-hand search icon opens ChooseSearchGoodsActivity.
        base_title.setDefalutTtitle("选品中心",R.drawable.ic_window_search_black,v -> {
            ChooseSearchGoodsActivity.start(mActivity);
        });

        mAdapter = new ChooseCenterGoodsAdapter();
        // Child-view clicks, for whichever child views the adapter registers, add the item instead
        // of opening its details.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            addGoods(mAdapter.getItem(position));
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChooseGoodsDetailActivity.start(mActivity,mAdapter.getItem(position));
        });
        return mAdapter;
    }

    /**
     * On success, marks the bean as selected (1) in place and redraws the list, so the grid
     * updates without a new request.
     */
    private void addGoods(GoodListBean bean){
        RetrofitClient.createApi(ApiStore.class).addGoods(bean.getId())
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("添加成功");
                        bean.setSelected(1);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        // ChooseGoodsDetailActivity posts this event after adding goods, so the grid reloads the
        // item's selected state from the server.
        if (event instanceof KSEventBusBean.RefreshChoose) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", DEFAULT_PAGE_SIZE);
        map.put("zone", "inferior");
        map.put("order_by",order_by);
        map.put("sort",sort);

        // Refresh starts at 0; otherwise the offset is the number of loaded items. With 20 items
        // shown, the next page starts at 20.
        map.put("offset", isRefresh ? 0 : mAdapter.getData().size());
        RetrofitClient.createApi(ApiStore.class).getSpusInferior(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<GoodListBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<GoodListBean> data) {
                        setEnd(data);
                        if (isRefresh) {
                            mAdapter.setNewData(data);
                        } else {
                            mAdapter.addData(data);
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        finishLoad();
                    }
                });
    }

    @Override
    public void initListener() {
        tv_zonghe.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Picking a different column resets the order to descending, and tapping the
                // active column again flips it. For example: tapping price gives desc, tapping it
                // again gives asc, and tapping sales then gives desc.
                if (!order_by.equals("")) {
                    sort="desc";
                }else {
                    if (sort.equals("desc")) {
                        sort="asc";
                    }else {
                        sort="desc";
                    }
                }
                // order_by is updated only after the comparison, because the comparison needs the
                // previously active column.
                order_by="";

                refreshLayout.autoRefresh();
                // resetTabUi runs after sort has been updated, so the price arrow shows the new
                // direction.
                resetTabUi(0);
            }
        });
        tv_xiaoliang.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Uses the same rule as the first label, applied to the "sales_volume" column.
                if (!order_by.equals("sales_volume")) {
                    sort="desc";
                }else {
                    if (sort.equals("desc")) {
                        sort="asc";
                    }else {
                        sort="desc";
                    }
                }
                order_by="sales_volume";
                refreshLayout.autoRefresh();
                resetTabUi(1);
            }
        });
        tv_price.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Uses the same rule for "price"; this is the only column whose label shows a
                // direction arrow.
                if (!order_by.equals("price")) {
                    sort="desc";
                }else {
                    if (sort.equals("desc")) {
                        sort="asc";
                    }else {
                        sort="desc";
                    }
                }
                order_by="price";
                refreshLayout.autoRefresh();
                resetTabUi(2);
            }
        });

    }

    /**
     * position 0, 1 and 2 match the three labels, and any other value changes nothing. The price
     * label shows the neutral arrow unless price is the active column.
     */
    public void resetTabUi(int position){
        final int selColor = getResources().getColor(R.color.price_color);
        final int defColor = getResources().getColor(R.color.color_333333);
        Drawable selDrawable0 = UIUtils.getCompoundDrawables(mActivity, R.drawable.youxuan_select_price_default);
        Drawable selDrawable1 = UIUtils.getCompoundDrawables(mActivity, R.drawable.youxuan_select_price_down);
        Drawable selDrawable2 = UIUtils.getCompoundDrawables(mActivity, R.drawable.youxuan_select_price_up);
        if (position==0){
            tv_zonghe.setTextColor(selColor);
            tv_price.setTextColor(defColor);
            tv_xiaoliang.setTextColor(defColor);
            tv_price.setCompoundDrawables(null,null, selDrawable0,null);
        }else if (position==1){
            tv_zonghe.setTextColor(defColor);
            tv_price.setTextColor(defColor);
            tv_xiaoliang.setTextColor(selColor);
            tv_price.setCompoundDrawables(null,null, selDrawable0,null);
        }else if (position==2){
            tv_zonghe.setTextColor(defColor);
            tv_price.setTextColor(selColor);
            tv_xiaoliang.setTextColor(defColor);
            // When price is active, the arrow follows sort: desc shows the down icon and asc shows
            // the up icon.
            if (sort.equals("desc")){
                tv_price.setCompoundDrawables(null,null, selDrawable1,null);
            }else {
                tv_price.setCompoundDrawables(null,null, selDrawable2,null);
            }
        }
    }
    

    @Override
    public int getContentLayout() {
        return R.layout.activity_category_goods;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns, which matches the span count of 2 passed to GridDecoration.
        return new FastGridLayoutManager(mActivity, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new GridDecoration(false, 12, 2);
    }

}
