/*
 * Shows category names in a list where the selected entry stands out: 15sp bold on white, the
 * others 13sp normal on the background color. Both branches set size, typeface and background, so
 * a reused row never keeps the look of its previous item.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.CategoryBean;

public class CategoryAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    public CategoryAdapter() {
        super(R.layout.item_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        if (item.isSelect()) {
            tv_name.setTextSize(15);
            tv_name.setTypeface(null, Typeface.BOLD);
            tv_name.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            tv_name.setTextSize(13);
            tv_name.setTypeface(null, Typeface.NORMAL);
            tv_name.setBackgroundColor(mContext.getResources().getColor(R.color.background));
        }
        tv_name.setText(item.getName());
    }


}
