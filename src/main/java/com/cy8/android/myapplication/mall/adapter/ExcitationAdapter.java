/*
 * Lists packages with image, name, held versus allowed quantity, 30-day output and price, plus a
 * status button. The button is registered for child clicks. It is enabled for status 1 and
 * disabled for 0, 2 and 3, and a disabled view receives no clicks, so those rows do not reach the
 * host's handler.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.SeckillListBean;
import com.example.common.utils.GlideUtil;

public class ExcitationAdapter extends BaseQuickAdapter<SeckillListBean, BaseViewHolder> {

    public ExcitationAdapter() {
        super(R.layout.item_excitation);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillListBean item) {
        TextView tv_status = helper.getView(R.id.tv_status);
        ImageView iv_poster = helper.getView(R.id.iv_poster);
        GlideUtil.loadImagePlace(mContext, item.productPackage.pics, iv_poster);

        // With hold_quantity 2 and simul_quantity 5, the holding line reads 持有：2/5个.
        helper.setText(R.id.tv_name, item.productPackage.name)
                .setText(R.id.tv_can_hold, "持有：" + item.productPackage.hold_quantity + "/" + item.productPackage.simul_quantity + "个")
                .setText(R.id.tv_profit, "30天收益：" + item.productPackage.output + " 糖果")
                .setText(R.id.tv_price, item.price).addOnClickListener(R.id.tv_status);

        // 0 not started, 1 buy now, 2 sold out, 3 ended; only 1 enables the button.
        switch (item.status) {
            case 0:
                tv_status.setText("未开始");
                tv_status.setEnabled(false);
                break;
            case 1:
                tv_status.setText("马上抢");
                tv_status.setEnabled(true);
                break;
            case 2:
                tv_status.setText("已抢完");
                tv_status.setEnabled(false);
                break;
            case 3:
                tv_status.setText("已结束");
                tv_status.setEnabled(false);
                break;

        }

    }


}
