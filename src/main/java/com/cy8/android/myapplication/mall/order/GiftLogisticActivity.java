/*
 * Shows tracking entries for a gift order's shipment. initUi reads the id, express number, carrier
 * name and type extras, shows the number and carrier, and creates a LogisticAdapter. initData
 * requests getGiftLogistic with the id and a map holding type, and hands the returned list to that
 * adapter, so the adapter must already exist when initData runs.
 */
package com.cy8.android.myapplication.mall.order;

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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 赠送订单的物流
 */
public class GiftLogisticActivity extends BaseActivity {
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.logistic_list)
    RecyclerView logisticList;

    LogisticAdapter adapter;
    String id;
    String express_no;
    String express_name;
    private int type;

    /**
     * The order id, tracking number and carrier name are passed as strings; type is an int passed
     * through to the request.
     */
    public static void startGiftLogisticActivity(Context mActivity, String id, String express_no, String express_name,int type) {
        Intent intent = new Intent(mActivity, GiftLogisticActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("express_no", express_no);
        intent.putExtra("express_name", express_name);
        intent.putExtra("type", type);

        mActivity.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_logistic;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("物流详情");
        id = getIntent().getStringExtra("id");
        express_no = getIntent().getStringExtra("express_no");
        express_name = getIntent().getStringExtra("express_name");
        // Defaults to 0 when the caller gives no type.
        type = getIntent().getIntExtra("type",0);

        tvNumber.setText(express_no);
        tvStyle.setText(express_name);

        logisticList.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new LogisticAdapter(R.layout.item_logistic);
        logisticList.setAdapter(adapter);

    }

    @Override
    public void initData() {
        // type is the only entry in the parameter map sent with the id.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        RetrofitClient.createApi(ApiStore.class).getGiftLogistic(id, map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<LogisticBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<LogisticBean> data) {
                        // setNewData replaces any previous entries with the returned list.
                        adapter.setNewData(data);
                    }
                });
    }

    @Override
    public void initListener() {

    }
}
