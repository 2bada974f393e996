/*
 * Lists items by the "name" entry of each map, colouring the row whose name equals tx with
 * color_ff761a and every other row with color_333333.
 */
package com.cy8.android.myapplication.mall.order;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;

import java.util.Map;

/**
 * 公司适配器
 */
public class CompanyAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    String tx ;
    public CompanyAdapter() {
        super(R.layout.item_pop_lc);

    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> particleBeans) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(particleBeans.get("name").toString());
        if (particleBeans.get("name").toString().equals(tx)){
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_ff761a));
        }else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
    }
    /**
     * Only rows bound afterwards use the new value; visible rows keep their colour until the list
     * is refreshed.
     */
    public void setTx(String tx){
        this.tx = tx;
    }
}
