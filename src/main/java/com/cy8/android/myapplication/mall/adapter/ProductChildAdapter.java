/*
 * Binds SeckillListBean items into item_product_child cells with a poster, a name and an
 * HTML-styled price. Tapping a cell opens ProductDetailActivity with the item's tb_id and spu_id
 * plus the cid given to the adapter.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.SeckillListBean;
import com.cy8.android.myapplication.mall.productMall.ProductDetailActivity;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.GlideUtil;

import java.util.List;

public class ProductChildAdapter extends BaseQuickAdapter<SeckillListBean, BaseViewHolder> {
    //数据id
    private int cid;

    /**
     * The cid is fixed at construction and shared by every row.
     */
    public ProductChildAdapter(List<SeckillListBean> data, int cid) {
        super(R.layout.item_product_child, data);
        this.cid = cid;
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillListBean item) {
        ImageView ivPoster = helper.getView(R.id.img_good);
        GlideUtil.loadImagePlace(mContext, item.productPackage.pics, ivPoster);
        helper.setText(R.id.tv_good_name, item.productPackage.name);
        // Example: price 99 becomes " <big>99</big> <small>糖果</small>", so the number is drawn
        // larger than the unit after it.
        helper.setText(R.id.tv_price, Html.fromHtml(" <big>" + item.price + "</big> <small>糖果</small>"));///给TextView赋值
        helper.getConvertView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ProductDetailActivity.start(mContext,item.tb_id,item.spu_id,cid);
            }
        });
    }
}
