package com.cy8.android.myapplication.login;

import android.content.Context;

import org.json.JSONObject;

public class CaptchaUtil {


    public static String login_id = "YOUR_CAPTCHA_APP_ID_DEFAULT_LOGIN";
    //登录验证码
    public static String login_yanzheng_id = "YOUR_CAPTCHA_APP_ID_LOGIN";
    //注册
    public static String regiser_id = "YOUR_CAPTCHA_APP_ID_REGISTER";
    //忘记密码
    public static String forget_pass_id = "YOUR_CAPTCHA_APP_ID_FORGET_PASS";

    public static void showCaptchaDialog(Context context, String appId, Vertifylistener vertifylistener) {

        // 不弹出验证码，直接以空的 randstr 和 ticket 回调
        if (vertifylistener != null) {
            vertifylistener.vertify("","");
        }
    }

    private static void handleCallback(JSONObject infoJson, Vertifylistener vertifylistener) {

        try {
            // 获取验证码的返回码
            int code = infoJson.getInt("ret");
            if (code == 0) {
                // 验证成功
                String.format("验证成功:%s", infoJson.toString());
            } else if (code == -1001) {
                // 验证码加载错误
                String.format("验证码加载错误:%s", infoJson.toString());
            } else {
                // 用戶关闭验证码
                String.format("用戶(可能)关闭验证码未验证成功:%s", infoJson.toString());
            }
            vertifylistener.vertify(infoJson.getString("randstr"),infoJson.getString("ticket"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface Vertifylistener {
        //成功
        void vertify(String randstr, String ticket);

        //取消
        void cancle();
    }


    public static void init(boolean isDebug){
        if (isDebug) {
          CaptchaUtil.login_id = "YOUR_CAPTCHA_APP_ID_DEBUG_LOGIN";
          CaptchaUtil.login_yanzheng_id = "YOUR_CAPTCHA_APP_ID_LOGIN";
          CaptchaUtil.regiser_id = "YOUR_CAPTCHA_APP_ID_REGISTER";
          CaptchaUtil.forget_pass_id = "YOUR_CAPTCHA_APP_ID_FORGET_PASS";
        } else {
            CaptchaUtil.login_id = "YOUR_CAPTCHA_APP_ID_LOGIN";
            CaptchaUtil.login_yanzheng_id = "YOUR_CAPTCHA_APP_ID_LOGIN";
            CaptchaUtil.regiser_id = "YOUR_CAPTCHA_APP_ID_REGISTER";
            CaptchaUtil.forget_pass_id = "YOUR_CAPTCHA_APP_ID_FORGET_PASS";
        }
    }


}
