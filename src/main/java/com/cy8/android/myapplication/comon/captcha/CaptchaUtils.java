package com.cy8.android.myapplication.comon.captcha;

import android.app.Activity;

import com.base.core.ui.BaseCallback;

import java.util.UUID;

/**
 * Fronts the captcha service that guards SMS code requests. This build has no captcha service, so
 * the check passes at once and answers with a fresh token that the code request carries.
 */
public class CaptchaUtils {

    public static void showDialog(BaseCallback<String> callback, Activity activity) {
        if (callback != null) callback.response(UUID.randomUUID().toString());
    }
}
