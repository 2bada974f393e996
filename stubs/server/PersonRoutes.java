// Stand-in for the app's backend (me and message areas): profile, pay password, real name, feedback, wallets (balance,
// records, recharge address, withdraw, transfer, exchange), invites, tasks, turntable, dynamics and notices.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.ApiError;
import static server.StubServer.dbl;
import static server.StubServer.id;
import static server.StubServer.map;
import static server.StubServer.money;
import static server.StubServer.num;

class PersonRoutes {

    static void register(StubServer s) {
        s.loadJson("person.json");
        // profile and account
        s.get("api/users/{id}/profile", r -> userView(s, s.need("users", r.num("id")), r.userOrNull()));
        s.put("api/user", r -> updateUser(s, r));
        s.post("api/im/import", r -> importIm(s, r));
        s.post("api/user/verify-code", r -> { s.sendSms(phone(r.user())); return map("ok", true); });
        s.patch("api/user/pay-password", r -> payPassword(s, r));
        s.post("api/feedback", r -> s.insert("feedback", map("user_id", r.uid(),
                "content", r.need("content", "请输入反馈内容"), "contact", r.str("contact"))));
        s.post("api/face/senior", r -> senior(s, r));
        s.post("api/face/approve", r -> approve(s, r));
        // wallets
        s.get("api/wallet", r -> wallet(s, r.uid(), r.need("currency", "缺少币种")));
        s.get("api/wallets", r -> wallets(s, r.uid()));
        s.get("api/wallet/config", r -> coinConfig(s, r.uid(), r.need("currency", "缺少币种")));
        s.get("api/wallet/streams", r -> streams(s, r));
        s.post("api/wallet/withdrawals", r -> withdraw(s, r));
        s.post("api/wallet/transfers", r -> transfer(s, r, true));
        s.post("api/wallet/transfer", r -> transfer(s, r, false));
        s.post("api/wallet/exchange", r -> exchange(s, r));
        // invites, tasks, turntable
        s.get("api/invite/count", r -> inviteCount(s, r.uid()));
        s.get("api/invite/records", r -> r.page(inviteRecords(s, r.uid(), r.num("level", 1))));
        s.get("api/turntable", r -> { r.user(); return map("prizes", s.table("turntable_prizes")); });
        s.get("api/tasks", r -> tasks(s, r.uid()));
        s.post("api/tasks", r -> postTask(s, r));
        // dynamics
        s.post("api/dynamics", r -> sendDynamic(s, r));
        s.get("api/dynamics", r -> dynamics(s, r));
        s.post("api/dynamics/like", r -> likeDynamic(s, r, true));
        s.post("api/dynamics/unlike", r -> likeDynamic(s, r, false));
        s.get("api/dynamics/comments", r -> comments(s, r));
        s.post("api/dynamics/comments", r -> comment(s, r));
        s.post("api/dynamics/comments/like", r -> likeComment(s, r, true));
        s.post("api/dynamics/comments/unlike", r -> likeComment(s, r, false));
        s.get("api/dynamics/{id}", r -> dynamicView(s, s.need("dynamics", r.num("id")), uidOrZero(r)));
        // notices
        s.get("api/notices", r -> notices(s, r));
        s.get("api/notices/unread", r -> unread(s, r.uid()));
    }

    // ------------------------------------------------------------ helpers for other areas

    /** Records a notice to toUser (action follow/like/comment/reply/reward); none to oneself. */
    public static void notice(StubServer s, int toUser, int sender, String action, String targetType, Map<String, Object> extra) {
        if (toUser == sender || toUser == 0) return;
        extra = extra == null ? map() : new LinkedHashMap<>(extra);
        Map<String, Object> video = extra.containsKey("video_id") ? s.find("videos", num(extra.get("video_id"))) : null;
        if (video != null) extra.putIfAbsent("video_cover", url(s, video.get("cover")));
        Map<String, Object> gift = extra.containsKey("gift") ? first(s.where("gifts", "name", extra.get("gift"))) : null;
        if (gift != null) extra.putIfAbsent("reward_num", gift.get("price"));
        if (extra.containsKey("content")) extra.putIfAbsent("reply".equals(action) ? "reply_content" : "comment_content", extra.get("content"));
        if ("video".equals(targetType) && ("comment".equals(action) || "reply".equals(action))) targetType = action;
        s.insert("notices", map("user_id", toUser, "sender_id", sender, "action", action, "target_type", targetType,
                "extra", extra, "read", false));
    }

