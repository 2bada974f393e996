// Stand-in for the Tencent IM SDK V2TIM (com.tencent.imsdk.v2): messages travel through the server stand-in's IM relay.
package com.tencent.imsdk.v2;

import android.util.Base64;

import java.util.Map;

public class V2TIMMessage {
    /**
     * Only text, custom and image elements exist in this stub; any other elem from the relay
     * leaves elemType at NONE and every element getter null, where the SDK has further element
     * kinds.
     */
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;

    String msgID, sender, nickName, faceUrl, userID, groupID, cloudCustomData;
    int elemType;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;
    long timestamp;
    boolean self;

    V2TIMMessage() {
    }

    /** A message as the relay sends it, seen by user self. */
    static V2TIMMessage of(Map<String, Object> m, String self) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.msgID = (String) m.get("msg_id");
        msg.sender = (String) m.get("from");
        msg.nickName = (String) m.get("nick");
        msg.faceUrl = (String) m.get("face");
        msg.groupID = (String) m.get("group_id");
        msg.self = msg.sender != null && msg.sender.equals(self);
        if (msg.groupID == null) msg.userID = msg.self ? (String) m.get("to") : msg.sender;
        msg.cloudCustomData = (String) m.get("cloud_custom_data");
        msg.timestamp = ((Number) m.get("timestamp")).longValue();
        String elem = (String) m.get("elem");
        if ("text".equals(elem)) msg.setText((String) m.get("text"));
        else if ("custom".equals(elem)) msg.setCustom(Base64.decode((String) m.get("data"), Base64.NO_WRAP));
        else if ("image".equals(elem)) msg.setImage((String) m.get("path"));
        return msg;
    }

    void setText(String text) { elemType = V2TIM_ELEM_TYPE_TEXT; textElem = new V2TIMTextElem(text); }

    void setCustom(byte[] data) { elemType = V2TIM_ELEM_TYPE_CUSTOM; customElem = new V2TIMCustomElem(data); }

    void setImage(String path) { elemType = V2TIM_ELEM_TYPE_IMAGE; imageElem = new V2TIMImageElem(path); }

    /** The fields the relay's send route takes. */
    void fill(Map<String, Object> p) {
        p.put("msg_id", msgID);
        p.put("cloud_custom_data", cloudCustomData);
        if (elemType == V2TIM_ELEM_TYPE_TEXT) { p.put("elem", "text"); p.put("text", textElem.text); }
        else if (elemType == V2TIM_ELEM_TYPE_CUSTOM) { p.put("elem", "custom"); p.put("data", Base64.encodeToString(customElem.data, Base64.NO_WRAP)); }
        else if (elemType == V2TIM_ELEM_TYPE_IMAGE) { p.put("elem", "image"); p.put("path", imageElem.path); }
    }

    public String getMsgID() { return msgID; }

    public String getSender() { return sender; }

    public String getNickName() { return nickName; }

    public String getFaceUrl() { return faceUrl; }

    /** The peer of a one-to-one message; null for a group message. */
    public String getUserID() { return userID; }

    public String getGroupID() { return groupID; }

    public boolean isSelf() { return self; }

    public int getElemType() { return elemType; }

    public V2TIMTextElem getTextElem() { return textElem; }

    public V2TIMCustomElem getCustomElem() { return customElem; }

    public V2TIMImageElem getImageElem() { return imageElem; }

    /** Seconds since the epoch. */
    public long getTimestamp() { return timestamp; }

    public String getCloudCustomData() { return cloudCustomData; }

    public void setCloudCustomData(String data) { cloudCustomData = data; }
}
