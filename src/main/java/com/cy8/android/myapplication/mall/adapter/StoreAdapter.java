/*
 * Binds each shop to a row with its avatar, name, intro and total sales, and nests a horizontal
 * list of up to three of the shop's products rendered by StoreChildAdapter. The shop's user_id
 * goes down to the child adapter, where it picks which product detail screen a tap opens.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.ShopListBean;
import com.cy8.android.myapplication.mall.data.StoreSpuBean;
import com.example.common.utils.GlideUtil;

import java.util.List;

public class StoreAdapter extends BaseQuickAdapter<ShopListBean, BaseViewHolder> {

    public StoreAdapter() {
        super(R.layout.item_store);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopListBean item) {
        ImageView img = holder.getView(R.id.img_shop);
        TextView tv_sale_count = holder.getView(R.id.tv_sale_count);
        RecyclerView recyclerView = holder.getView(R.id.good_list);
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_detail, item.getIntro())
                .setText(R.id.tv_sale_count, "总销量 "+item.getSales_volume());
        GlideUtil.loadImagePlace(mContext, item.getAvatar(), img);

        // A fresh layout manager and child adapter are made on every bind, because the holder may
        // be recycled from a row that showed a different shop.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        List<StoreSpuBean> allData = item.getSpus();
        List<StoreSpuBean> midData;
        // Only the first three products are kept: five products give indices 0 to 2, while two
        // products pass through as the whole list.
        if(allData.size() > 3){
            midData = allData.subList(0, 3);
        }else {
            midData = allData;
        }
        StoreChildAdapter adapter = new StoreChildAdapter(midData, item.getUser_id());
        recyclerView.setAdapter(adapter);
    }
}
