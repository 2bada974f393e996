/*
 * Binds each reply into an item_dynamic_reply row with a name line, its content and its formatted
 * creation time. The name line is the writer's name, followed by " 回复 " and the target user's name
 * when the reply has a target user.
 */
package com.cy8.android.myapplication.message.adapter;

import android.content.Context;

import com.base.core.ui.BaseCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.message.data.DynamicCommentBean;
import com.example.common.utils.TimeUtils;

/** Replies under one comment of a dynamic. */
public class DynamicReplyAdapter extends BaseQuickAdapter<DynamicCommentBean, BaseViewHolder> {

    public DynamicReplyAdapter(int uId, Context context, int commentId, BaseCallback<Integer> callback) {
        super(R.layout.item_dynamic_reply);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicCommentBean item) {
        // A reply without a user starts the name line with an empty name. A reply from A to B
        // shows "A 回复 B".
        String name = item.getUser() == null ? "" : item.getUser().name;
        if (item.getTarget_user() != null) name += " 回复 " + item.getTarget_user().name;
        helper.setText(R.id.tv_name, name)
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, TimeUtils.convertTimeToFormat(item.getCreated_at()));
    }
}
