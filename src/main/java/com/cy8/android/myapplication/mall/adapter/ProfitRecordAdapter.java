/*
 * Binds ProfitRecordBean items into item_profit_record rows with the order's picture, number,
 * name, id, quantity and amount. Each row shows either a waiting status or the receipt time,
 * depending on the type set on the adapter.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.ProfitRecordBean;
import com.example.common.utils.GlideUtil;

/**
 * 收益记录
 */
public class ProfitRecordAdapter extends BaseQuickAdapter<ProfitRecordBean, BaseViewHolder> {

    /**
     * Must be set through setType before the first bind, because convert calls equals on it.
     */
    private String type;

    public ProfitRecordAdapter() {
        super(R.layout.item_profit_record);
    }

    public void setType(String type){
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitRecordBean item) {
        ImageView imgCover = helper.getView(R.id.img_cover);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvStatus = helper.getView(R.id.tv_status);
        GlideUtil.loadImagePlace(mContext, item.spu_order.spu_pic, imgCover);
        // Example: "wait" shows the fixed waiting label and hides the time; any other value hides
        // the label and shows receipt_at.
        if (type.equals("wait")){//待收货  已收货
            tvStatus.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            tvStatus.setText("等待买家确认收货");
        }else {
            tvStatus.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(item.receipt_at);
        }
        helper.setText(R.id.tv_order_no, "订单编号: " + item.order_no);
        helper.setText(R.id.tv_goods_name, item.spu_order.spu_name);
        helper.setText(R.id.tv_good_type, "商品ID:" + item.spu_order.order_id);
        helper.setText(R.id.tv_price, item.tg + " 8豆");
        helper.setText(R.id.tv_num, "x" + item.spu_order.num);
    }
}
