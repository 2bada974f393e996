// Stand-in for the Tencent IM SDK V2TIM (com.tencent.imsdk.v2): messages travel through the server stand-in's IM relay.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMConversationManager {
    private final V2TIMManager im;

    V2TIMConversationManager(V2TIMManager im) { this.im = im; }

    /** The user's one-to-one conversations, newest first, count from position nextSeq. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        Map<String, Object> p = new HashMap<>();
        im.run("im/conversations", p, callback, data -> {
            List<Object> all = V2TIMManager.asList(data.get("list"));
            List<V2TIMConversation> page = new ArrayList<>();
            int end = (int) Math.min(all.size(), nextSeq + count);
            for (int i = (int) Math.min(nextSeq, all.size()); i < end; i++)
                page.add(V2TIMConversation.of(V2TIMManager.asMap(all.get(i)), im.self()));
            data.put("__value", new V2TIMConversationResult(page, end, end >= all.size()));
        });
    }

    public void setConversationListener(V2TIMConversationListener listener) { im.conversationListener = listener; }
}
