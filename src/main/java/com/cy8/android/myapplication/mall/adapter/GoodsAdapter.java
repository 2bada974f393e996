/*
 * Renders a goods card with image, name, yiqiang text, labels and price, and opens the goods
 * detail screen for the item when the card is tapped. The isDeduction flag, set through
 * setDeduction, decides for every card whether the deduction line shows. It is read during
 * binding, so changing it affects only rows bound afterwards unless the host refreshes the list.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class GoodsAdapter extends BaseQuickAdapter<GoodListBean, BaseViewHolder> {
    /**
     * False by default, so the deduction line stays hidden unless a host turns it on.
     */
    private boolean isDeduction = false;

    public GoodsAdapter() {
        super(R.layout.item_mall_goods);
    }

    public void setDeduction(boolean deduction) {
        isDeduction = deduction;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodListBean item) {
        ImageView imgGood = (ImageView) helper.getView(R.id.img_good);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvPriceCny = helper.getView(R.id.tv_price_cny);

        LinearLayout view_deduction = helper.getView(R.id.view_deduction);
        TextView tv_deduction = helper.getView(R.id.tv_deduction);

        GlideUtil.loadImagePlace(mContext, item.getPics().get(0), imgGood);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_num, item.getYiqiang());
        helper.setText(R.id.tv_intro, item.getLabels());

        if(!isDeduction ){
            view_deduction.setVisibility(View.GONE);
        }else {
            view_deduction.setVisibility(View.VISIBLE);
            tv_deduction.setText("可抵用"+ConvertUtils.subToTwo(item.getDeduction_cny())+"元");
        }

        // The card's listener is replaced on each bind, so a tap opens the id of the item the card
        // shows now.
        helper.getConvertView().setOnClickListener(new NoDoubleClickListener(){
            @Override
            public void onNoDoubleClick(View v) {
                GoodsDetailActivity.start(mContext, item.getId());
            }
        });
        // The CNY line, compound drawables and price color are reset on every bind, so no styling
        // carries over from the row's earlier use.
        tvPriceCny.setVisibility(View.GONE);
        tvPrice.setCompoundDrawables(null,null,null,null);
        tvPrice.setTextColor(mContext.getResources().getColor(R.color.price_color));
        UIUtils.setPriceSpanAtColor(tvPrice,"￥"+ ConvertUtils.subToTwo(item.getPrice()));
    }
}
