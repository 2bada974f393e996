/*
 * Binds one comment per row: the writer's name, with a badge when the writer is the video's
 * author, the avatar, text, time, and its replies joined into one text block. A tap opens
 * ReplyDialog; when a reply comes back, it is added to the comment and the row is rebound. A long
 * press on one's own comment asks for confirmation, deletes it through VideoControl and removes
 * the row. The callback passes the delete's count change on to the host.
 */
package com.cy8.android.myapplication.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.core.ui.BaseCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.Comment;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.home.dialog.ReplyDialog;
import com.cy8.android.myapplication.home.dialog.TipsDialog;
import com.cy8.android.myapplication.home.util.VideoControl;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.UIUtils;

import java.util.ArrayList;

/**
 * The comments of one video with their replies. A tap replies to the comment's writer; a long press on
 * one's own comment deletes it and reports -1 to the callback.
 */
public class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    /**
     * User id of the video's author. Comments by that user get the tips_author badge.
     */
    private final int authorId;
    private final Context context;
    private final BaseCallback<Integer> callback;

    public CommentAdapter(int authorId, Context context, BaseCallback<Integer> callback) {
        super(R.layout.item_video_comment);
        this.authorId = authorId;
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getUser().getName());
        tvName.setCompoundDrawables(null, null, item.getUser().getId() == authorId
                ? UIUtils.getCompoundDrawables(mContext, R.drawable.tips_author) : null, null);
        GlideUtil.loadUserImage(helper.getView(R.id.img_head), item.getUser().getAvatar(), mContext);
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getCreated_at());
        StringBuilder replies = new StringBuilder();
        // Each reply becomes one line of the form "writer 回复 target：text", so two replies give two
        // lines. With no replies, the view is hidden.
        if (item.getReplies() != null) {
            for (Comment r : item.getReplies()) {
                if (replies.length() > 0) replies.append('\n');
                replies.append(r.getUser().getName()).append(" 回复 ").append(r.getTarget_user().getName()).append("：").append(r.getContent());
            }
        }
        TextView tvReply = helper.getView(R.id.tv_reply);
        tvReply.setText(replies);
        tvReply.setVisibility(replies.length() > 0 ? View.VISIBLE : View.GONE);

        View rlItem = helper.getView(R.id.rl_item);
        rlItem.setOnClickListener(v -> {
            // The dialog gets the comment id to reply under and the writer's id as the target. The
            // prefix shows who is being answered.
            ReplyDialog dialog = new ReplyDialog(context, item.getId(), "回复@" + item.getUser().getName() + "：", item.getUser().getId());
            dialog.show();
            dialog.setCallback(new BaseCallback<Comment>() {
                @Override
                public void response(Comment reply) {
                    // A comment with no replies gets a new list, so the first reply is kept on the
                    // item and shown when the row is rebound.
                    if (item.getReplies() == null) item.setReplies(new ArrayList<>());
                    item.getReplies().add(reply);
                    notifyItemChanged(helper.getLayoutPosition());
                }
            });
        });
        rlItem.setOnLongClickListener(v -> {
            // Returning false leaves the long press unhandled when no one is logged in or the
            // comment belongs to someone else.
            if (KsstoreSp.getUserBean() == null || item.getUser().getId() != KsstoreSp.getUserBean().getId()) {
                return false;
            }
            TipsDialog tips = new TipsDialog(context);
            tips.show();
            tips.setTitle("", "是否删除该评论？");
            tips.setLeft("取消");
            tips.setRight("删除");
            tips.setListener(new TipsDialog.CommonListener() {
                @Override
                public void right() {
                    VideoControl.deleteComment(item.getId(), new BaseCallback<Integer>() {
                        @Override
                        public void response(Integer delta) {
                            // Finds the row by its item rather than by the bound position, since
                            // rows may have shifted while the dialog was open.
                            remove(getData().indexOf(item));
                            callback.response(delta);
                        }
                    });
                }

                @Override
                public void left() {
                }
            });
            return true;
        });
    }
}