    /** Counts a task done by the user today and pays its reward; false when the task is used up. */
    public static synchronized boolean taskDone(StubServer s, int uid, String mark, String tid) {
        Map<String, Object> task = first(s.where("tasks", "mark", mark));
        if (task == null || doneToday(s, uid, mark) >= num(task.get("frequency"))) return false;
        for (Map<String, Object> d : s.where("task_done", "user_id", uid))
            if ("watch:video".equals(mark) && mark.equals(d.get("mark")) && today().equals(d.get("day"))
                    && String.valueOf(tid).equals(d.get("tid"))) return false;
        s.insert("task_done", map("user_id", uid, "mark", mark, "tid", String.valueOf(tid), "day", today()));
        s.addBalance(uid, "tg", dbl(task.get("reward")), (String) task.get("name"));
        return true;
    }

    /** An uploaded key as a download address. */
    static String url(StubServer s, Object key) {
        String k = key == null ? "" : String.valueOf(key);
        return k.isEmpty() || k.startsWith("http") ? k : s.cdnDomain() + "/" + k;
    }

    // ------------------------------------------------------------ profile

    static Map<String, Object> userView(StubServer s, Map<String, Object> u, Map<String, Object> viewer) {
        Map<String, Object> v = AccountRoutes.userJson(u);
        if (viewer == null || id(viewer) != id(u)) v.remove("im_user_sig");
        v.put("is_follow", viewer != null && follows(s, id(viewer), id(u)));
        return v;
    }

    static boolean follows(StubServer s, int uid, int other) {
        for (Map<String, Object> f : s.where("follows", "user_id", uid))
            if (num(f.get("follow_id")) == other) return true;
        return false;
    }

    private static Object updateUser(StubServer s, StubServer.Req r) {
        Map<String, Object> u = r.user();
        if (r.has("name")) {
            String name = r.need("name", "昵称不能为空").trim();
            if (name.length() > 20) throw new ApiError(400, "昵称最多20个字");
            u.put("name", name);
        }
        if (r.has("gender")) {
            int g = r.num("gender");
            if (g < 0 || g > 2) throw new ApiError(400, "性别不正确");
            u.put("gender", g);
        }
        if (r.has("sign")) {
            if (r.str("sign").length() > 200) throw new ApiError(400, "个性签名最多200个字");
            u.put("sign", r.str("sign"));
        }
        if (r.has("avatar")) u.put("avatar", r.need("avatar", "头像不能为空"));
        return userView(s, u, u);
    }

    private static Object importIm(StubServer s, StubServer.Req r) {
        r.user();
        Object ids = r.params.get("user_ids");
        if (!(ids instanceof List)) throw new ApiError(400, "缺少用户");
        for (Object id : (List<?>) ids) {
            Map<String, Object> u = s.need("users", num(id));
            if (empty(u.get("im_user_id"))) u.put("im_user_id", "im_" + id(u));
        }
        return map("ok", true);
    }

    private static Object payPassword(StubServer s, StubServer.Req r) {
        Map<String, Object> u = r.user();
        String pwd = r.need("password", "请输入支付密码");
        if (!pwd.matches("\\d{6}")) throw new ApiError(400, "支付密码为6位数字");
        s.checkSms(phone(u), r.str("code"));
        u.put("pay_password", pwd);
        u.put("paypass_status", true);
        return map("ok", true);
    }

