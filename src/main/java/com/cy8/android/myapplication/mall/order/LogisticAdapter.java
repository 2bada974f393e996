/*
 * Draws each tracking entry as one row of a vertical timeline. The first row hides its top
 * connector and gets the color_F5BE41 line and tips icon. Later rows show the connector with a
 * gray line and gray icon. The last row hides its line, and each row shows the entry's description
 * and time.
 */
package com.cy8.android.myapplication.mall.order;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.LogisticBean;

public class LogisticAdapter extends BaseQuickAdapter<LogisticBean, BaseViewHolder> {
    public LogisticAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticBean item) {
        View line = helper.getView(R.id.line);
        ImageView imgDot = helper.getView(R.id.img_dot);
        // Position 0 is styled as the current step; with a single entry it is both first and last,
        // so it has neither a top connector nor a line.
        if (helper.getLayoutPosition()==0){
            helper.setVisible(R.id.line_top,false);
            line.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_F5BE41));
            imgDot.setImageResource(R.drawable.img_wuliu_tips);
        }else {
            helper.setVisible(R.id.line_top,true);
            line.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_cccccc));
            imgDot.setImageResource(R.drawable.img_wuliu_tips_gray);
        }

        // setGone with false hides the line below the last entry so the timeline ends there.
        if (helper.getLayoutPosition()==mData.size()-1){
            helper.setGone(R.id.line,false);
        }else {
            helper.setGone(R.id.line,true);
        }

        helper.setText(R.id.tv_title,item.getDesc());
        helper.setText(R.id.tv_time,item.getTime());
    }
}
