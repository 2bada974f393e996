/*
 * Shows a paged two-column goods grid filtered either by a category id or by a positive type
 * passed in the start intent. Three tabs choose the ordering: default, sales volume and price. A
 * tab click updates the shared order_by and sort fields, calls autoRefresh on the refresh layout
 * and restyles the tabs through resetTabUi. loadListData reads the same two fields for every page
 * request.
 */
package com.cy8.android.myapplication.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.adapter.GoodsAdapter;
import com.cy8.android.myapplication.mall.data.GoodListBean;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.UIUtils;
import com.example.common.widgets.FastGridLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryGoodsActivity extends BaseListActivity {


    @BindView(R.id.tv_zonghe)
    TextView tv_zonghe;
    @BindView(R.id.tv_xiaoliang)
    TextView tv_xiaoliang;
    @BindView(R.id.tv_price)
    TextView tv_price;
    /**
     * Filled in getAdapter and used by loadListData for paging offsets.
     */
    private GoodsAdapter adapter;
    private int cid;
    /**
     * An empty order_by means the default tab. Otherwise it holds "sales_volume" or "price".
     */
    private String order_by = "";
    /**
     * Either "desc" or "asc". It starts as "desc".
     */
    private String sort = "desc";
    /**
     * Positive values filter by type. Zero or negative values filter by cid instead.
     */
    private int type = 0;

    public static void start(Context context, int cId,String title,int type) {
        Intent starter = new Intent(context, CategoryGoodsActivity.class);
        starter.putExtra("cId", cId);
        starter.putExtra("title", title);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        base_title.setVisibility(View.VISIBLE);
        // Intent extras are read here. cid defaults to 0 and type defaults to -1 when absent.
        cid = getIntent().getIntExtra("cId", 0);
        type = getIntent().getIntExtra("type", -1);
        String title =getIntent().getStringExtra("title");
        base_title.setDefalutTtitle(title);
        adapter = new GoodsAdapter();
        // Only type 5 turns on the adapter's deduction mode.
        if(type == 5){
            adapter.setDeduction(true);
        }
        return adapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", DEFAULT_PAGE_SIZE);
        params.put("zone", "normal");
        params.put("order_by", order_by);
        params.put("sort", sort);
        // Example: start(ctx, 12, title, -1) sends type 0 with cate_id 12, while start(ctx, 0,
        // title, 5) sends type 5 and no cate_id.
        if(type>0){
            params.put("type", type);
        }else {
            params.put("type", 0);
            params.put("cate_id", cid);
        }
        // A refresh starts at offset 0. Loading more starts at the number of items already in the
        // adapter.
        params.put("offset", isRefresh ? 0 : adapter.getData().size());
        RetrofitClient.createApi(ApiStore.class).getSpus(params).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<GoodListBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<GoodListBean> data) {
                        setEnd(data);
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
    public int getContentLayout() {
        return R.layout.activity_category_goods;
    }

    @Override
    public void initListener() {
        tv_zonghe.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Switching from another tab resets sort to "desc", and pressing the same tab
                // again flips between "desc" and "asc". Example: price desc, tap price gives price
                // asc, then tap sales gives sales desc.
                if (!order_by.equals("")) {
                    sort = "desc";
                }else{
                    if(sort.equals("desc")){
                        sort = "asc";
                    }else{
                        sort = "desc";
                    }
                }
                // order_by is assigned only after the comparison above, which needs the previous
                // tab's value.
                order_by="";

                // Both fields are already updated here, so the reload and resetTabUi see the new
                // ordering.
                refreshLayout.autoRefresh();
                resetTabUi(0);
            }
        });
        tv_xiaoliang.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same toggle rule as the default tab, keyed on "sales_volume".
                if (!order_by.equals("sales_volume")) {
                    sort = "desc";
                }else{
                    if(sort.equals("desc")){
                        sort = "asc";
                    }else{
                        sort = "desc";
                    }
                }
                order_by = "sales_volume";
                refreshLayout.autoRefresh();
                resetTabUi(1);



            }
        });
        tv_price.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same toggle rule, keyed on "price". Its direction also drives the arrow that
                // resetTabUi draws.
                if (!order_by.equals("price")) {
                    sort = "desc";
                }else{
                    if(sort.equals("desc")){
                        sort = "asc";
                    }else{
                        sort = "desc";
                    }
                }
                order_by = "price";
                refreshLayout.autoRefresh();
                resetTabUi(2);
            }
        });
    }
    /**
     * The chosen tab gets price_color and the other two get color_333333. Only the price tab shows
     * a direction arrow, down for "desc" and up for "asc". Choosing tab 0 or 1 puts the neutral
     * icon back on price. Any value outside 0 to 2 loads the drawables but changes nothing.
     */
    public void resetTabUi(int tab ){

        int colore =getResources().getColor(R.color.price_color);
        int colorh =getResources().getColor(R.color.color_333333);
        Drawable weixuan = UIUtils.getCompoundDrawables(mActivity, R.drawable.youxuan_select_price_default);
        Drawable select_down = UIUtils.getCompoundDrawables(mActivity, R.drawable.youxuan_select_price_down);
        Drawable select_up = UIUtils.getCompoundDrawables(mActivity, R.drawable.youxuan_select_price_up);
        if(tab==0){
            tv_zonghe.setTextColor(colore);
            tv_price.setTextColor(colorh);
            tv_xiaoliang.setTextColor(colorh);
            tv_price.setCompoundDrawables(null, null, weixuan, null);
        }else if(tab==1){
            tv_zonghe.setTextColor(colorh);
            tv_price.setTextColor(colorh);
            tv_xiaoliang.setTextColor(colore);
            tv_price.setCompoundDrawables(null, null, weixuan, null);
        }else if(tab==2){
            tv_zonghe.setTextColor(colorh);
            tv_price.setTextColor(colore);
            tv_xiaoliang.setTextColor(colorh);
            if(sort.equals("desc")){
                tv_price.setCompoundDrawables(null, null, select_down, null);
            }else{
                tv_price.setCompoundDrawables(null, null, select_up, null);
            }

        }

    }
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns, matching the subcategory grid in CategoryChildFragment.
        return new FastGridLayoutManager(mActivity, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new GridDecoration(false,12, 2 );
    }
}
