/*
 * Fills each cell of a post's image grid by loading one image URL into a rounded image view; it
 * holds no state beyond its list of URLs.
 */
package com.cy8.android.myapplication.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.example.common.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class DynamicChildImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DynamicChildImageAdapter() {
        super(R.layout.item_dynamic_child_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideUtil.loadImage((RoundedImageView) helper.getView(R.id.iv_child), item, mContext);
    }
}
