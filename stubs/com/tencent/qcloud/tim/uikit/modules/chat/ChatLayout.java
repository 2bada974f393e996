// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): plain views over the V2TIM stand-in client.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

import java.util.List;

/** A one-to-one chat: title, the messages, and an input row that sends typed text. */
public class ChatLayout extends LinearLayout {
    private TitleBarLayout titleBar;
    private MessageLayout messageLayout;
    private EditText input;
    private ChatInfo chatInfo;
    private final V2TIMAdvancedMsgListener listener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (chatInfo != null && chatInfo.getId() != null && chatInfo.getId().equals(msg.getUserID())) {
                messageLayout.addMessage(msg);
                V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
            }
        }
    };

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Builds only a title, a message list and a plain text box with a send button, whereas
     * TUIKit's ChatLayout input also offers voice, emoji and more-action panels.
     */
    public void initDefault() {
        removeAllViews();
        titleBar = new TitleBarLayout(getContext());
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(getContext());
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout row = new LinearLayout(getContext());
        input = new EditText(getContext());
        input.setHint("请输入消息");
        row.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(v -> send());
        row.addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TitleBarLayout getTitleBar() { return titleBar; }

    public MessageLayout getMessageLayout() { return messageLayout; }

    /** Shows the recent messages with the peer and then the new ones as they come. */
    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        titleBar.setText(info.getChatName());
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(info.getId(), 50, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                for (int i = list.size() - 1; i >= 0; i--) messageLayout.addMessage(list.get(i));
            }

            @Override
            public void onError(int code, String desc) { }
        });
        V2TIMManager.getMessageManager().markC2CMessageAsRead(info.getId(), null);
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty() || chatInfo == null) return;
        V2TIMMessage msg = V2TIMManager.getMessageManager().createTextMessage(text);
        V2TIMManager.getMessageManager().sendMessage(msg, chatInfo.getId(), null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage sent) {
                input.setText("");
                messageLayout.addMessage(sent);
            }

            @Override
            public void onError(int code, String desc) {
                android.widget.Toast.makeText(getContext(), desc, android.widget.Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void exitChat() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener);
    }
}
