/*
 * Confirms a flash-sale order. It charges the price passed in the intent, hides the 0豆 deduction
 * and sends the session id along with the goods.
 */
package com.cy8.android.myapplication.mall;

import android.app.Activity;
import android.content.Intent;

import com.cy8.android.myapplication.mall.data.GoodOrderBean;

import java.util.Map;

/** Order confirmation of a flash-sale goods: the flash-sale price, ordered through its session. */
public class SecOrderSureActivity extends OrderSureActivity {

    public static void toOrderSureActivity(Activity activity, GoodOrderBean bean, int tb_id, String price) {
        Intent intent = new Intent(activity, SecOrderSureActivity.class);
        intent.putExtra("goodOrderBean", bean);
        intent.putExtra("tb_id", tb_id);
        intent.putExtra("price", price);
        activity.startActivity(intent);
    }

    @Override
    protected String unitPrice() {
        // A missing "price" extra yields null, which parse turns into a price of 0.
        return getIntent().getStringExtra("price");
    }

    @Override
    protected boolean useDeduction() {
        return false;
    }

    @Override
    protected void putParams(Map<String, Object> map) {
        // spu_id from the base class is kept, and tb_id is added after it.
        super.putParams(map);
        map.put("tb_id", getIntent().getIntExtra("tb_id", 0));
    }
}
