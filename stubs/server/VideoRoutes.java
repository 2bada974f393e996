// Stand-in server routes of the home area: videos (publish, feeds, search, works, likes, comments, rewards,
// downloads, delete), follows and user search, gifts, task count, topics, ads and the upload token.
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.StubServer.ApiError;
import static server.StubServer.id;
import static server.StubServer.map;
import static server.StubServer.num;
import static server.StubServer.same;

/**
 * Registers the home-area routes (videos, likes, comments, follows, user search, gifts, tasks,
 * topics, ads and the upload token) on the given server, after loading home.json and storing a
 * file for each seeded video URL. The upload token it hands out carries a random UUID where a
 * qiniu upload token carries a URL-safe Base64 HMAC-SHA1 signature of the encoded policy, made
 * with the account's secret key. Its access key is the literal "ak". So qiniu's own upload service
 * cannot verify it.
 */
class VideoRoutes {

    static void register(StubServer s) {
        s.loadJson("home.json");
        for (Map<String, Object> v : s.table("videos"))
            s.putFile(String.valueOf(v.get("url")), ("seed video " + v.get("url")).getBytes(StandardCharsets.UTF_8));
        // videos
        s.get("api/videos", r -> r.page(videos(s, r)));
        s.get("api/videos/{id}", r -> view(s, s.need("videos", r.num("id")), r.userOrNull()));
        s.post("api/videos", r -> publish(s, r));
        s.delete("api/videos/{id}", r -> {
            Map<String, Object> v = own(s, r, "videos", r.num("id"));
            s.remove("videos", id(v));
            return map("id", id(v));
        });
        s.post("api/videos/{id}/downloads", r -> map("download_num", add(s.need("videos", r.num("id")), "download_num", 1)));
        s.post("api/videos/{id}/rewards/{gift}", r -> reward(s, r));
        s.get("api/gifts", r -> s.table("gifts"));
        s.post("api/likes", r -> like(s, r, true));
        s.post("api/likes/cancel", r -> like(s, r, false));
        // comments
        s.get("api/video/comments", r -> comments(s, r));
        s.post("api/video/comments", r -> comment(s, r));
        s.post("api/video/comments/replies", r -> reply(s, r));
        s.delete("api/video/comments/{id}", r -> {
            Map<String, Object> c = own(s, r, "video_comments", r.num("id"));
            for (Map<String, Object> x : s.where("video_comments", "comment_id", id(c))) s.remove("video_comments", id(x));
            s.remove("video_comments", id(c));
            Map<String, Object> v = s.find("videos", num(c.get("video_id")));
            if (v != null) add(v, "comment_num", -1);
            return map("id", id(c));
        });
        s.delete("api/video/comments/replies/{id}", r -> {
            Map<String, Object> c = own(s, r, "video_comments", r.num("id"));
            s.remove("video_comments", id(c));
            return map("id", id(c));
        });
        // follows and users
        s.post("api/users/{id}/follow", r -> follow(s, r.uid(), r.num("id"), true));
        s.delete("api/users/{id}/follow", r -> follow(s, r.uid(), r.num("id"), false));
        s.delete("api/fans/{id}", r -> follow(s, r.num("id"), r.uid(), false));
        s.get("api/users", r -> {
            Map<String, Object> me = r.user();
            String key = r.need("username", "请输入用户名");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : s.table("users"))
                if (String.valueOf(u.get("name")).contains(key)) out.add(PersonRoutes.userView(s, u, me));
            return r.page(out);
        });
        s.get("api/follows", r -> {
            Map<String, Object> me = r.user();
            boolean fans = "fans".equals(r.str("type"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : s.where("follows", fans ? "follow_id" : "user_id", r.num("user_id", id(me)))) {
                Map<String, Object> u = s.find("users", num(f.get(fans ? "user_id" : "follow_id")));
                if (u != null) out.add(0, PersonRoutes.userView(s, u, me));
            }
            return r.page(out);
        });
        // tasks, topics, uploads, ads
        s.get("api/tasks/count", r -> taskCount(s, r.uid()));
        s.get("api/topics", r -> {
            String key = r.str("name") == null ? "" : r.str("name").replace("#", "");
            List<String> out = new ArrayList<>();
            for (Map<String, Object> t : s.table("topics"))
                if (String.valueOf(t.get("name")).contains(key)) out.add(String.valueOf(t.get("name")));
            return out;
        });
        // qiniu's SDK only uploads with a token shaped "ak:sign:urlsafe-base64(policy with scope and deadline)"
        s.get("api/upload/token", r -> { r.user(); return map("token", "ak:" + UUID.randomUUID() + ":" + java.util.Base64.getUrlEncoder()
                .encodeToString("{\"scope\":\"app\",\"deadline\":2000000000}".getBytes(StandardCharsets.UTF_8))); });
        s.get("api/adspaces", r -> s.table("adspaces"));
        s.get("api/adspaces/{id}/ads", r -> ads(s, "adspace_id", r.num("id")));
        s.get("api/ads", r -> ads(s, "type", r.num("type")));
    }

