/*
 * Binds SeckillBean sessions into item_sec_sessions tabs showing the title and a status label for
 * statuses 0 to 2. A selected tab gets btn_select with a white title and a dark red status. An
 * unselected tab gets a white rounded background with label colors chosen by status. This adapter
 * only reads isSelect and never sets it; SecListItemAdapter uses the same layout and labels with
 * another palette.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.SeckillBean;

/**
 * 秒杀场次adapter
 */
public class SecItemAdapter extends BaseQuickAdapter<SeckillBean, BaseViewHolder> {
    public SecItemAdapter() {
        super(R.layout.item_sec_sessions);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillBean item) {
        TextView tvSessions = helper.getView(R.id.tv_sessions);
        TextView tvStatus = helper.getView(R.id.tv_status);
        // A status outside 0 to 2 sets no label, so the tab keeps whatever the recycled view last
        // showed.
        switch (item.status){
            case 0:
                tvStatus.setText("即将开抢");
                break;
            case 1:
                tvStatus.setText("抢购中");
                break;
            case 2:
                tvStatus.setText("已结束");
                break;
        }
        tvSessions.setText(item.title);
        if (item.isSelect) {
            tvSessions.setBackgroundResource(R.drawable.btn_select);
            tvSessions.setTextColor(mContext.getResources().getColor(R.color.white));
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.dark_red));
        } else {
            tvSessions.setBackgroundResource(R.drawable.corners_white_10);
            // The title uses color_333333 for all three statuses; only the status label color
            // changes.
            switch (item.status){
                case 0:
                   tvSessions.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                   tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    break;
                case 1:
                    tvSessions.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    break;
                case 2:
                    tvSessions.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_bbbbbb));
                    break;
            }
        }
    }
}
