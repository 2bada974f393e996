// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): plain views over the V2TIM stand-in client.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/** The signed-in user's conversations, newest first, reloaded when one changes. */
public class ConversationLayout extends LinearLayout {
    private TitleBarLayout titleBar;
    private ConversationListLayout list;

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void initDefault() {
        removeAllViews();
        titleBar = new TitleBarLayout(getContext());
        titleBar.setText("会话");
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        list = new ConversationListLayout(getContext());
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        V2TIMManager.getConversationManager().setConversationListener(new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) { load(); }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) { load(); }
        });
        load();
    }

    public TitleBarLayout getTitleBar() { return titleBar; }

    public ConversationListLayout getConversationList() { return list; }

    private void load() {
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                List<ConversationInfo> data = new ArrayList<>();
                for (V2TIMConversation c : result.getConversationList()) {
                    V2TIMMessage last = c.getLastMessage();
                    // Every last message that is not text shows as the image tag here, whatever
                    // its element type, while TUIKit's own conversation list gives voice, video,
                    // file and other message kinds their own labels.
                    String text = last == null ? "" : last.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT ? last.getTextElem().getText() : "[图片]";
                    data.add(new ConversationInfo(c.getUserID(), c.getShowName(), text, c.getUnreadCount(), c.getType() == V2TIMConversation.V2TIM_GROUP));
                }
                list.getAdapter().setData(data);
            }

            @Override
            public void onError(int code, String desc) { }
        });
    }
}
