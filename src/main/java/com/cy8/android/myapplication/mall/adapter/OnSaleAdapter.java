/*
 * Binds each ShopGoodsBean into an item_on_shelf row with its cover, product ID, name, stock,
 * price and earned amount. The row's delete and down buttons are passed on as child clicks for the
 * hosting screen to handle.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.ShopGoodsBean;
import com.example.common.utils.GlideUtil;

/**
 * 售卖
 */
public class OnSaleAdapter extends BaseQuickAdapter<ShopGoodsBean, BaseViewHolder> {
    public OnSaleAdapter() {
        super(R.layout.item_on_shelf);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopGoodsBean item) {

        ImageView imgGood = helper.getView(R.id.img_cover);
        // Only the first picture is shown, so each item's spu.pics must hold at least one entry.
        GlideUtil.loadImagePlace(mContext, item.spu.pics.get(0), imgGood);
        helper.setText(R.id.tv_good_id, "商品ID：" + item.spu_id);
        helper.setText(R.id.tv_goods_name, item.spu.name);
        helper.setText(R.id.tv_stock, "库存：" + item.stock );
        helper.setText(R.id.tv_price, "￥" + item.price);
        helper.setText(R.id.tv_bd, "赚" + item.bd_cny + "个8豆");
        helper.addOnClickListener(R.id.tv_delete).addOnClickListener(R.id.tv_down);
    }
}
