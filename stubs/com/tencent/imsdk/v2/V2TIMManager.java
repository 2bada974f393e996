// Stand-in for the Tencent IM SDK V2TIM (com.tencent.imsdk.v2): messages travel through the server stand-in's IM relay.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The IM client. It reaches the relay at System.getProperty("app.base.url") + "im/...", polls it in
 * a background thread while logged in, and calls every callback and listener on the main Looper.
 */
public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final Gson GSON = new Gson();

    final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    final List<V2TIMSimpleMsgListener> simpleListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMAdvancedMsgListener> advancedListeners = new CopyOnWriteArrayList<>();
    V2TIMGroupListener groupListener;
    V2TIMConversationListener conversationListener;
    private V2TIMSDKListener sdkListener;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "V2TIM-worker");
        t.setDaemon(true);
        return t;
    });
    private volatile String session, loginUser;
    private volatile int generation;

    public static V2TIMManager getInstance() { return INSTANCE; }

    public static V2TIMMessageManager getMessageManager() { return INSTANCE.messageManager; }

    public static V2TIMConversationManager getConversationManager() { return INSTANCE.conversationManager; }

    /**
     * Ignores context, sdkAppID and config and contacts no server: the listener hears onConnecting
     * and then onConnectSuccess on the main Looper, and the result is always true, whereas the SDK
     * can report a failed connection.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        sdkListener = listener;
        if (listener != null) main(() -> { listener.onConnecting(); listener.onConnectSuccess(); });
        return true;
    }

    /**
     * The relay at app.base.url, not the SDK's servers, checks userSig; on success a new
     * generation number is taken and a daemon thread polls for events after the last position the
     * relay returned, until that number changes.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        Map<String, Object> p = new HashMap<>();
        p.put("user_id", userID);
        p.put("user_sig", userSig);
        run("im/login", p, callback, data -> {
            session = (String) data.get("session");
            loginUser = userID;
            int gen = ++generation;
            long after = ((Number) data.get("last")).longValue();
            Thread t = new Thread(() -> poll(gen, after), "V2TIM-poll");
            t.setDaemon(true);
            t.start();
        });
    }

    /**
     * Raising generation makes the running poll thread stop at its next check; if the relay call
     * fails, done never runs, so polling goes on.
     */
    public void logout(V2TIMCallback callback) {
        Map<String, Object> p = new HashMap<>();
        run("im/logout", p, callback, data -> {
            generation++;
            session = null;
            loginUser = null;
        });
    }

    public String getLoginUser() { return loginUser; }

    /** message is the join request text (not needed by the rooms here). */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        Map<String, Object> p = new HashMap<>();
        p.put("group_id", groupID);
        run("im/join", p, callback, null);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        Map<String, Object> p = new HashMap<>();
        p.put("group_id", groupID);
        run("im/quit", p, callback, null);
    }

    /**
     * priority is ignored here and in sendGroupCustomMessage, whereas the SDK sends the message
     * with it.
     */
    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage msg = messageManager.createTextMessage(text);
        return messageManager.send(msg, null, groupID, callback);
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage msg = messageManager.createMessage();
        msg.setCustom(customData);
        return messageManager.send(msg, null, groupID, callback);
    }

    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage msg = messageManager.createMessage();
        msg.setCustom(customData);
        return messageManager.send(msg, userID, null, callback);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (!simpleListeners.contains(listener)) simpleListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) { simpleListeners.remove(listener); }

    public void setGroupListener(V2TIMGroupListener listener) { groupListener = listener; }

    // ------------------------------------------------------------ relay

    interface Done { void accept(Map<String, Object> data) throws Exception; }

    /** Calls the relay off the main thread; callback (a V2TIMCallback or V2TIMValueCallback) answers on the main Looper. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void run(String path, Map<String, Object> params, Object callback, Done done) {
        worker.execute(() -> {
            try {
                Map<String, Object> data = call(path, params);
                if (done != null) done.accept(data);
                if (callback instanceof V2TIMCallback) main(((V2TIMCallback) callback)::onSuccess);
                else if (callback instanceof V2TIMValueCallback) {
                    Object value = data.get("__value");
                    main(() -> ((V2TIMValueCallback) callback).onSuccess(value));
                }
            } catch (RelayError e) {
                if (callback instanceof V2TIMCallback) main(() -> ((V2TIMCallback) callback).onError(e.code, e.getMessage()));
                else if (callback instanceof V2TIMValueCallback) main(() -> ((V2TIMValueCallback) callback).onError(e.code, e.getMessage()));
            } catch (Exception e) {
                if (callback instanceof V2TIMCallback) main(() -> ((V2TIMCallback) callback).onError(6014, String.valueOf(e)));
                else if (callback instanceof V2TIMValueCallback) main(() -> ((V2TIMValueCallback) callback).onError(6014, String.valueOf(e)));
            }
        });
    }

    static class RelayError extends IOException {
        final int code;

        RelayError(int code, String msg) { super(msg); this.code = code; }
    }

    /** One relay request (POST with a JSON body, or GET for im/poll and reads); answers the envelope's data as a map. */
    Map<String, Object> call(String path, Map<String, Object> params) throws IOException {
        // Without the app.base.url system property every relay call fails with code 6014 and the
        // text "no IM server", so no callback ever succeeds in this stub.
        String base = System.getProperty("app.base.url");
        if (base == null) throw new RelayError(6014, "no IM server");
        if (session != null) params.put("session", session);
        boolean get = path.equals("im/poll") || path.equals("im/conversations") || path.equals("im/history");
        StringBuilder url = new StringBuilder(base).append(path);
        if (get) {
            char sep = '?';
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() == null) continue;
                url.append(sep).append(e.getKey()).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                sep = '&';
            }
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(15000);
        if (!get) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) { out.write(GSON.toJson(params).getBytes(StandardCharsets.UTF_8)); }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) try (InputStream i = in) { byte[] b = new byte[4096]; int n; while ((n = i.read(b)) > 0) bytes.write(b, 0, n); }
        Map<String, Object> env = GSON.fromJson(bytes.toString("UTF-8"), new TypeToken<Map<String, Object>>() {}.getType());
        if (env == null) throw new RelayError(6014, "HTTP " + c.getResponseCode());
        int code = ((Number) env.get("code")).intValue();
        if (code != 200) throw new RelayError(code, String.valueOf(env.get("msg")));
        Object data = env.get("data");
        if (data instanceof Map) return (Map<String, Object>) data;
        Map<String, Object> m = new HashMap<>();
        m.put("list", data);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object o) { return (Map<String, Object>) o; }

    @SuppressWarnings("unchecked")
    static List<Object> asList(Object o) { return o == null ? new ArrayList<>() : (List<Object>) o; }

    static void main(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    static String newMsgId() { return UUID.randomUUID().toString().replace("-", ""); }

    String self() { return loginUser; }

    /**
     * Long-polls im/poll with a wait of 2 until gen no longer matches generation; any failure
     * except relay code 6206 retries after 500 ms, while 6206 ends polling for good and reports
     * onUserSigExpired, so the app must log in again to get events.
     */
    private void poll(int gen, long after) {
        while (gen == generation) {
            try {
                Map<String, Object> p = new HashMap<>();
                p.put("after", after);
                p.put("wait", 2);
                Map<String, Object> data = call("im/poll", p);
                if (gen != generation) return;
                for (Object e : asList(data.get("events"))) dispatch(asMap(e));
                after = ((Number) data.get("last")).longValue();
            } catch (RelayError e) {
                if (e.code == 6206 && gen == generation) {
                    generation++;
                    if (sdkListener != null) main(sdkListener::onUserSigExpired);
                    return;
                }
                pause();
            } catch (Exception e) {
                pause();
            }
        }
    }

    private static void pause() {
        try { Thread.sleep(500); } catch (InterruptedException ignored) { }
    }

    /**
     * Only the kinds msg, rest, enter and leave reach listeners, so onMemberInfoChanged and
     * onGroupInfoChanged are never called in this stub; an event of any kind that carries a
     * conversation also goes to the conversation listener.
     */
    private void dispatch(Map<String, Object> e) {
        String kind = (String) e.get("kind");
        String group = (String) e.get("group_id");
        if ("msg".equals(kind)) {
            V2TIMMessage msg = V2TIMMessage.of(asMap(e.get("msg")), self());
            Map<String, Object> from = asMap(e.get("member"));
            main(() -> {
                for (V2TIMSimpleMsgListener l : simpleListeners) {
                    if (msg.groupID != null) {
                        V2TIMGroupMemberInfo m = V2TIMGroupMemberInfo.of(from);
                        if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) l.onRecvGroupTextMessage(msg.msgID, group, m, msg.textElem.text);
                        else if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) l.onRecvGroupCustomMessage(msg.msgID, group, m, msg.customElem.data);
                    } else {
                        V2TIMUserInfo u = V2TIMUserInfo.of(from);
                        if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) l.onRecvC2CTextMessage(msg.msgID, u, msg.textElem.text);
                        else if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) l.onRecvC2CCustomMessage(msg.msgID, u, msg.customElem.data);
                    }
                }
                for (V2TIMAdvancedMsgListener l : advancedListeners) l.onRecvNewMessage(msg);
            });
        } else if ("rest".equals(kind)) {
            byte[] data = android.util.Base64.decode((String) e.get("data"), android.util.Base64.NO_WRAP);
            main(() -> { if (groupListener != null) groupListener.onReceiveRESTCustomData(group, data); });
        } else if ("enter".equals(kind) || "leave".equals(kind)) {
            V2TIMGroupMemberInfo m = V2TIMGroupMemberInfo.of(asMap(e.get("member")));
            main(() -> {
                if (groupListener == null) return;
                if ("enter".equals(kind)) groupListener.onMemberEnter(group, Collections.singletonList(m));
                else groupListener.onMemberLeave(group, m);
            });
        }
        if (e.get("conversation") != null) {
            V2TIMConversation conv = V2TIMConversation.of(asMap(e.get("conversation")), self());
            boolean created = Boolean.TRUE.equals(e.get("new"));
            main(() -> {
                V2TIMConversationListener l = conversationListener;
                if (l == null) return;
                if (created) l.onNewConversation(Collections.singletonList(conv));
                else l.onConversationChanged(Collections.singletonList(conv));
            });
        }
    }
}
