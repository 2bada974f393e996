/*
 * Binds each task to a single row layout: title, icon, reward text, description, a done/frequency
 * counter and a completion button whose taps are handed to the owning activity.
 */
package com.cy8.android.myapplication.person.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.TaskBean;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;

public class TaskAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {
    public TaskAdapter() {
        super(R.layout.item_task);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, TaskBean item) {
        ImageView imgIcon = viewHolder.getView(R.id.img_icon);
        TextView mTvComplete = viewHolder.getView(R.id.tv_complete);
        TextView mTvWanChengNum = viewHolder.getView(R.id.tv_wancheng_num);

        viewHolder.setText(R.id.tv_title, item.getName());
        GlideUtil.loadImage(imgIcon, item.getIcon(),mContext);
        // Shows the reward formatted by subToFour inside "+%s个糖果".
        viewHolder.setText(R.id.tv_detail, String.format("+%s个糖果", ConvertUtils.subToFour(item.getReward())))
                .setText(R.id.tv_content, item.getIntr());


        // Sign-in tasks hide the done/frequency counter; every other mark shows it.
        if(item.getMark().equals("sign")){
            mTvWanChengNum.setVisibility(View.GONE);
        }else {
            mTvWanChengNum.setVisibility(View.VISIBLE);
        }

        // A task counts as complete once done reaches frequency. For example, frequency 3 with
        // done 3 shows "已完成" and disables the button, while done 2 shows "去完成" and enables it.
        if(item.getFrequency() <= item.getDone()) {
            mTvComplete.setText("已完成");
            mTvComplete.setEnabled(false);
        }else {
            mTvComplete.setText("去完成");
            mTvComplete.setEnabled(true);
        }


        // Registers the button for child clicks so the activity's item-child listener receives the
        // tap; the disabled state set above means Android will not fire it for finished tasks.
        viewHolder.addOnClickListener(R.id.tv_complete);

        mTvWanChengNum.setText(item.getDone()+"/"+item.getFrequency());
    }
}
