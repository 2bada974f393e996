/*
 * Binds each child category to a tile that shows its name and a picture loaded from pic_url
 * through the placeholder image loader.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.CategoryChildBean;
import com.example.common.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class CategoryChildAdapter extends BaseQuickAdapter<CategoryChildBean, BaseViewHolder> {
    public CategoryChildAdapter() {
        super(R.layout.item_category_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryChildBean item) {
        TextView tv_category = helper.getView(R.id.tv_name);
        RoundedImageView img_category = helper.getView(R.id.img_good);

        tv_category.setText(item.getName());
        // Loaded on each bind, so a reused tile gets the picture of the item it now shows.
        GlideUtil.loadImagePlace(mContext, item.getPic_url(), img_category);
    }
}
