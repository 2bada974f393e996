/*
 * Uploads a local file to Qiniu cloud storage and reports the stored key through a callback. It
 * first asks the app's API for an upload token, using policy "default" for images and "video" for
 * anything else. Once the token arrives it uploads the file under a timestamp-based name. The
 * callback gets the key on success and an empty string on any failure, so callers must treat "" as
 * a failed upload.
 */
package com.cy8.android.myapplication.comon.utils;

import android.net.Uri;
import android.util.Log;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.BuildConfig;
import com.example.common.utils.FileUtils;
import com.example.common.utils.TimeUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QnUploadHelper {
    private final String TAG = QnUploadHelper.class.getSimpleName();
    public static final String qn_key = "qn_url";

    public static void uploadPic(String path, BaseCallback<String> callBack) {


        // The upload host comes from the "app.base.url" system property, or from
        // BuildConfig.BASE_URL when that is not set. Its authority becomes the Qiniu zone, HTTPS
        // is used only when the scheme is "https", and the Integer.MAX_VALUE put threshold keeps
        // files in a single, unchunked upload.
        Uri host = Uri.parse(System.getProperty("app.base.url", BuildConfig.BASE_URL));
        Configuration config = new Configuration.Builder().zone(new FixedZone(new String[]{host.getAuthority()})).useHttps("https".equals(host.getScheme())).putThreshhold(Integer.MAX_VALUE).build();
        Map<String, Object> params = new HashMap<>();
        if (FileUtils.isImageFile(path)) {
            params.put("policy", "default");
        } else {
            params.put("policy", "video");
        }
        RetrofitClient.createApi(ApiStore.class)
                .getQnToken(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Map<String, String>>(null) {
                    @Override
                    protected void onSuccess(Map<String, String> data) {

                        try {
                            String token = data.get("token");
                            // The name is a 17-digit timestamp plus the original extension, for
                            // example a ".mp4" file gets "<yyyyMMddHHmmssSSS>.mp4". Two uploads in
                            // the same millisecond with the same extension would get the same
                            // name.
                            String saveName = TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMddHHmmssSSS") + "." + FileUtils.getFormatName(path);

                            UploadManager uploadManager = new UploadManager(config);
                            uploadManager.put(path, saveName, token, new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {

                                    // Qiniu calls this when the upload ends. Only info.isOK()
                                    // yields the key, and every other outcome gives "".
                                    if (info.isOK()) {
                                        Log.e("qn_key", key);
                                        callBack.response(key);

                                    } else {
                                        callBack.response("");
                                    }
                                }
                            }, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.response("");
                        }
                    }

                    @Override
                    protected void onFailure(String error, int code) {
                        super.onFailure(error, code);
                        callBack.response("");
                    }
                });

    }

    private static long delayTimes = 3029414400L;

}
