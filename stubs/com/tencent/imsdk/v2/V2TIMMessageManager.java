// Stand-in for the Tencent IM SDK V2TIM (com.tencent.imsdk.v2): messages travel through the server stand-in's IM relay.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMMessageManager {
    private final V2TIMManager im;

    V2TIMMessageManager(V2TIMManager im) { this.im = im; }

    V2TIMMessage createMessage() {
        V2TIMMessage msg = new V2TIMMessage();
        msg.msgID = V2TIMManager.newMsgId();
        msg.sender = im.self();
        msg.self = true;
        msg.timestamp = System.currentTimeMillis() / 1000;
        return msg;
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage msg = createMessage();
        msg.setText(text);
        return msg;
    }

    /** The path is sent as it is; receivers get it back from getImageElem().getPath(). */
    public V2TIMMessage createImageMessage(String imagePath) {
        // Nothing is uploaded, unlike the SDK, so a local file path reaches receivers only as a
        // path string.
        V2TIMMessage msg = createMessage();
        msg.setImage(imagePath);
        return msg;
    }

    /** To receiver (one-to-one) when groupID is null, else to the group. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // priority, onlineUserOnly and offlinePushInfo are ignored here, unlike the SDK, and the
        // send callback never gets progress calls; receiver is dropped whenever groupID is set.
        return send(message, groupID == null ? receiver : null, groupID, callback);
    }

    String send(V2TIMMessage msg, String to, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        Map<String, Object> p = new HashMap<>();
        msg.fill(p);
        p.put("to", to);
        p.put("group_id", groupID);
        msg.groupID = groupID;
        msg.userID = to;
        im.run("im/send", p, callback, data -> {
            msg.timestamp = ((Number) data.get("timestamp")).longValue();
            msg.nickName = (String) data.get("nick");
            msg.faceUrl = (String) data.get("face");
            data.put("__value", msg);
        });
        return msg.msgID;
    }

    /** Up to count messages with userID, newest first, older than lastMsg when it is given. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        Map<String, Object> p = new HashMap<>();
        p.put("peer", userID);
        p.put("count", count);
        if (lastMsg != null) p.put("before", lastMsg.msgID);
        im.run("im/history", p, callback, data -> {
            List<V2TIMMessage> list = new ArrayList<>();
            for (Object m : V2TIMManager.asList(data.get("list"))) list.add(V2TIMMessage.of(V2TIMManager.asMap(m), im.self()));
            data.put("__value", list);
        });
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        Map<String, Object> p = new HashMap<>();
        p.put("peer", userID);
        im.run("im/read", p, callback, null);
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!im.advancedListeners.contains(listener)) im.advancedListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) { im.advancedListeners.remove(listener); }
}
