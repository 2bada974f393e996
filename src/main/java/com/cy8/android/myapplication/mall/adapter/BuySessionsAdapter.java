/*
 * Draws each session as a tab with its title, a status label taken from the numeric status, and a
 * selected or plain background. The down arrow shows only when the item is marked selected.
 * Selection lives in each SeckillBean's isSelect flag, so code that changes the flag must refresh
 * the adapter before the look changes.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.SeckillBean;

public class BuySessionsAdapter extends BaseQuickAdapter<SeckillBean, BaseViewHolder> {

    public BuySessionsAdapter() {
        super(R.layout.item_buy_sessions);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillBean item) {
        LinearLayout view_bg = helper.getView(R.id.view_bg);
        TextView tv_sessions = helper.getView(R.id.tv_sessions);
        TextView tv_status = helper.getView(R.id.tv_status);

        ImageView iv_down = helper.getView(R.id.iv_down);

        if (item.isSelect) {
            view_bg.setBackgroundResource(R.drawable.ic_gift_buy_select);
            iv_down.setVisibility(View.VISIBLE);
        } else {
            view_bg.setBackgroundResource(R.drawable.ic_gift_buy);
            // INVISIBLE rather than GONE keeps the arrow's space, so the layout does not shift
            // when the selection moves.
            iv_down.setVisibility(View.INVISIBLE);
        }

        tv_sessions.setText(item.title);

        // Status 0 reads not started, 1 in progress and 2 ended.
        switch (item.status) {
            case 2:
                tv_status.setText("已结束");
                break;
            case 1:
                tv_status.setText("进行中");
                break;
            case 0:
                tv_status.setText("未开始");
                break;
        }

    }

}
