/*
 * Downloads a file into the external download folder with progress reporting. A lazily created
 * singleton holds one OkHttpClient with 10-second connect, read and write timeouts and a Retrofit
 * built on it. The public downloadFile requests phone-state and storage permissions, fetches the
 * body on the io scheduler, writes it on a new worker thread in writeFileSDcard and ends in
 * finish, which asks the media scanner to index the file. DownloadListener calls from the write
 * step run on that worker thread, while a request error reaches onFailure on the main thread.
 */
package com.cy8.android.myapplication.comon.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.cy8.android.myapplication.ApiStore;
import com.example.common.utils.LogUtils;
import com.hjq.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DownLoadUtils {

    private static final String TAG = "DownLoadUtils";

    String baseUrl = "https://www.baidu.com/";
    private static final int TIMEOUT = 10;

    private OkHttpClient mHttpClient;
    private Retrofit mRetrofit;
    /**
     * Holds the latest writer thread; each onNext replaces it.
     */
    private Thread mThread;

    /**
     * 单例模式
     */
    static private volatile DownLoadUtils instance;


    /**
     * 构造方法
     */
    private DownLoadUtils() {
        mHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .build();

        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mHttpClient)
                .build();
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the locked second check stops two threads from each creating one.
     */
    public static DownLoadUtils getInstance() {
        if (instance == null) {
            synchronized (DownLoadUtils.class) {
                if (instance == null) {
                    instance = new DownLoadUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Drops the singleton so the next getInstance builds a fresh client and Retrofit.
     */
    public static void clearInstance() {
        if (instance != null) {
            synchronized (DownLoadUtils.class) {
                if (instance != null) {
                    instance = null;
                }
            }
        }
    }

    /**
     * 下载文件
     *
     * @param url
     * @param downloadListener
     */
    public void downloadFile(Activity activity, final String url, DownloadListener downloadListener) {
        // RxPermissions emits true only when both permissions are granted; a denial or an error
        // shows a toast and downloads nothing.
        new RxPermissions(activity).request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            downloadFile(activity, url, mRetrofit, downloadListener);
                        } else {
                            ToastUtils.show("请打开读写权限");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show("请打开读写权限");
                    }
                });


    }

    /**
     * 主要使用方法，下载文件
     *
     * @param url
     * @param retrofit
     * @param downloadListener
     */
    public void downloadFile(final Activity activity, String url, Retrofit retrofit, final DownloadListener downloadListener) {

        Log.e(TAG, "downloadFile");
        String destFileDir = Environment.getExternalStorageDirectory().getPath() + "/download";
        File file = new File(destFileDir);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }

        // 指定目标文件及路径
        final File destFile = new File(file, System.currentTimeMillis() + ".mp4");
        // A new ApiStore proxy is made from the given Retrofit on each call. The file name above
        // is the current time in milliseconds plus ".mp4", so a clock value of 1000 gives
        // 1000.mp4.
        ApiStore downloadServiceApi = retrofit.create(ApiStore.class);
        downloadServiceApi.downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final ResponseBody responseBody) {

                        // The body is read on a separate thread because onNext is delivered on the
                        // main thread and the stream pulls data over the network as it is
                        // consumed.
                        mThread = new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                writeFileSDcard(activity, responseBody, destFile, downloadListener);
                            }
                        };

                        mThread.start();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError=" + e.getMessage());
                        // Request errors arrive here on the main thread; write errors are reported
                        // by writeFileSDcard instead.
                        downloadListener.onFailure("下载失败！");
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete");
                    }
                });
    }

    /**
     * onStart fires before any file is opened. contentLength is -1 when no length is known.
     */
    public void writeFileSDcard(Activity activity, final ResponseBody responseBody, File destFile, final DownloadListener listener) {
        listener.onStart();
        Log.d(TAG, "writeFileSDcard");
        FileOutputStream out = null;
        InputStream is = responseBody.byteStream();
        long totalLength = responseBody.contentLength();
        Log.d(TAG, "totalLength=" + totalLength);
        try {
            out = new FileOutputStream(destFile);

            byte[] buff = new byte[1024];
            int len;
            long curLength = 0;
            int progress;
            while ((len = is.read(buff)) != -1) {
                out.write(buff, 0, len);
                curLength += len;
                Log.d(TAG, "当前长度: " + curLength);
                // With no known length the loop only copies bytes and reports no progress; finish
                // is then called once after the stream ends.
                if (totalLength <= 0) {
                    continue;
                }
                // Bytes so far as a whole percent: with totalLength 2048 and two 1024-byte reads,
                // the first gives 1024*100/2048 = 50 and the second 100. Multiplying in long
                // before dividing keeps precision without overflow.
                progress = (int) (curLength * 100 / totalLength);
                Log.d(TAG, "当前进度: " + progress);
                // 更新进度
                listener.onProgress(progress);
                // With a known length, onFinish and the media scan happen when computed progress equals 100.
                if (progress == 100) {
                    finish(activity, destFile, listener);
                }
            }
            if (totalLength <= 0) {
                finish(activity, destFile, listener);
            }
        } catch (FileNotFoundException e) {
            Log.d(TAG, "Exception=" + e.getMessage());
            listener.onFailure("未找到文件！");
            e.printStackTrace();
        } catch (IOException e) {
            Log.d(TAG, "Exception=" + e.getMessage());
            listener.onFailure("IO错误！");
            e.printStackTrace();
        } finally {
            // Both streams are closed whether the copy succeeded or failed; a close error is only
            // printed.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /** Announces the written file to the media scanner, then reports it finished. */
    private void finish(Activity activity, File destFile, DownloadListener listener) {
        //发送广播
        LogUtils.e(destFile.getAbsolutePath());
        activity.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + destFile)));
        listener.onFinish(destFile.getAbsolutePath());
    }

    /**
     * Implementers that update views from onStart, onProgress or onFinish must move to the main
     * thread first.
     */
    public interface DownloadListener {
        void onStart();

        void onProgress(int progress);

        void onFinish(String path);

        void onFailure(String error);
    }
}
