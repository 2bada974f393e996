/*
 * Shows the tracking history for one shipment. starter packs the order id, tracking number,
 * carrier name and a type flag into the Intent. initUi reads them back, shows the number and
 * carrier, and sets up an empty list. initData sends the id and type to the logistics endpoint and
 * hands the returned entries to the list adapter. initData relies on initUi having run first,
 * because it reads id and type and fills adapter.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.LogisticBean;
import com.cy8.android.myapplication.mall.order.LogisticAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WindowLogisticActivity extends BaseActivity {
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.logistic_list)
    RecyclerView logisticList;
    String id;
    String express_no;
    String express_name;
    LogisticAdapter adapter;

    private int type;

    /**
     * The extra keys here must match the keys read in initUi. A mismatch leaves the field null, or
     * 0 for type, without any error.
     */
    public static void starter(Context context, String id, String express_no, String express_name, int type) {
        Intent intent = new Intent(context, WindowLogisticActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("express_no", express_no);
        intent.putExtra("express_name", express_name);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("物流详情");
        id = getIntent().getStringExtra("id");
        express_no = getIntent().getStringExtra("express_no");
        express_name = getIntent().getStringExtra("express_name");
        // type defaults to 0 when the caller sent no "type" extra. WindowOrderDetailsActivity
        // passes 0 explicitly.
        type=getIntent().getIntExtra("type",0);

        tvNumber.setText(express_no);
        tvStyle.setText(express_name);

        logisticList.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new LogisticAdapter(R.layout.item_logistic);
        logisticList.setAdapter(adapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        // type travels in the parameter map, while id goes separately as the first argument of
        // getWindowLogistic.
        map.put("type",type);

        RetrofitClient.createApi(ApiStore.class)
                .getWindowLogistic(id,map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<LogisticBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<LogisticBean> bean) {
                        // The response replaces the whole list. Only the success path touches the
                        // adapter, so the list stays empty when the request fails.
                        adapter.setNewData(bean);
                    }
                });

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_logistic;
    }
}
