package com.cy8.android.myapplication.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.message.ChatActivity;
import com.example.common.utils.ChatTimeTools;
import com.example.common.utils.GlideUtil;
import com.example.common.widgets.NoDoubleClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Conversation list rows with avatar, unread badge, name, last message and time.
 */
public class ConversationAdapter extends BaseQuickAdapter<V2TIMConversation, BaseViewHolder> {
    Context context;

    public ConversationAdapter(Context context) {
        super(R.layout.item_conversation);
        this.context = context;
    }

    /**
     * Rows are built as Holder so each view creates its badge once and reuses it.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_conversation, parent, false);
        return new Holder(v);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2TIMConversation item) {
        RoundedImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_last_msg = helper.getView(R.id.tv_last_msg);
        TextView tv_last_time = helper.getView(R.id.tv_last_time);

        GlideUtil.loadUserImage(iv_head, item.getFaceUrl(), context);
        ((Holder) helper).badge.setBadgeNumber(item.getUnreadCount());
        helper.setText(R.id.tv_name, item.getShowName());

        // Last-message text is set only for type 1 conversations, and only for image or text
        // elements. Otherwise tv_last_msg keeps its previous value.
        if (item.getType() == 1) {
            V2TIMMessage message = item.getLastMessage();
            int type = message.getElemType();
            switch (type) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                    tv_last_msg.setText("[图片]");
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    tv_last_msg.setText(message.getTextElem().getText());
                    break;
            }
        }
        // The timestamp is in seconds and is multiplied by 1000 for the formatter.
        tv_last_time.setText(ChatTimeTools.getTimeString(item.getLastMessage().getTimestamp() * 1000));
        helper.getConvertView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the chat by the conversation's user id, with its display name.
                ChatActivity.start(context, item.getUserID(), item.getShowName());
            }
        });

    }

    class Holder extends BaseViewHolder {
        Badge badge;

        public Holder(@NonNull View view) {
            super(view);
            FrameLayout fl_head = view.findViewById(R.id.fl_head);
            // The badge is drawn over the avatar frame fl_head.
            badge = new QBadgeView(view.getContext()).bindTarget(fl_head);//绑定目标控件
            badge.setGravityOffset(0, 0, true);//设置其中心点偏移位置
            // The second argument makes the size 12 sp, not pixels.
            badge.setBadgeTextSize(12,true);
            badge.bindTarget(fl_head);
        }

    }
}
