// Stand-in for Aliyun face verification (com.aliyun.aliyunface): no camera check is done; verify reports that the check passed (code 1000) on the next
// main-loop turn, and the device meta info is a small JSON text.
package com.aliyun.aliyunface.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public class ZIMFacade {
    public static final int CODE_SUCCESS = 1000;

    public static void install(Context context) {
    }

    public static String getMetaInfos(Context context) {
        return "{\"deviceType\":\"android\",\"osVersion\":\"" + Build.VERSION.RELEASE + "\",\"zimVer\":\"stand-in\"}";
    }

    public void verify(String certifyId, boolean useMsgBox, final ZIMCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ZIMResponse response = new ZIMResponse();
            response.code = CODE_SUCCESS;
            response.reason = "OK";
            callback.response(response);
        });
    }
}
