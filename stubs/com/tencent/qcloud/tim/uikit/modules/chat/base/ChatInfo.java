// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): plain views over the V2TIM stand-in client.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

/** Who a chat is with: the peer's IM user id, its shown name and the conversation type. */
public class ChatInfo implements Serializable {
    private String chatName;
    private int type;
    private String id;

    public String getChatName() { return chatName; }
    public void setChatName(String chatName) { this.chatName = chatName; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
