package com.cy8.android.myapplication.mall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.GoodOrderBean;
import com.cy8.android.myapplication.mall.data.OrderBean;

import java.util.Map;

/**
 * Order confirmation of a goods of the platform's own shop (an order of type 4): it is placed here
 * and paid on FilOrderDetailActivity.
 */
public class FilOrderSureActivity extends OrderSureActivity {

    /** id: the shop goods the detail screen was opened with. */
    public static void starter(Activity activity, GoodOrderBean bean, int id) {
        Intent intent = new Intent(activity, FilOrderSureActivity.class);
        intent.putExtra("goodOrderBean", bean);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public void initUi() {
        super.initUi();
        findViewById(R.id.ll_pay_way).setVisibility(View.GONE);
    }

    @Override
    protected boolean useDeduction() {
        return false;
    }

    @Override
    protected void putParams(Map<String, Object> map) {
        map.put("shop_goods_id", getIntent().getIntExtra("id", 0));
        map.put("type", 4);
    }

    @Override
    protected void afterPlaced(OrderBean bean) {
        FilOrderDetailActivity.start(mActivity, "" + bean.getId());
        finish();
    }
}
