/*
 * Binds window products to rows with the first picture, the name, the yiqiang value, the labels
 * and a ￥ price formatted through ConvertUtils.subToTwo and styled by UIUtils.setPriceSpanAtColor.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.GoodListBean;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.UIUtils;

public class WindowGoodsAdapter extends BaseQuickAdapter<GoodListBean, BaseViewHolder> {

    public WindowGoodsAdapter() {
        super(R.layout.item_mall_goods);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodListBean item) {
        ImageView goodsImg = holder.getView(R.id.img_good);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvPriceCny = holder.getView(R.id.tv_price_cny);
        // The cast is needed because getPics is not typed as a list of String; element 0 must
        // exist.
        GlideUtil.loadImagePlace(mContext, (String) item.getPics().get(0), goodsImg);
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_num, item.getYiqiang());
        holder.setText(R.id.tv_intro, item.getLabels());

        // The CNY line, the compound drawables and the text colour are reset on every bind, so a
        // recycled holder always shows this single price style whatever state the view held
        // before.
        tvPriceCny.setVisibility(View.GONE);
        tvPrice.setCompoundDrawables(null, null, null, null);
        tvPrice.setTextColor(mContext.getResources().getColor(R.color.price_color));
        UIUtils.setPriceSpanAtColor(tvPrice, "￥"+ ConvertUtils.subToTwo(item.getPrice()));

    }
}
