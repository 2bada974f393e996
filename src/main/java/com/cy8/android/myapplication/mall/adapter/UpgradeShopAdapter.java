/*
 * Binds seckill offers to rows showing the package poster, name, commission percentage, price with
 * its unit label and the remaining count.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.SeckillListBean;
import com.example.common.utils.GlideUtil;

public class UpgradeShopAdapter extends BaseQuickAdapter<SeckillListBean, BaseViewHolder> {

    public UpgradeShopAdapter() {
        super(R.layout.item_upgrade_shop);
    }

    @Override
    protected void convert(BaseViewHolder holder, SeckillListBean item) {
        ImageView img = holder.getView(R.id.iv_poster);
        // The package's pics value is passed whole as the image source; price and surplus come
        // from the offer itself, while every other field comes from productPackage.
        GlideUtil.loadImagePlace(mContext, item.productPackage.pics, img);
        holder.setText(R.id.tv_profit, "带货提成每件" + item.productPackage.commission + "%")
                .setText(R.id.tv_name, item.productPackage.name)
                .setText(R.id.tv_price, item.price + " 糖果")
                .setText(R.id.tv_num, "剩" + item.surplus + "个");
    }
}
