/*
 * Renders one chat message per row, choosing the right-hand bubble for the user's own messages and
 * the left-hand one for others. A time header is shown or hidden by comparing with the row before
 * it in getData(). Type 0 shows text and type 1 an image, and the avatar loads on the chosen side.
 */
package com.cy8.android.myapplication.message.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.message.data.IMMessageBean;
import com.example.common.utils.ChatTimeTools;
import com.example.common.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class ChatAdapter extends BaseQuickAdapter<IMMessageBean, BaseViewHolder> {
    public ChatAdapter() {
        super(R.layout.item_chat);
    }

    @Override
    protected void convert(BaseViewHolder helper, IMMessageBean item) {
        TextView tv_time = helper.getView(R.id.tv_time);
        // Times are in seconds. The header is hidden within 60 s of the previous item in the list.
        // Example: previous 1000, item 1045 hides it; item 1060 shows it.
        int pos = helper.getLayoutPosition();
        // The first row compares against 0, so its header shows unless its own time is under 60.
        long prevTime = pos > 0 ? getData().get(pos - 1).time : 0;
        if (item.time - prevTime < 60) {
            tv_time.setVisibility(View.GONE);
        } else {
            tv_time.setVisibility(View.VISIBLE);
            // The stored seconds are turned into milliseconds before formatting, e.g. 1060 becomes
            // 1060000.
            tv_time.setText(ChatTimeTools.getTimeString(item.time * 1000L));
        }

        RelativeLayout view_left = helper.getView(R.id.view_left);
        RoundedImageView iv_head_left = helper.getView(R.id.iv_head_left);
        TextView tv_txt_left = helper.getView(R.id.tv_txt_left);
        RoundedImageView iv_img_left = helper.getView(R.id.iv_img_left);

        RelativeLayout view_right = helper.getView(R.id.view_right);
        RoundedImageView iv_head_right = helper.getView(R.id.iv_head_right);
        TextView tv_txt_right = helper.getView(R.id.tv_txt_right);
        RoundedImageView iv_img_right = helper.getView(R.id.iv_img_right);

        // Only one side is visible per row; both sides are set each time because rows are reused.
        if (item.isOwn) {
            view_left.setVisibility(View.GONE);
            view_right.setVisibility(View.VISIBLE);

            // Types 0 and 1 each set both the text and image views, so a reused row does not keep
            // the other kind visible.
            if (item.type == 0) {
                tv_txt_right.setVisibility(View.VISIBLE);
                iv_img_right.setVisibility(View.GONE);
                tv_txt_right.setText(item.msgStr);
            } else if (item.type == 1) {
                tv_txt_right.setVisibility(View.GONE);
                iv_img_right.setVisibility(View.VISIBLE);
                GlideUtil.loadFile(iv_img_right, item.imgStr, mContext);
            }
            // The avatar loads for any type, after the content.
            GlideUtil.loadUserImage(iv_head_right, item.headStr, mContext);
        } else {
            view_left.setVisibility(View.VISIBLE);
            view_right.setVisibility(View.GONE);

            // Same choice as on the own side, using the left-hand views.
            if (item.type == 0) {
                tv_txt_left.setVisibility(View.VISIBLE);
                iv_img_left.setVisibility(View.GONE);
                tv_txt_left.setText(item.msgStr);
            } else if (item.type == 1) {
                tv_txt_left.setVisibility(View.GONE);
                iv_img_left.setVisibility(View.VISIBLE);
                GlideUtil.loadFile(iv_img_left, item.imgStr, mContext);
            }
            GlideUtil.loadUserImage(iv_head_left, item.headStr, mContext);
        }
    }
}
