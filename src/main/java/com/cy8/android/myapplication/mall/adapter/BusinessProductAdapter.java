/*
 * Renders each business as a row with logo, name, intro and ongoing text, plus a horizontal strip
 * of at most three of its seckillgoods. Each bind builds a fresh ProductChildAdapter for the
 * nested RecyclerView and passes the business id along with the goods.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.BusinessBean;
import com.cy8.android.myapplication.mall.data.SeckillListBean;
import com.example.common.utils.GlideUtil;

import java.util.List;

public class BusinessProductAdapter extends BaseQuickAdapter<BusinessBean, BaseViewHolder> {

    //营业中商家商品列表
    public BusinessProductAdapter() {
        super(R.layout.item_business_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessBean item) {
        ImageView imgShop = (ImageView) helper.getView(R.id.img_shop);
        RecyclerView rvList = (RecyclerView) helper.getView(R.id.good_list);

        helper.setText(R.id.tv_name,item.name);
        helper.setText(R.id.tv_intro,item.intro);
        helper.setText(R.id.tv_sessions,item.ongoing);

        GlideUtil.loadImagePlace(mContext, item.logo, imgShop);
        // A new horizontal layout manager and adapter are set on every bind, because the row view
        // may be reused for another business.
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));


        List<SeckillListBean> mList = item.seckillgoods;
        // Five goods are cut to the first three; three or fewer pass through whole. subList
        // returns a view onto the item's own list, not a copy.
        if (mList.size() > 3) {
            mList = mList.subList(0, 3);
        }

        ProductChildAdapter adapter1 = new ProductChildAdapter(mList, item.id);
        rvList.setAdapter(adapter1);
    }
}