    /** Starts a face check: type 3 real name, 1 first transfer, 2 first withdrawal. */
    private static Object senior(StubServer s, StubServer.Req r) {
        int uid = r.uid();
        String name = r.need("certName", "请输入姓名");
        String no = r.need("certNo", "请输入身份证号");
        if (!no.matches("\\d{17}[\\dXx]")) throw new ApiError(400, "身份证号格式不正确");
        Map<String, Object> c = s.insert("face_checks", map("user_id", uid, "type", r.num("type", 3),
                "cert_name", name, "cert_no", no, "done", false));
        c.put("bizId", "biz" + id(c));
        c.put("zimId", "zim" + id(c));
        return map("bizId", c.get("bizId"), "zimId", c.get("zimId"));
    }

    private static Object approve(StubServer s, StubServer.Req r) {
        Map<String, Object> u = r.user();
        Map<String, Object> c = first(s.where("face_checks", "bizId", r.str("bizId")));
        if (c == null || num(c.get("user_id")) != id(u) || !String.valueOf(c.get("zimId")).equals(r.str("zimId")))
            throw new ApiError(400, "认证失败");
        c.put("done", true);
        int type = num(c.get("type"));
        if (type == 1) u.put("trade_status", 1);
        else if (type == 2) u.put("senior_status", 1);
        else if (num(u.get("cer_status")) != 1) {
            u.put("cer_status", 1);
            u.put("cer_info", map("name", c.get("cert_name"), "idcard_number", c.get("cert_no")));
            taskDone(s, id(u), "real:name:auth", null);
            if (num(u.get("inviter_id")) > 0) taskDone(s, num(u.get("inviter_id")), "auth", null);
        }
        return map("ok", true);
    }

    // ------------------------------------------------------------ wallets

    private static Object wallet(StubServer s, int uid, String currency) {
        return map("currency", currency, "balance", money(s.balance(uid, currency)), "trade_balance", "0");
    }

    private static Object wallets(StubServer s, int uid) {
        List<Object> out = new ArrayList<>();
        String yesterday = day(-1);
        for (Map<String, Object> c : s.table("currencies")) {
            String cur = (String) c.get("currency");
            double y = 0;
            for (Map<String, Object> rec : records(s, uid, cur))
                if (dbl(rec.get("amount")) > 0 && String.valueOf(rec.get("created_at")).startsWith(yesterday)) y += dbl(rec.get("amount"));
            out.add(map("currency", cur, "name", c.get("name"), "icon", c.get("icon"),
                    "balance", money(s.balance(uid, cur)), "yesterday", money(y)));
        }
        return out;
    }

    static Map<String, Object> config(StubServer s, String currency) {
        Map<String, Object> c = first(s.where("coin_configs", "currency", currency));
        return c == null ? map() : c;
    }

    private static Object coinConfig(StubServer s, int uid, String currency) {
        Map<String, Object> c = new LinkedHashMap<>(config(s, currency));
        if (!empty(c.get("address"))) c.put("address", c.get("address") + String.format("%016x", uid * 0x9E3779B97F4A7C15L));
        return c;
    }