    /** The feed (filter), a search (keywords), a user's works or likes (user_id, type) or one video (video_id), newest first. */
    private static List<Object> videos(StubServer s, StubServer.Req r) {
        Map<String, Object> me = r.userOrNull();
        String filter = r.str("filter"), key = r.str("keywords");
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> all = new ArrayList<>(s.table("videos"));
        if ("like".equals(r.str("type"))) {
            all.clear();
            for (Map<String, Object> l : s.where("likes", "user_id", r.num("user_id")))
                if ("like:video".equals(l.get("target_type")) && s.find("videos", num(l.get("target_id"))) != null)
                    all.add(s.find("videos", num(l.get("target_id"))));
        } else all.sort((a, b) -> id(b) - id(a));
        for (Map<String, Object> v : all) {
            Map<String, Object> author = s.find("users", num(v.get("user_id")));
            if (r.has("video_id") && id(v) != r.num("video_id")) continue;
            if (r.has("user_id") && !"like".equals(r.str("type")) && !same(v.get("user_id"), r.num("user_id"))) continue;
            if ("follow".equals(filter) && (me == null || !PersonRoutes.follows(s, id(me), num(v.get("user_id"))))) continue;
            if ("handpick".equals(filter) && !Boolean.TRUE.equals(v.get("handpick"))) continue;
            if (key != null && !(String.valueOf(v.get("intro")).contains(key)
                    || author != null && String.valueOf(author.get("name")).contains(key))) continue;
            out.add(view(s, v, me));
        }
        if ("like".equals(r.str("type"))) java.util.Collections.reverse(out);
        return out;
    }

    private static Map<String, Object> view(StubServer s, Map<String, Object> v, Map<String, Object> me) {
        Map<String, Object> out = new LinkedHashMap<>(v);
        Map<String, Object> author = s.need("users", num(v.get("user_id")));
        out.put("url", PersonRoutes.url(s, v.get("url")));
        out.put("cover", PersonRoutes.url(s, v.get("cover")));
        out.put("watermark", "");
        out.put("merchant", num(author.get("merchant")));
        out.put("is_like", me != null && liked(s, id(me), id(v), "like:video") != null);
        Map<String, Object> user = AccountRoutes.brief(author);
        user.put("is_follow", me != null && PersonRoutes.follows(s, id(me), id(author)));
        out.put("user", user);
        return out;
    }

