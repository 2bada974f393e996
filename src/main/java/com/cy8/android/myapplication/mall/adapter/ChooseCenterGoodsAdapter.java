/*
 * Shows goods a user can pick, each with image, name, buyer count and price. Items whose selected
 * value is 0 show the add area with the bd_cny reward text; any other value hides that area and
 * shows the added label. Taps on the add icon go to the adapter's child-click listener, so the
 * host screen decides what adding does.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.GoodListBean;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.UIUtils;

/**
 * 成为中心商家 定向选择商品
 */
public class ChooseCenterGoodsAdapter extends BaseQuickAdapter<GoodListBean, BaseViewHolder> {

    public ChooseCenterGoodsAdapter() {
        super(R.layout.item_choose_center);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodListBean item) {
        ImageView img_good = helper.getView(R.id.img_good);
        TextView tv_price = helper.getView(R.id.tv_price);

        RelativeLayout view_2 = helper.getView(R.id.view_2);
        TextView tv_added = helper.getView(R.id.tv_added);
        TextView tv_bd = helper.getView(R.id.tv_bd);

        // Each branch sets the visibility of both views, so a recycled row does not keep the
        // previous item's state; tv_bd is only rewritten when the add area is visible.
        if (item.getSelected() == 0) {
            view_2.setVisibility(View.VISIBLE);
            tv_added.setVisibility(View.GONE);
            tv_bd.setText("赚" + item.getBd_cny() + "个8豆");
        } else {
            view_2.setVisibility(View.GONE);
            tv_added.setVisibility(View.VISIBLE);
        }

        GlideUtil.loadImagePlace(mContext, item.getPics().get(0), img_good);
        helper.setText(R.id.tv_name, item.getName());

        // addOnClickListener reports iv_add taps through the adapter's child-click callback with
        // the row position.
        helper.setText(R.id.tv_num, item.getSales_volume() + "人已购").addOnClickListener(R.id.iv_add);

        UIUtils.setPriceSpanAtColor(tv_price, "￥" + ConvertUtils.subToTwo(item.getPrice()));
    }


}
