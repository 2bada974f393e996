// Stand-in for the app's backend (live rooms): categories, start/restart/close, list, info, gifts, and the IM
// notices a live group gets (10000 closed, 10101/10100 viewer in/out, 10103 gift). Part of the server stand-in.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveRoutes {

    static void register(StubServer s) {
        s.loadJson("live.json");
        ImRelay im = ImRelay.register(s);
        im.onMembers((groupId, user, joined) -> viewer(s, im, groupId, user, joined));
        s.get("api/live/categories", r -> s.table("live_categories"));
        s.get("api/lives", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> live : s.where("lives", "status", 1)) {
                if (r.has("live_category_id") && !StubServer.same(live.get("live_category_id"), r.str("live_category_id"))) continue;
                Map<String, Object> anchor = s.find("users", StubServer.num(live.get("user_id")));
                out.add(StubServer.map("user_id", live.get("user_id"), "im_group_id", live.get("im_group_id"), "title", live.get("title"),
                        "cover", live.get("cover"), "view_num", live.get("view_num"), "user", AccountRoutes.brief(anchor)));
            }
            out.sort((a, b) -> StubServer.num(b.get("view_num")) - StubServer.num(a.get("view_num")));
            return r.page(out);
        });
        s.get("api/live/info", r -> {
            Map<String, Object> live = latest(s, r.num("live_id"));
            if (live == null) throw new StubServer.ApiError(404, "直播间不存在");
            Map<String, Object> me = r.userOrNull(), anchor = s.find("users", StubServer.num(live.get("user_id")));
            boolean follow = me != null && PersonRoutes.follows(s, StubServer.id(me), StubServer.num(live.get("user_id")));
            String stream = (String) live.get("stream_name"), host = s.baseUrl().replaceAll("^http://|/$", "");
            return StubServer.map("user_id", live.get("user_id"), "im_group_id", live.get("im_group_id"), "title", live.get("title"),
                    "cover", live.get("cover"), "start_time", live.get("start_time"), "server_time", StubServer.now(),
                    "view_num", live.get("view_num"), "ticket", live.get("ticket"), "status", live.get("status"), "is_follow", follow,
                    "user", AccountRoutes.brief(anchor), "sender", AccountRoutes.brief(anchor),
                    "play_flv_address", "http://" + host + "/live/" + stream + ".flv",
                    "play_rtmp_address", "rtmp://" + host + "/live/" + stream,
                    "play_hls_address", "http://" + host + "/live/" + stream + ".m3u8");
        });
        s.get("api/live/check", r -> {
            Map<String, Object> live = open(s, r.uid());
            if (live == null) return StubServer.map("restart", false, "status", -1, "server_time", StubServer.now());
            return StubServer.map("title", live.get("title"), "cover", live.get("cover"), "live_category_id", live.get("live_category_id"),
                    "live_category", s.find("live_categories", StubServer.num(live.get("live_category_id"))),
                    "restart", true, "status", live.get("status"), "server_time", StubServer.now());
        });
        s.post("api/live/start", r -> {
            Map<String, Object> u = r.user(), form = form(s, r);
            if (open(s, StubServer.id(u)) != null) throw new StubServer.ApiError(400, "您有未结束的直播，请恢复直播");
            Map<String, Object> live = s.insert("lives", StubServer.map("user_id", StubServer.id(u), "status", 1, "view_num", 0,
                    "max_view_num", 0, "ticket", 0, "im_group_id", u.get("im_user_id"), "start_time", StubServer.now()));
            live.put("stream_name", "live_" + StubServer.id(u) + "_" + StubServer.id(live));
            return started(s, live, form, u);
        });
        s.post("api/live/restart", r -> {
            Map<String, Object> u = r.user(), form = form(s, r), live = open(s, StubServer.id(u));
            if (live == null) throw new StubServer.ApiError(400, "没有可恢复的直播");
            live.put("status", 1);
            return started(s, live, form, u);
        });
        s.post("api/live/close", r -> {
            Map<String, Object> live = open(s, r.uid());
            if (live == null) throw new StubServer.ApiError(400, "没有进行中的直播");
            live.put("status", -1);
            live.put("end_time", StubServer.now());
            long start = time(live.get("start_time")), end = System.currentTimeMillis() / 1000, d = Math.max(0, end - start);
            String duration = String.format("%02d:%02d:%02d", d / 3600, d / 60 % 60, d % 60);
            im.notice((String) live.get("im_group_id"), msg(10000, StubServer.map("im_group_id", live.get("im_group_id"),
                    "ticket", String.valueOf(live.get("ticket")), "live_duration", duration, "max_view_num", live.get("max_view_num"),
                    "view_num", live.get("view_num"), "start_time", start, "end_time", end, "end_status", 1)));
            return StubServer.map("live_duration", duration);
        });
        s.post("api/live/gift", r -> {
            Map<String, Object> u = r.user(), live = latest(s, r.num("live_id"));
            if (live == null || StubServer.num(live.get("status")) != 1) throw new StubServer.ApiError(400, "直播未开始");
            Map<String, Object> gift = s.find("gifts", r.num("reward_item_id"));
            if (gift == null) throw new StubServer.ApiError(404, "礼物不存在");
            int count = Math.max(1, r.num("reward_item_count", 1));
            double price = Double.parseDouble(String.valueOf(gift.get("price"))) * count;
            s.addBalance(StubServer.id(u), "bl", -price, "直播礼物");
            synchronized (live) {
                live.put("ticket", StubServer.num(live.get("ticket")) + (int) Math.round(price));
            }
            im.groupMessage((String) live.get("im_group_id"), u, msg(10103, StubServer.map("im_group_id", live.get("im_group_id"),
                    "user", AccountRoutes.brief(u), "title", gift.get("name"), "count", count,
                    "reward_item", StubServer.map("id", StubServer.id(gift), "icon", gift.get("icon"), "name", gift.get("name"),
                            "price", String.valueOf(gift.get("price")), "currency", "bl"))));
            return StubServer.map("ticket", live.get("ticket"));
        });
    }

    /** A viewer (not the anchor) coming into or leaving a running live's group. */
    private static void viewer(StubServer s, ImRelay im, String groupId, Map<String, Object> user, boolean joined) {
        for (Map<String, Object> live : s.where("lives", "im_group_id", groupId)) {
            if (StubServer.num(live.get("status")) != 1 || StubServer.same(live.get("user_id"), StubServer.id(user))) continue;
            synchronized (live) {
                int n = Math.max(0, StubServer.num(live.get("view_num")) + (joined ? 1 : -1));
                live.put("view_num", n);
                if (joined) live.put("max_view_num", StubServer.num(live.get("max_view_num")) + 1);
            }
            im.notice(groupId, msg(joined ? 10101 : 10100, StubServer.map("im_group_id", groupId, "user", AccountRoutes.brief(user),
                    "desc", joined ? "进入直播间" : "离开直播间", "view_num", live.get("view_num"))));
        }
    }

    /** The form of start and restart: {title, cover, live_category_id}. */
    private static Map<String, Object> form(StubServer s, StubServer.Req r) {
        int category = r.num("live_category_id");
        if (s.find("live_categories", category) == null) throw new StubServer.ApiError(400, "请选择直播分类");
        return StubServer.map("title", r.need("title", "请输入直播标题"), "cover", r.need("cover", "请上传直播封面"),
                "live_category_id", category);
    }

    private static Object started(StubServer s, Map<String, Object> live, Map<String, Object> form, Map<String, Object> u) {
        live.putAll(form);
        String host = s.baseUrl().replaceAll("^http://|/$", "");
        return StubServer.map("user_id", live.get("user_id"), "im_group_id", live.get("im_group_id"), "title", live.get("title"),
                "cover", live.get("cover"), "view_num", live.get("view_num"), "max_view_num", live.get("max_view_num"),
                "ticket", live.get("ticket"), "status", 1, "sender", AccountRoutes.brief(u),
                "push_address", "rtmp://" + host + "/live/" + live.get("stream_name"), "stream_name", live.get("stream_name"));
    }

    /** The user's newest live, in any state. */
    private static Map<String, Object> latest(StubServer s, int userId) {
        List<Map<String, Object>> lives = s.where("lives", "user_id", userId);
        return lives.isEmpty() ? null : lives.get(lives.size() - 1);
    }

    /** The user's live that was not closed or banned (status 0, 1 or 2). */
    private static Map<String, Object> open(StubServer s, int userId) {
        Map<String, Object> live = latest(s, userId);
        return live != null && StubServer.num(live.get("status")) >= 0 ? live : null;
    }

    private static Map<String, Object> msg(int type, Map<String, Object> data) {
        return StubServer.map("type", type, "send_time", StubServer.now(), "data", data);
    }

    private static long time(Object text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(text)).getTime() / 1000;
        } catch (Exception e) {
            return System.currentTimeMillis() / 1000;
        }
    }
}
