// Stand-in for the Tencent IM SDK V2TIM (com.tencent.imsdk.v2): messages travel through the server stand-in's IM relay.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMGroupListener {
    public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {}

    public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {}

    public void onMemberInfoChanged(String groupID, List<V2TIMGroupMemberChangeInfo> changeInfoList) {}

    public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) {}

    /** Custom data the server sends to the whole group. */
    public void onReceiveRESTCustomData(String groupID, byte[] customData) {}
}
