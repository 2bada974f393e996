// Stand-in for the IM service (Tencent IM) behind the V2TIM client stand-in: a relay on the server stand-in.
// Clients log in with their IM user id and sig (users.im_user_id / im_user_sig), join groups, send group and
// one-to-one messages and long-poll im/poll for their events; server routes post group notices through notice()
// and groupMessage().
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ImRelay {
    /** Told when a user joins (true) or quits (false) a group. */
    public interface MemberHook { void changed(String groupId, Map<String, Object> user, boolean joined); }

    private final StubServer s;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Set<String>> groups = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> queues = new HashMap<>();
    private final Map<String, Integer> unread = new HashMap<>();
    private final List<MemberHook> hooks = new ArrayList<>();
    private long seq;

    private ImRelay(StubServer s) { this.s = s; }

    public static ImRelay register(StubServer s) {
        ImRelay im = new ImRelay(s);
        s.post("im/login", im::login);
        s.post("im/logout", r -> { synchronized (im) { im.sessions.remove(r.str("session")); } return StubServer.map(); });
        s.post("im/join", r -> im.join(im.me(r), r.need("group_id", "group_id"), true));
        s.post("im/quit", r -> im.join(im.me(r), r.need("group_id", "group_id"), false));
        s.post("im/send", im::send);
        s.get("im/poll", im::poll);
        s.get("im/conversations", r -> im.conversations(im.me(r)));
        s.get("im/history", im::history);
        s.post("im/read", r -> { synchronized (im) { im.unread.remove(im.me(r) + "|" + r.str("peer")); } return StubServer.map(); });
        return im;
    }

    // ------------------------------------------------------------ for server routes

    public synchronized void onMembers(MemberHook hook) { hooks.add(hook); }

    public synchronized Set<String> members(String groupId) {
        return new LinkedHashSet<>(groups.getOrDefault(groupId, new LinkedHashSet<>()));
    }

    /** Custom data from the server to every member (V2TIMGroupListener.onReceiveRESTCustomData). */
    public synchronized void notice(String groupId, Object payload) {
        for (String m : members(groupId))
            push(m, StubServer.map("kind", "rest", "group_id", groupId, "data", encode(payload)));
    }

    /** A group custom message sent by the server in user's name; every member gets it, the user too. */
    public synchronized void groupMessage(String groupId, Map<String, Object> user, Object payload) {
        String from = (String) user.get("im_user_id");
        Map<String, Object> msg = message(from, null, groupId);
        msg.put("elem", "custom");
        msg.put("data", encode(payload));
        s.insert("im_messages", msg);
        for (String m : members(groupId))
            push(m, StubServer.map("kind", "msg", "group_id", groupId, "msg", msg, "member", member(from)));
    }

    // ------------------------------------------------------------ routes

    private synchronized Object login(StubServer.Req r) {
        String id = r.need("user_id", "user_id");
        List<Map<String, Object>> users = s.where("users", "im_user_id", id);
        // The sig passes only if it equals the string stored on the user, with no expiry, whereas
        // Tencent IM verifies a UserSig that is cryptographically signed and carries an expiry
        // time.
        if (users.isEmpty() || !String.valueOf(users.get(0).get("im_user_sig")).equals(r.str("user_sig")))
            throw new StubServer.ApiError(6206, "UserSig 无效");
        String session = UUID.randomUUID().toString();
        sessions.put(session, id);
        return StubServer.map("session", session, "last", seq);
    }

    private synchronized String me(StubServer.Req r) {
        String id = sessions.get(r.str("session"));
        if (id == null) throw new StubServer.ApiError(6206, "IM 未登录");
        return id;
    }

    private Object join(String me, String groupId, boolean joined) {
        List<MemberHook> told;
        synchronized (this) {
            Set<String> g = groups.computeIfAbsent(groupId, k -> new LinkedHashSet<>());
            if (joined ? !g.add(me) : !g.remove(me)) return StubServer.map();
            for (String m : g)
                push(m, StubServer.map("kind", joined ? "enter" : "leave", "group_id", groupId, "member", member(me)));
            told = new ArrayList<>(hooks);
        }
        List<Map<String, Object>> users = s.where("users", "im_user_id", me);
        if (!users.isEmpty()) for (MemberHook h : told) h.changed(groupId, users.get(0), joined);
        return StubServer.map();
    }

    private synchronized Object send(StubServer.Req r) {
        String me = me(r), groupId = r.str("group_id"), to = r.str("to");
        if (groupId == null && (to == null || s.where("users", "im_user_id", to).isEmpty()))
            throw new StubServer.ApiError(6011, "接收者不存在");
        if (groupId != null && !groups.getOrDefault(groupId, new LinkedHashSet<>()).contains(me))
            throw new StubServer.ApiError(10007, "不在该群组中");
        Map<String, Object> msg = message(me, to, groupId);
        msg.put("msg_id", r.str("msg_id") != null ? r.str("msg_id") : UUID.randomUUID().toString());
        for (String k : new String[]{"elem", "text", "data", "path", "cloud_custom_data"}) msg.put(k, r.str(k));
        s.insert("im_messages", msg);
        if (groupId != null) {
            for (String m : groups.get(groupId))
                if (!m.equals(me)) push(m, StubServer.map("kind", "msg", "group_id", groupId, "msg", msg, "member", member(me)));
        } else {
            boolean created = count(to, me) == 1;
            unread.merge(to + "|" + me, 1, Integer::sum);
            push(to, StubServer.map("kind", "msg", "msg", msg, "member", member(me), "conversation", conversation(to, me), "new", created));
            push(me, StubServer.map("kind", "conv", "conversation", conversation(me, to), "new", created));
        }
        return msg;
    }

    private Object poll(StubServer.Req r) throws InterruptedException {
        long after = (long) r.dbl("after"), end = System.currentTimeMillis() + Math.min(r.num("wait", 0), 10) * 1000L;
        synchronized (this) {
            String me = me(r);
            List<Map<String, Object>> q = queues.computeIfAbsent(me, k -> new ArrayList<>());
            q.removeIf(e -> ((Number) e.get("seq")).longValue() <= after);
            while (q.isEmpty() && System.currentTimeMillis() < end) wait(Math.max(1, end - System.currentTimeMillis()));
            return StubServer.map("events", new ArrayList<>(q), "last", q.isEmpty() ? after : q.get(q.size() - 1).get("seq"));
        }
    }

    private synchronized List<Map<String, Object>> conversations(String me) {
        List<String> peers = new ArrayList<>();
        List<Map<String, Object>> all = s.table("im_messages");
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> m = all.get(i);
            if (m.get("group_id") != null) continue;
            String peer = me.equals(m.get("from")) ? (String) m.get("to") : me.equals(m.get("to")) ? (String) m.get("from") : null;
            if (peer != null && !peers.contains(peer)) peers.add(peer);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (String p : peers) out.add(conversation(me, p));
        return out;
    }

    private synchronized Object history(StubServer.Req r) {
        String me = me(r), peer = r.need("peer", "peer"), before = r.str("before");
        List<Map<String, Object>> out = new ArrayList<>(), all = s.table("im_messages");
        boolean older = before == null;
        for (int i = all.size() - 1; i >= 0 && out.size() < r.num("count", 20); i--) {
            Map<String, Object> m = all.get(i);
            if (!between(m, me, peer)) continue;
            if (older) out.add(m);
            else if (m.get("msg_id").equals(before)) older = true;
        }
        return out;
    }

    // ------------------------------------------------------------ helpers

    private void push(String user, Map<String, Object> event) {
        event.put("seq", ++seq);
        queues.computeIfAbsent(user, k -> new ArrayList<>()).add(event);
        notifyAll();
    }

    private Map<String, Object> message(String from, String to, String groupId) {
        Map<String, Object> p = member(from);
        return StubServer.map("msg_id", UUID.randomUUID().toString(), "from", from, "nick", p.get("nick"), "face", p.get("face"),
                "to", to, "group_id", groupId, "timestamp", System.currentTimeMillis() / 1000);
    }

    private Map<String, Object> member(String imUserId) {
        List<Map<String, Object>> users = s.where("users", "im_user_id", imUserId);
        Map<String, Object> u = users.isEmpty() ? new HashMap<>() : users.get(0);
        return StubServer.map("user_id", imUserId, "nick", u.get("name"), "face", u.get("avatar"));
    }

    private Map<String, Object> conversation(String me, String peer) {
        Map<String, Object> last = null;
        List<Map<String, Object>> all = s.table("im_messages");
        for (int i = all.size() - 1; i >= 0 && last == null; i--) if (between(all.get(i), me, peer)) last = all.get(i);
        Map<String, Object> p = member(peer);
        return StubServer.map("peer", peer, "nick", p.get("nick"), "face", p.get("face"),
                "unread", unread.getOrDefault(me + "|" + peer, 0), "last", last);
    }

    private int count(String a, String b) {
        int n = 0;
        for (Map<String, Object> m : s.table("im_messages")) if (between(m, a, b)) n++;
        return n;
    }

    private static boolean between(Map<String, Object> m, String a, String b) {
        return m.get("group_id") == null && (a.equals(m.get("from")) && b.equals(m.get("to")) || b.equals(m.get("from")) && a.equals(m.get("to")));
    }

    private static String encode(Object payload) {
        String json = payload instanceof String ? (String) payload : StubServer.GSON.toJson(payload);
        return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }
}
