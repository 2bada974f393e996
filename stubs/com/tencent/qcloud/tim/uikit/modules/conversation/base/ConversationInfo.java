// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): plain views over the V2TIM stand-in client.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

/** One conversation row: the peer's IM id, its name and the last message text. */
public class ConversationInfo {
    private final String id, title, lastText;
    private final int unread;
    private final boolean group;

    public ConversationInfo(String id, String title, String lastText, int unread, boolean group) {
        this.id = id;
        this.title = title;
        this.lastText = lastText;
        this.unread = unread;
        this.group = group;
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getLastText() { return lastText; }
    public int getUnread() { return unread; }
    public boolean isGroup() { return group; }
}
