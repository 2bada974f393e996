/*
 * Binds each industry's name into the tv_category text of the item_live_category layout; nothing
 * else in the item is set.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.IndustriesBean;

public class IndustriesAdapter extends BaseQuickAdapter<IndustriesBean, BaseViewHolder> {

    public IndustriesAdapter() {
        super(R.layout.item_live_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndustriesBean item) {
        TextView tv_category = helper.getView(R.id.tv_category);
        tv_category.setText(item.name);
    }
}
