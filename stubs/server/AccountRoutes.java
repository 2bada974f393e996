// Stand-in for the app's backend (accounts): users, SMS codes, register, login, profile, passwords, app config,
// and IM user sigs. Part of the server stand-in.
package server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class AccountRoutes {
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        s.loadJson("account.json");
        s.post("api/sms/send", r -> sendCode(s, r));
        s.get("api/sms/check", r -> {
            String code = r.str("code"), phone = r.str("phone");
            if (phone == null || phone.isEmpty()) phone = String.valueOf(r.user().get("phone"));
            return StubServer.map("ok", code != null && code.equals(s.lastSms(phone)));
        });
        s.post("api/register", r -> register(s, r));
        s.post("api/login", r -> {
            List<Map<String, Object>> users = s.where("users", "phone", r.need("phone", "请输入手机号"));
            Object pwd = users.isEmpty() ? null : users.get(0).get("password");
            if (!users.isEmpty() && (pwd == null || "".equals(pwd))) throw new StubServer.ApiError(400, "该账号未设置密码，请通过忘记密码设置");
            if (pwd == null || !pwd.equals(r.str("password"))) throw new StubServer.ApiError(400, "手机号或密码错误");
            return StubServer.map("token", s.issueToken(StubServer.id(users.get(0))));
        });
        s.get("api/user", r -> userJson(r.user()));
        s.get("api/config", r -> {
            Map<String, Object> config = s.table("config").get(0);
            config.put("cdn_domain", s.cdnDomain());
            return config;
        });
        s.post("api/password/forget", r -> {
            String phone = r.need("phone", "请输入手机号");
            s.checkSms(phone, r.str("code"));
            List<Map<String, Object>> users = s.where("users", "phone", phone);
            if (users.isEmpty()) throw new StubServer.ApiError(400, "该手机号未注册");
            users.get(0).put("password", newPassword(r));
            return StubServer.map("id", StubServer.id(users.get(0)));
        });
        s.patch("api/user/password", r -> {
            Map<String, Object> u = r.user();
            Object old = u.get("password");
            if (old != null && !"".equals(old) && !old.equals(r.str("old_password"))) throw new StubServer.ApiError(400, "原密码错误");
            u.put("password", newPassword(r));
            return StubServer.map("id", StubServer.id(u));
        });
        s.post("api/im/user-sig", r -> {
            Map<String, Object> u = r.user();
            u.put("im_user_sig", UUID.randomUUID().toString());
            return StubServer.map("im_user_id", u.get("im_user_id"), "im_user_sig", u.get("im_user_sig"));
        });
    }

    /** The user as the app reads it (UserBean): no passwords; code = the own invite code. */
    public static Map<String, Object> userJson(Map<String, Object> u) {
        Map<String, Object> out = new HashMap<>(u);
        out.remove("password");
        out.remove("pay_password");
        out.put("code", u.get("invite_code"));
        out.put("paypass_status", u.get("pay_password") != null && !"".equals(u.get("pay_password")));
        return out;
    }

    /** A user as the live and message beans carry one: {id, name, avatar, im_user_id}. */
    public static Map<String, Object> brief(Map<String, Object> u) {
        return StubServer.map("id", StubServer.id(u), "name", u.get("name"), "avatar", u.get("avatar"), "im_user_id", u.get("im_user_id"));
    }

    private static Object sendCode(StubServer s, StubServer.Req r) {
        String scene = r.need("scene", "scene"), phone = r.str("phone");
        if (phone == null || phone.isEmpty()) phone = String.valueOf(r.user().get("phone"));
        if (!phone.matches("1\\d{10}")) throw new StubServer.ApiError(400, "请输入正确的手机号");
        boolean known = !s.where("users", "phone", phone).isEmpty();
        if ("register".equals(scene)) {
            if (r.str("token") == null || r.str("token").isEmpty()) throw new StubServer.ApiError(400, "请先完成安全验证");
            if (known) throw new StubServer.ApiError(400, "该手机号已注册");
        } else if (!known) throw new StubServer.ApiError(400, "该手机号未注册");
        s.sendSms(phone);
        return StubServer.map("phone", phone, "scene", scene);
    }

    private static Object register(StubServer s, StubServer.Req r) {
        String phone = r.need("phone", "请输入手机号");
        s.checkSms(phone, r.str("code"));
        if (!s.where("users", "phone", phone).isEmpty()) throw new StubServer.ApiError(400, "该手机号已注册");
        List<Map<String, Object>> inviters = s.where("users", "invite_code", r.need("invite_code", "请输入邀请码"));
        if (inviters.isEmpty()) throw new StubServer.ApiError(400, "邀请码不存在");
        String password = r.has("password") ? newPassword(r) : null;
        Map<String, Object> u = s.insert("users", StubServer.map("phone", phone, "password", password,
                "name", "用户" + phone.substring(7), "avatar", "", "sign", "", "gender", 0,
                "invite_code", inviteCode(s), "inviter_id", StubServer.id(inviters.get(0)), "pay_password", "",
                "cer_status", 0, "trade_status", 0, "senior_status", 0, "merchant", 0, "uping", 0,
                "fans_num", 0, "follow_num", 0, "praise_num", 0, "reward_num", 0, "team_num", 0,
                "levelStarrating", 0, "levelName", "", "mlevelStarrating", 0, "mlevelName", "",
                "im_user_sig", UUID.randomUUID().toString()));
        u.put("im_user_id", "im_" + StubServer.id(u));
        Map<String, Object> inviter = inviters.get(0);
        inviter.put("team_num", StubServer.num(inviter.get("team_num")) + 1);
        return StubServer.map("token", s.issueToken(StubServer.id(u)));
    }

    private static String newPassword(StubServer.Req r) {
        String p = r.need("password", "请输入密码");
        if (p.length() < 6) throw new StubServer.ApiError(400, "密码不能少于6位");
        if (!p.equals(r.str("password_confirmation"))) throw new StubServer.ApiError(400, "两次密码输入不一致");
        return p;
    }

    private static String inviteCode(StubServer s) {
        String code;
        do code = String.valueOf(100000 + RANDOM.nextInt(900000)); while (!s.where("users", "invite_code", code).isEmpty());
        return code;
    }
}
