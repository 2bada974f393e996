/*
 * Binds stock movement records to list rows showing the product ID, creation time, product name
 * and the stock quantity with a sign in front.
 */
package com.cy8.android.myapplication.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.StockRecordBean;

public class StockRecordAdapter extends BaseQuickAdapter<StockRecordBean, BaseViewHolder> {

    public StockRecordAdapter() {
        super(R.layout.item_stock_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, StockRecordBean item) {
        //1出库   2存入
        String amount = "-";
        // Any action other than 2 keeps the minus sign, so a record with action 2 and stock 5
        // shows "+5", while action 1 with stock 5 shows "-5".
        if(item.action == 2){
            amount = "+";
        }
        holder.setText(R.id.tv_store_id, "商品ID: "+ item.shop_spus);
        holder.setText(R.id.tv_time, item.created_at);
        holder.setText(R.id.tv_goods_name, item.spu.name);
        holder.setText(R.id.tv_num, amount+item.stock);
    }
}
