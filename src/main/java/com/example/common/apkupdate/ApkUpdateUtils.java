/*
 * Sends the current version name and the platform to appVersion and reads the answer as a map. A
 * dialog is shown only when has_new is Boolean TRUE. Otherwise a manual check shows an "up to
 * date" toast and an automatic check stays silent. Nothing is downloaded.
 */
package com.example.common.apkupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.cy8.android.myapplication.ApiStore;
import com.example.common.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;

/** Asks the server whether a newer app version exists and says so (no download). */
public class ApkUpdateUtils {
    /** manual: the user asked, so "up to date" and failures are shown too. */
    public static void appUpdate(Activity activity, boolean manual) {
        Map<String, Object> query = new HashMap<>();
        query.put("version", AppUtil.getVersionName(activity));
        query.put("platform", "android");
        RetrofitClient.createApi(ApiStore.class).appVersion(query)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Map<String, Object>>(null, manual) {
                    @Override
                    protected void onSuccess(Map<String, Object> info) {
                        // The answer can arrive after the activity has started finishing, and in
                        // that case neither a toast nor a dialog is shown.
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Only a real Boolean true counts as an update. A missing answer, a
                        // missing key, or a value such as the string "true" is treated as no
                        // update.
                        if (info == null || !Boolean.TRUE.equals(info.get("has_new"))) {
                            if (manual) {
                                Toast.makeText(activity, "已经是最新版本啦~", Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }
                        // Missing content gives an empty message. A missing version shows the text
                        // "null" in the title, because of string concatenation.
                        Object content = info.get("content");
                        // The button has no listener, so it only closes the dialog.
                        new AlertDialog.Builder(activity)
                                .setTitle("发现新版本 " + info.get("version"))
                                .setMessage(content == null ? "" : content.toString())
                                .setPositiveButton("知道了", null)
                                .show();
                    }
                });
    }
}