    private static Object publish(StubServer s, StubServer.Req r) {
        Map<String, Object> me = r.user();
        String url = r.need("url", "请上传视频"), intro = r.need("intro", "请输入视频描述");
        if (num(me.get("cer_status")) != 1) throw new ApiError(1002, "发布视频需要实名认证");
        Map<String, Object> config = s.table("config").isEmpty() ? map() : s.table("config").get(0);
        int amount = config.get("video") instanceof Map ? num(((Map<?, ?>) config.get("video")).get("amount")) : 0;
        if (amount > 0) {
            s.checkPayPassword(me, r.str("pay_password"));
            s.addBalance(id(me), "bl", -amount, "发布视频");
        }
        String topics = r.str("topics") == null ? "" : r.str("topics");
        for (String t : topics.split(","))
            if (!t.trim().isEmpty() && s.where("topics", "name", t.trim()).isEmpty()) s.insert("topics", map("name", t.trim()));
        Map<String, Object> v = s.insert("videos", map("user_id", id(me), "url", url, "cover", r.str("cover"), "intro", intro,
                "topics", topics, "width", r.num("width"), "height", r.num("height"), "praise_num", 0, "comment_num", 0,
                "reward_num", 0, "download_num", 0, "handpick", false));
        PersonRoutes.taskDone(s, id(me), "upload:video", String.valueOf(id(v)));
        return map("id", id(v));
    }

    private static Object reward(StubServer s, StubServer.Req r) {
        Map<String, Object> me = r.user(), v = s.need("videos", r.num("id")), gift = s.find("gifts", r.num("gift"));
        if (gift == null) throw new ApiError(404, "礼物不存在");
        int author = num(v.get("user_id"));
        if (author == id(me)) throw new ApiError(400, "不能打赏自己的视频");
        double price = Double.parseDouble(String.valueOf(gift.get("price")));
        s.addBalance(id(me), "bl", -price, "视频打赏");
        s.addBalance(author, "bl", price, "视频收到打赏");
        add(v, "reward_num", 1);
        add(s.need("users", author), "reward_num", 1);
        PersonRoutes.notice(s, author, id(me), "reward", "video", map("video_id", id(v), "gift", gift.get("name")));
        return map("reward_num", v.get("reward_num"));
    }

    /** {target_id, target_type}; a video like counts on the video and its author. */
    private static Object like(StubServer s, StubServer.Req r, boolean on) {
        int uid = r.uid(), target = r.num("target_id");
        String type = r.need("target_type", "缺少点赞类型");
        Map<String, Object> old = liked(s, uid, target, type);
        if (on == (old != null)) throw new ApiError(400, on ? "已经点过赞了" : "还没有点赞");
        if (on) s.insert("likes", map("user_id", uid, "target_id", target, "target_type", type));
        else s.remove("likes", id(old));
        Map<String, Object> v = "like:video".equals(type) ? s.find("videos", target) : null;
        if (v != null) {
            add(v, "praise_num", on ? 1 : -1);
            add(s.need("users", num(v.get("user_id"))), "praise_num", on ? 1 : -1);
            if (on) PersonRoutes.notice(s, num(v.get("user_id")), uid, "like", "video", map("video_id", target));
        }
        return map("target_id", target, "is_like", on);
    }

    private static Map<String, Object> liked(StubServer s, int uid, int target, String type) {
        for (Map<String, Object> l : s.where("likes", "user_id", uid))
            if (same(l.get("target_id"), target) && type.equals(l.get("target_type"))) return l;
        return null;
    }

    /** A video's comments newest first, from below the id "after" (0: the newest), each with its replies. */
    private static Object comments(StubServer s, StubServer.Req r) {
        int after = r.num("after"), limit = r.num("limit", 20);
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> all = s.where("video_comments", "video_id", r.num("video_id"));
        for (int i = all.size() - 1; i >= 0 && out.size() < limit; i--) {
            Map<String, Object> c = all.get(i);
            if (num(c.get("comment_id")) == 0 && (after == 0 || id(c) < after)) out.add(commentView(s, c));
        }
        return out;
    }

