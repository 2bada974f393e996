/*
 * Binds GoodListBean items into item_preferential_good cards with a cover, name, a label line and
 * a price formatted by ConvertUtils.subToTwo. The label text depends on the type given at
 * construction. Tapping a card opens GoodsDetailActivity for that item's id.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.GoodsDetailActivity;
import com.cy8.android.myapplication.mall.data.GoodListBean;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.UIUtils;

/**
 * 特惠
 */
public class PreferentialGoodsAdapter extends BaseQuickAdapter<GoodListBean, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime, and it only picks which label every row gets.
     */
    private int type;

    public PreferentialGoodsAdapter(int type) {
        super(R.layout.item_preferential_good);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodListBean item) {
        ImageView imgGood = helper.getView(R.id.img_good);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvWin = helper.getView(R.id.tv_integral);
        // A type of 20 gives every row the same fixed label; any other value shows the item's
        // giving amount.
        if (type == 20) {
            tvWin.setText("特惠商品");
        } else {
            tvWin.setText("下单奖 " + item.getGiving()+" (0豆)");
        }
        GlideUtil.loadImagePlace(mContext, item.getPics().get(0), imgGood);
        helper.setText(R.id.tv_name, item.getName());
        // Each bind sets a new listener that replaces the one from the view's previous item, so a
        // recycled card opens its current item.
        helper.getConvertView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                GoodsDetailActivity.start(mContext, item.getId());
            }
        });
        tvPrice.setTextColor(mContext.getResources().getColor(R.color.price_color));
        UIUtils.setPriceSpanAtColor(tvPrice, "￥" + ConvertUtils.subToTwo(item.getPrice()));
    }
}
