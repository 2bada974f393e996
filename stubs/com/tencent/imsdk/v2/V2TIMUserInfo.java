// Stand-in for the Tencent IM SDK V2TIM (com.tencent.imsdk.v2): messages travel through the server stand-in's IM relay.
package com.tencent.imsdk.v2;

import java.util.Map;

public class V2TIMUserInfo {
    String userID, nickName, faceUrl;

    static V2TIMUserInfo of(Map<String, Object> m) {
        V2TIMUserInfo u = new V2TIMUserInfo();
        u.userID = (String) m.get("user_id");
        u.nickName = (String) m.get("nick");
        u.faceUrl = (String) m.get("face");
        return u;
    }

    public String getUserID() { return userID; }

    public String getNickName() { return nickName; }

    public String getFaceUrl() { return faceUrl; }
}