    private static Object comment(StubServer s, StubServer.Req r) {
        Map<String, Object> me = r.user(), v = s.need("videos", r.num("video_id"));
        String content = r.need("content", "请输入评论内容");
        Map<String, Object> c = s.insert("video_comments", map("video_id", id(v), "comment_id", 0, "user_id", id(me),
                "target_user_id", 0, "content", content));
        add(v, "comment_num", 1);
        PersonRoutes.notice(s, num(v.get("user_id")), id(me), "comment", "video", map("video_id", id(v), "content", content));
        return commentView(s, c);
    }

    private static Object reply(StubServer s, StubServer.Req r) {
        Map<String, Object> me = r.user(), parent = s.need("video_comments", r.num("comment_id"));
        String content = r.need("content", "请输入回复内容");
        int target = r.num("target_user_id", num(parent.get("user_id")));
        Map<String, Object> c = s.insert("video_comments", map("video_id", parent.get("video_id"), "comment_id", id(parent),
                "user_id", id(me), "target_user_id", target, "content", content));
        PersonRoutes.notice(s, target, id(me), "reply", "video", map("video_id", num(parent.get("video_id")), "content", content));
        return commentView(s, c);
    }

    private static Map<String, Object> commentView(StubServer s, Map<String, Object> c) {
        Map<String, Object> out = map("id", id(c), "content", c.get("content"), "created_at", c.get("created_at"),
                "user", AccountRoutes.brief(s.need("users", num(c.get("user_id")))));
        Map<String, Object> target = s.find("users", num(c.get("target_user_id")));
        out.put("target_user", target == null ? null : AccountRoutes.brief(target));
        List<Object> replies = new ArrayList<>();
        if (num(c.get("comment_id")) == 0)
            for (Map<String, Object> x : s.where("video_comments", "comment_id", id(c))) replies.add(commentView(s, x));
        out.put("replies", replies);
        return out;
    }

    /** uid follows (or stops following) other; the counts on both users follow. */
    private static Object follow(StubServer s, int uid, int other, boolean on) {
        s.need("users", other);
        if (uid == other) throw new ApiError(400, "不能关注自己");
        if (PersonRoutes.follows(s, uid, other) != on) {
            if (on) s.insert("follows", map("user_id", uid, "follow_id", other));
            else for (Map<String, Object> f : s.where("follows", "user_id", uid))
                if (num(f.get("follow_id")) == other) s.remove("follows", id(f));
            add(s.need("users", uid), "follow_num", on ? 1 : -1);
            add(s.need("users", other), "fans_num", on ? 1 : -1);
            if (on) PersonRoutes.notice(s, other, uid, "follow", "user", null);
        }
        return map("user_id", other, "is_follow", on);
    }

    private static Object taskCount(StubServer s, int uid) {
        int complete = 0;
        for (Map<String, Object> t : s.table("tasks")) {
            int done = 0;
            for (Map<String, Object> d : s.where("task_done", "user_id", uid))
                if (same(d.get("mark"), t.get("mark")) && StubServer.now().startsWith(String.valueOf(d.get("day")))) done++;
            if (done >= num(t.get("frequency"))) complete++;
        }
        return map("total", s.table("tasks").size(), "complete", complete);
    }

    private static List<Object> ads(StubServer s, String key, int value) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : s.where("ads", key, value)) {
            Map<String, Object> v = new LinkedHashMap<>(a);
            v.put("image", PersonRoutes.url(s, a.get("image")));
            out.add(v);
        }
        return out;
    }

    /** The row of table with this id, when it is the signed-in user's. */
    private static Map<String, Object> own(StubServer s, StubServer.Req r, String table, int id) {
        Map<String, Object> row = s.need(table, id);
        if (num(row.get("user_id")) != r.uid()) throw new ApiError(403, "只能删除自己的内容");
        return row;
    }

    private static synchronized int add(Map<String, Object> row, String key, int delta) {
        int n = Math.max(0, num(row.get(key)) + delta);
        row.put(key, n);
        return n;
    }
}
