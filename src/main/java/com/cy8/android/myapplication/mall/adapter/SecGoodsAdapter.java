/*
 * Binds SecGoodsBean items into item_sec_goods cards with the product's first picture, its name,
 * its regular price struck through, the discount price and a status button. The button's text and
 * enabled state follow item.status, and its clicks go to the adapter's child-click listener.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.SecGoodsBean;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;

/**
 * 秒杀商品adapter
 */
public class SecGoodsAdapter extends BaseQuickAdapter<SecGoodsBean, BaseViewHolder> {
    public SecGoodsAdapter() {
        super(R.layout.item_sec_goods);
    }

    /**
     * 0  秒杀未开始（即将开始 灰色按钮
     * 1  秒杀进行中（马上抢  主题色按钮
     * 2  秒杀中 卖完了（已抢光 灰色按钮
     * 3  秒杀也结束了 卖完了（已结束 灰色按钮
     */
    @Override
    protected void convert(BaseViewHolder helper, SecGoodsBean item) {

        ImageView imgGood = helper.getView(R.id.iv_poster);
        // Reads the first entry, so spus.pics must not be empty.
        GlideUtil.loadImagePlace(mContext, item.spus.pics.get(0), imgGood);

        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        // setFlags adds strike-through to the paint's existing flag set. This runs on every
        // bind.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);    //中划线
        tvOldPrice.setText("￥" + ConvertUtils.subToTwo(item.spus.price));

        helper.setText(R.id.tv_name, item.spus.name)//商品名字
                .setText(R.id.tv_price, "￥" + ConvertUtils.subToTwo(item.price))//折扣价
                .addOnClickListener(R.id.tv_status);

        TextView tvStatus = helper.getView(R.id.tv_status);
        // Disabled views do not fire clicks, so only status 1 reaches the listener registered
        // above. A status outside 0 to 3 leaves the text and enabled state from the view's
        // previous item.
        switch (item.status) {
            case 0:
                tvStatus.setText("即将开始");
                tvStatus.setEnabled(false);
                break;
            case 1:
                tvStatus.setText("马上抢");
                tvStatus.setEnabled(true);
                break;
            case 2:
                tvStatus.setText("抢光了");
                tvStatus.setEnabled(false);
                break;
            case 3:
                tvStatus.setText("已结束");
                tvStatus.setEnabled(false);
                break;
        }
    }
}
