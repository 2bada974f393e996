/*
 * Hosts TUIKit's ConversationLayout as the message list screen. initData sets up the layout with
 * defaults, hides its title bar, rounds item avatars, and wires item taps to build a ChatInfo from
 * the tapped conversation and open ChatTUIActivity.
 */
package com.cy8.android.myapplication.message;

import android.view.View;

import butterknife.BindView;

import com.base.core.ui.BaseFragment;
import com.cy8.android.myapplication.R;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ChatTUIFragment extends BaseFragment {

    @BindView(R.id.conversation_layout)
    ConversationLayout conversationLayout;

    @Override
    public void initUi() {

    }

    @Override
    public void initData() {
        // Setup happens in initData, after view binding has filled conversationLayout; initDefault
        // must precede the title bar and list calls.
        conversationLayout.initDefault();
        conversationLayout.getTitleBar().setVisibility(View.GONE);
        conversationLayout.getConversationList().setItemAvatarRadius(5);
        // Every tapped item opens a group or one-to-one (C2C) chat matching the conversation, using its
        // title as name and its id as target.
        conversationLayout.getConversationList().getAdapter().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setChatName(conversationInfo.getTitle());
                // isGroup decides between the SDK's group and C2C conversation type constants.
                chatInfo.setType(conversationInfo.isGroup() ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C);
                chatInfo.setId(conversationInfo.getId());
                // mActivity is the host activity from the base fragment and serves as the launch
                // context.
                ChatTUIActivity.start(mActivity, chatInfo);
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_chat_tui;
    }
}
