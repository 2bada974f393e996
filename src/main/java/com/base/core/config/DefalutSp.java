/*
 * Static accessors over one SPUtils instance. Every read and write goes through SPUtils, so
 * BaseCore.app must be set first.
 */
package com.base.core.config;

/** Login token, login flag, CDN prefix and free strings, in the "defalut_sp" file. */
public class DefalutSp {
    private static final SPUtils sp = new SPUtils("defalut_sp");

    public static void putToken(String token) {
        sp.put("token", token);
    }

    /**
     * A missing token gives "", which RetrofitClient treats as no token, so it sends no
     * Authorization header.
     */
    public static String getToken() {
        return sp.getString("token");
    }

    public static void putIsLogin(boolean isLogin) {
        sp.put("is_login", isLogin);
    }

    public static boolean getIsLogin() {
        // This is false until putIsLogin has stored a value.
        return sp.getBoolean("is_login", false);
    }

    public static void putQnUrl(String url) {
        sp.put("qn_url", url);
    }

    public static String QnUrl() {
        return sp.getString("qn_url");
    }

    public static void putString(String key, String value) {
        sp.put(key, value);
    }

    public static String getString(String key) {
        return sp.getString(key);
    }
}
