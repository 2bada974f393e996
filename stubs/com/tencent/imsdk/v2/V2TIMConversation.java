// Stand-in for the Tencent IM SDK V2TIM (com.tencent.imsdk.v2): messages travel through the server stand-in's IM relay.
package com.tencent.imsdk.v2;

import java.util.Map;

/** A one-to-one conversation of the logged-in user with one peer. */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    String userID, showName, faceUrl;
    int unreadCount;
    V2TIMMessage lastMessage;

    static V2TIMConversation of(Map<String, Object> m, String self) {
        V2TIMConversation c = new V2TIMConversation();
        c.userID = (String) m.get("peer");
        c.showName = (String) m.get("nick");
        c.faceUrl = (String) m.get("face");
        c.unreadCount = ((Number) m.get("unread")).intValue();
        if (m.get("last") != null) c.lastMessage = V2TIMMessage.of(V2TIMManager.asMap(m.get("last")), self);
        return c;
    }

    public String getConversationID() { return "c2c_" + userID; }

    public int getType() { return V2TIM_C2C; }

    public String getUserID() { return userID; }

    public String getGroupID() { return null; }

    public String getShowName() { return showName; }

    public String getFaceUrl() { return faceUrl; }

    public int getUnreadCount() { return unreadCount; }

    public V2TIMMessage getLastMessage() { return lastMessage; }
}
