/*
 * Binds session tabs with the same layout and labels as SecItemAdapter, but in a palette for a
 * colored backdrop. A selected tab gets corners_white_22 with a dark red title and a white status.
 * Unselected tabs have a transparent background and white-toned text chosen by status. Selection
 * comes only from each bean's isSelect flag.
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
public class SecListItemAdapter extends BaseQuickAdapter<SeckillBean, BaseViewHolder> {
    public SecListItemAdapter() {
        super(R.layout.item_sec_sessions);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillBean item) {
        TextView tvSessions = helper.getView(R.id.tv_sessions);
        TextView tvStatus = helper.getView(R.id.tv_status);
        // Statuses outside 0 to 2 set no label and, when unselected, no colors, so a recycled view
        // keeps its earlier values.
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
            tvSessions.setBackgroundResource(R.drawable.corners_white_22);
            tvSessions.setTextColor(mContext.getResources().getColor(R.color.dark_red));
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tvSessions.setBackgroundResource(R.color.transparent);
            // Example: an unselected ended session (status 2) draws both title and label in
            // white_48, while an upcoming one (status 0) keeps a white title with a white_80
            // label.
            switch (item.status){
                case 0:
                    tvSessions.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.white_80));
                    break;
                case 1:
                    tvSessions.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                    break;
                case 2:
                    tvSessions.setTextColor(mContext.getResources().getColor(R.color.white_48));
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.white_48));
                    break;
            }
        }
    }
}
