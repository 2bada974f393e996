/*
 * Binds ProductGroupBean items into item_product_group rows with a poster, a name, the available
 * and held counts, and one status text shared by all rows.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.ProductGroupBean;
import com.example.common.utils.GlideUtil;

public class ProductGroupAdapter extends BaseQuickAdapter<ProductGroupBean, BaseViewHolder> {
    /**
     * Null until setStatus is called, and every row shows the same value.
     */
    private String status;

    public ProductGroupAdapter() {
        super(R.layout.item_product_group);
    }

    /**
     * Does not refresh the list, so rows already bound keep the old text until they are bound
     * again.
     */
    public void setStatus(String status) {
        this.status = status;
    }
    @Override
    protected void convert(BaseViewHolder helper, ProductGroupBean item) {
        ImageView ivPoster = helper.getView(R.id.iv_poster);
        GlideUtil.loadImagePlace(mContext, item.pics, ivPoster);
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_apply_num,"可申请："+item.simul_quantity+"个")
                .setText(R.id.tv_status,status)
                .setText(R.id.tv_applied,"已申请："+item.hold+"个");

    }
}