    private static List<Map<String, Object>> records(StubServer s, int uid, String currency) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rec : s.where("wallet_records", "user_id", uid))
            if (currency.equals(rec.get("currency"))) out.add(rec);
        return out;
    }

    private static Object streams(StubServer s, StubServer.Req r) {
        String cur = r.need("currency", "缺少币种"), action = r.str("action");
        Map<String, Object> c = first(s.where("currencies", "currency", cur));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> rec : records(s, r.uid(), cur)) {
            double a = dbl(rec.get("amount"));
            if ("income".equals(action) && a < 0 || "expend".equals(action) && a >= 0) continue;
            out.add(map("id", rec.get("id"), "currency", cur, "title", rec.get("remark"), "action", a >= 0 ? 1 : 2,
                    "amount", money(Math.abs(a)), "icon", c == null ? "" : c.get("icon"), "created_at", rec.get("created_at")));
        }
        Collections.reverse(out);
        return r.page(out);
    }

    /** A fee above 1 is a flat amount, otherwise a rate. */
    private static double fee(double fee, double num) { return fee > 1 ? fee : num * fee; }

    private static Object withdraw(StubServer s, StubServer.Req r) {
        Map<String, Object> u = r.user();
        Map<String, Object> c = config(s, "glc");
        if (!"on".equals(c.get("withdrawalSwitch"))) throw new ApiError(400, "暂未开放提出");
        double num = r.dbl("num");
        String address = r.need("address", "请输入提出地址");
        if (num <= 0 || num < dbl(c.get("withdrawalUserMin"))) throw new ApiError(400, "最小提出数量" + money(dbl(c.get("withdrawalUserMin"))));
        if (num <= fee(dbl(c.get("withdrawalFee")), num)) throw new ApiError(400, "提出数量不足手续费");
        s.checkSms(phone(u), r.str("code"));
        s.addBalance(id(u), "glc", -num, "提出");
        return s.insert("withdrawals", map("user_id", id(u), "num", money(num), "fee", money(fee(dbl(c.get("withdrawalFee")), num)),
                "address", address, "status", 0));
    }

    /** To a user by phone: with an SMS code (transfers) or with the pay password (transfer). */
    private static Object transfer(StubServer s, StubServer.Req r, boolean byCode) {
        Map<String, Object> u = r.user();
        String cur = byCode || r.str("currency") == null ? "glc" : r.str("currency");
        double num = byCode ? r.dbl("num") : r.dbl("amount");
        Map<String, Object> to = first(s.where("users", "phone", r.need("phone", "请输入对方手机号")));
        if (to == null) throw new ApiError(400, "该用户不存在");
        if (id(to) == id(u)) throw new ApiError(400, "不能转赠给自己");
        Map<String, Object> c = config(s, cur);
        if (num <= 0 || num < dbl(c.get("transferUserMin"))) throw new ApiError(400, "最小转赠数量" + money(dbl(c.get("transferUserMin"))));
        double fee = fee(dbl(c.get("transferFee")), num);
        if (num <= fee) throw new ApiError(400, "转赠数量不足手续费");
        if (byCode) s.checkSms(phone(u), r.str("code"));
        else s.checkPayPassword(u, r.str("pay_password"));
        s.addBalance(id(u), cur, -num, "转赠给" + to.get("name"));
        s.addBalance(id(to), cur, num - fee, "来自" + u.get("name") + "的转赠");
        return map("ok", true);
    }

    private static Object exchange(StubServer s, StubServer.Req r) {
        Map<String, Object> u = r.user();
        String from = r.need("currency", "缺少币种"), to = r.need("dcurrency", "缺少目标币种");
        Map<String, Object> c = config(s, from);
        double scale = dbl(c.get("to" + to)), rate = dbl(c.get("to" + to + "Fee")), num = r.dbl("num");
        if (!"on".equals(c.get("exchangeSwitch")) || scale <= 0) throw new ApiError(400, "不支持该兑换");
        if (num <= 0) throw new ApiError(400, "请输入兑换数量");
        s.checkSms(phone(u), r.str("code"));
        double got = Math.floor((num - num * rate) * scale * 100) / 100;
        s.addBalance(id(u), from, -num, "兑换" + name(s, to));
        s.addBalance(id(u), to, got, name(s, from) + "兑换");
        return map("amount", money(got));
    }

    private static String name(StubServer s, String currency) {
        Map<String, Object> c = first(s.where("currencies", "currency", currency));
        return c == null ? currency : (String) c.get("name");
    }

    // ------------------------------------------------------------ invites, tasks

    private static List<Map<String, Object>> inviteRecords(StubServer s, int uid, int level) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : s.where("users", "inviter_id", uid)) {
            if (level == 2 && num(f.get("cer_status")) != 1) continue;
            out.add(map("avatar", url(s, f.get("avatar")), "name", f.get("name"), "phone", f.get("phone"),
                    "created_at", f.get("created_at"), "performance", String.valueOf(s.where("users", "inviter_id", id(f)).size()),
                    "levelStarrating", num(f.get("levelStarrating")), "mlevelStarrating", num(f.get("mlevelStarrating")),
                    "levelName", f.get("levelName"), "mlevelName", f.get("mlevelName")));
        }
        Collections.reverse(out);
        return out;
    }

    private static Object inviteCount(StubServer s, int uid) {
        Map<String, Object> auth = first(s.where("tasks", "mark", "auth"));
        double total = 0, team = 0, todayLd = 0;
        for (Map<String, Object> rec : records(s, uid, "tg"))
            if (auth != null && auth.get("name").equals(rec.get("remark"))) total += dbl(rec.get("amount"));
        List<Map<String, Object>> fans = s.where("users", "inviter_id", uid);
        for (Map<String, Object> f : fans)
            for (Map<String, Object> rec : records(s, id(f), "tg")) team += Math.max(0, dbl(rec.get("amount")));
        for (Map<String, Object> rec : records(s, uid, "ld"))
            if (dbl(rec.get("amount")) > 0 && String.valueOf(rec.get("created_at")).startsWith(today())) todayLd += dbl(rec.get("amount"));
        return map("fans", String.valueOf(fans.size()), "activeFans", String.valueOf(inviteRecords(s, uid, 2).size()),
                "totalTg", money(total), "teamTg", money(team), "userLd", money(s.balance(uid, "ld")), "todayLd", money(todayLd));
    }

    private static int doneToday(StubServer s, int uid, String mark) {
        int n = 0;
        for (Map<String, Object> d : s.where("task_done", "user_id", uid))
            if (mark.equals(d.get("mark")) && today().equals(d.get("day"))) n++;
        return n;
    }

    private static Object tasks(StubServer s, int uid) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : s.table("tasks")) {
            Map<String, Object> v = new LinkedHashMap<>(t);
            v.put("done", doneToday(s, uid, (String) t.get("mark")));
            out.add(v);
        }
        return out;
    }

    private static Object postTask(StubServer s, StubServer.Req r) {
        String mark = r.need("mark", "缺少任务");
        if (first(s.where("tasks", "mark", mark)) == null) throw new ApiError(404, "任务不存在");
        if (!taskDone(s, r.uid(), mark, r.str("tid"))) throw new ApiError(400, "今日任务已完成");
        return map("ok", true);
    }

    // ------------------------------------------------------------ dynamics

    private static int uidOrZero(StubServer.Req r) {
        Map<String, Object> u = r.userOrNull();
        return u == null ? 0 : id(u);
    }

    private static Map<String, Object> userBrief(StubServer s, int id) {
        Map<String, Object> u = s.find("users", id);
        return u == null ? map("id", id, "name", "", "avatar", "")
                : map("id", id, "name", u.get("name"), "avatar", url(s, u.get("avatar")), "im_user_id", u.get("im_user_id"));
    }

    private static boolean liked(StubServer s, String table, String key, int uid, int target) {
        for (Map<String, Object> l : s.where(table, "user_id", uid)) if (num(l.get(key)) == target) return true;
        return false;
    }

    /** Adds or removes the user's like of a row (in table, keyed by key) and counts it in the row's like_num. */
    private static void setLike(StubServer s, String table, String key, int uid, Map<String, Object> row, boolean like) {
        synchronized (s) {
            if (like == liked(s, table, key, uid, id(row))) throw new ApiError(400, like ? "已经点过赞了" : "还没有点赞");
            if (like) s.insert(table, map("user_id", uid, key, id(row)));
            else s.table(table).removeIf(l -> num(l.get("user_id")) == uid && num(l.get(key)) == id(row));
            row.put("like_num", Math.max(0, num(row.get("like_num")) + (like ? 1 : -1)));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> dynamicView(StubServer s, Map<String, Object> d, int uid) {
        Map<String, Object> v = new LinkedHashMap<>(d);
        List<Object> images = new ArrayList<>();
        for (Object k : (List<Object>) d.get("images")) images.add(url(s, k));
        v.put("images", images);
        v.put("user", userBrief(s, num(d.get("user_id"))));
        v.put("is_like", liked(s, "dynamic_likes", "dynamic_id", uid, id(d)));
        v.put("comment_num", s.where("video_comments", "dynamic_id", id(d)).size());
        v.put("format_created_at", d.get("created_at"));
        return v;
    }

    private static Object sendDynamic(StubServer s, StubServer.Req r) {
        int uid = r.uid();
        String content = r.need("content", "请输入发布内容").trim();
        List<Object> images = new ArrayList<>();
        if (r.params.get("images") instanceof List)
            for (Object k : (List<?>) r.params.get("images")) if (k != null && !String.valueOf(k).isEmpty()) images.add(k);
        if (images.size() > 9) throw new ApiError(400, "最多9张图片");
        Map<String, Object> d = s.insert("dynamics", map("user_id", uid, "type", r.num("type", 1), "content", content,
                "images", images, "audit_status", 1, "like_num", 0));
        return dynamicView(s, d, uid);
    }

    private static Object dynamics(StubServer s, StubServer.Req r) {
        int uid = uidOrZero(r), of = r.num("user_id", 0);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : s.table("dynamics"))
            if (of <= 0 || num(d.get("user_id")) == of) out.add(dynamicView(s, d, uid));
        Collections.reverse(out);
        return r.page(out);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> dynamicExtra(StubServer s, Map<String, Object> d) {
        List<Object> images = (List<Object>) d.get("images");
        return map("dynamic_id", id(d), "dynamic_image", images.isEmpty() ? "" : url(s, images.get(0)));
    }

    private static Object likeDynamic(StubServer s, StubServer.Req r, boolean like) {
        int uid = r.uid();
        Map<String, Object> d = s.need("dynamics", r.num("dynamic_id"));
        setLike(s, "dynamic_likes", "dynamic_id", uid, d, like);
        if (like) notice(s, num(d.get("user_id")), uid, "like", "dynamic", dynamicExtra(s, d));
        return map("like_num", d.get("like_num"));
    }

    private static Map<String, Object> commentView(StubServer s, Map<String, Object> c, int uid) {
        int replies = s.where("video_comments", "comment_id", id(c)).size();
        return map("id", id(c), "content", c.get("content"), "created_at", c.get("created_at"),
                "like_num", num(c.get("like_num")), "re_num", replies,
                "is_like", liked(s, "dynamic_comment_likes", "comment_id", uid, id(c)),
                "user", userBrief(s, num(c.get("user_id"))),
                "target_user", num(c.get("target_user_id")) > 0 ? userBrief(s, num(c.get("target_user_id"))) : null);
    }

    /** Comments of a dynamic newest first after the cursor id "offset", or the replies of p_comment_id oldest first. */
    private static Object comments(StubServer s, StubServer.Req r) {
        int uid = uidOrZero(r), parent = r.num("p_comment_id", 0), cursor = r.num("offset", 0);
        int dynamic = r.num("dynamic_id"), limit = r.num("limit", 20);
        List<Object> out = new ArrayList<>();
        if (parent > 0) {
            for (Map<String, Object> c : s.where("video_comments", "comment_id", parent)) out.add(commentView(s, c, uid));
            return r.page(out);
        }
        List<Map<String, Object>> all = s.where("video_comments", "dynamic_id", dynamic);
        Collections.reverse(all);
        for (Map<String, Object> c : all)
            if (num(c.get("comment_id")) == 0 && (cursor == 0 || id(c) < cursor) && out.size() < limit) out.add(commentView(s, c, uid));
        return out;
    }

    /** Dynamic comments are rows of video_comments with a dynamic_id: one id space, so the app's comment delete
     *  (DELETE api/video/comments/{id}, VideoRoutes) removes them as well. */
    private static Object comment(StubServer s, StubServer.Req r) {
        int uid = r.uid();
        String content = r.need("content", "请输入内容").trim();
        Map<String, Object> parent = r.has("comment_id") ? s.need("video_comments", r.num("comment_id")) : null;
        Map<String, Object> d = s.need("dynamics", parent != null ? num(parent.get("dynamic_id")) : r.num("dynamic_id"));
        int target = parent == null ? 0 : r.num("target_user_id", num(parent.get("user_id")));
        Map<String, Object> c = s.insert("video_comments", map("dynamic_id", id(d), "comment_id", parent == null ? 0 : id(parent),
                "user_id", uid, "target_user_id", target, "content", content, "like_num", 0));
        Map<String, Object> extra = dynamicExtra(s, d);
        extra.put("comment_content", content);
        if (parent == null) notice(s, num(d.get("user_id")), uid, "comment", "dynamic_comment", extra);
        else notice(s, target, uid, "reply", "dynamic_reply", extra);
        return commentView(s, c, uid);
    }

    private static Object likeComment(StubServer s, StubServer.Req r, boolean like) {
        int uid = r.uid();
        Map<String, Object> c = s.need("video_comments", r.num("comment_id"));
        setLike(s, "dynamic_comment_likes", "comment_id", uid, c, like);
        if (like) {
            Map<String, Object> extra = dynamicExtra(s, s.need("dynamics", num(c.get("dynamic_id"))));
            extra.put("comment_content", c.get("content"));
            notice(s, num(c.get("user_id")), uid, "like", "dynamic_comment", extra);
        }
        return map("like_num", c.get("like_num"));
    }

    // ------------------------------------------------------------ notices

    private static List<String> actions(String kind) {
        switch (kind) {
            case "comment": return List.of("comment", "reply");
            case "like": return List.of("like");
            default: return List.of(kind);
        }
    }

    private static boolean isRead(StubServer s, int uid, Map<String, Object> n) {
        if (num(n.get("user_id")) != 0) return Boolean.TRUE.equals(n.get("read"));
        for (Map<String, Object> x : s.where("notice_reads", "user_id", uid)) if (num(x.get("notice_id")) == id(n)) return true;
        return false;
    }

    private static List<Map<String, Object>> mine(StubServer s, int uid, String types) {
        List<String> want = new ArrayList<>();
        if (types != null) for (String t : types.split(",")) if (!t.isEmpty()) want.addAll(actions(t.trim()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : s.table("notices")) {
            int to = num(n.get("user_id"));
            if ((to == uid || to == 0) && (want.isEmpty() || want.contains(n.get("action")))) out.add(n);
        }
        Collections.reverse(out);
        return out;
    }

    private static Map<String, Object> noticeView(StubServer s, Map<String, Object> n, int uid) {
        Map<String, Object> v = new LinkedHashMap<>(n);
        int sender = num(n.get("sender_id"));
        Map<String, Object> who = userBrief(s, sender);
        who.put("is_follow", sender > 0 && follows(s, uid, sender));
        v.put("sender", who);
        v.putIfAbsent("extra", map());
        v.putIfAbsent("system", map());
        v.put("updated_at", n.get("created_at"));
        return v;
    }

    /** The user's notices newest first; the returned ones count as read. */
    private static Object notices(StubServer s, StubServer.Req r) {
        int uid = r.uid();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> n : r.page(mine(s, uid, r.str("types")))) {
            out.add(noticeView(s, n, uid));
            if (isRead(s, uid, n)) continue;
            if (num(n.get("user_id")) == 0) s.insert("notice_reads", map("user_id", uid, "notice_id", id(n)));
            else n.put("read", true);
        }
        return out;
    }

    private static Object unread(StubServer s, int uid) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String kind : List.of("follow", "like", "system", "comment", "reward")) {
            List<Map<String, Object>> all = mine(s, uid, kind);
            int unread = 0;
            for (Map<String, Object> n : all) if (!isRead(s, uid, n)) unread++;
            out.put(kind, map("unread", unread, "newest", all.isEmpty() ? null : noticeView(s, all.get(0), uid)));
        }
        return out;
    }

    // ------------------------------------------------------------ small helpers

    private static String phone(Map<String, Object> u) { return String.valueOf(u.get("phone")); }

    private static boolean empty(Object v) { return v == null || String.valueOf(v).isEmpty(); }

    private static Map<String, Object> first(List<Map<String, Object>> rows) { return rows.isEmpty() ? null : rows.get(0); }

    private static String today() { return day(0); }

    private static String day(int offset) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + offset * 86400000L));
    }
}
