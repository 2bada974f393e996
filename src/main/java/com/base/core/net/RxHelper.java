package com.base.core.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.base.core.config.BaseResponse;
import com.base.core.ui.Dialogs;
import com.google.gson.Gson;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

public class RxHelper {
    /** Stands for a null data field, which RxJava cannot emit; BaseObserver turns it back into null. */
    static final Object NULL_DATA = new Object();

    /**
     * Requests on io, results on the main thread. Code 200 emits data (null included); any other code
     * fails with an ApiException carrying the server's code and msg.
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        return upstream -> upstream
                .flatMap(response -> response.code == 200
                        ? Observable.just(response.data == null ? (T) NULL_DATA : response.data)
                        : Observable.<T>error(new ApiException(response.code, response.msg)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Shows a loading dialog from subscription until the request ends or is disposed. */
    public static <T> ObservableTransformer<T, T> requestWithDlg(Context context, boolean cancelable) {
        return upstream -> {
            Dialog[] dialog = new Dialog[1];
            return upstream
                    .doOnSubscribe(d -> {
                        if (context instanceof Activity && !((Activity) context).isFinishing()) {
                            dialog[0] = Dialogs.progress(context);
                            dialog[0].setCancelable(cancelable);
                            dialog[0].show();
                        }
                    })
                    .doFinally(() -> {
                        if (dialog[0] != null && dialog[0].isShowing()) dialog[0].dismiss();
                    });
        };
    }

    /** A failed request: the server's code and msg, or a local code for network and parse errors. */
    public static class ApiException extends RuntimeException {
        public final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }

        static ApiException of(Throwable e) {
            if (e instanceof ApiException) return (ApiException) e;
            if (e instanceof HttpException) {
                HttpException http = (HttpException) e;
                try {
                    BaseResponse<?> body = new Gson().fromJson(http.response().errorBody().string(), BaseResponse.class);
                    if (body != null && body.msg != null) return new ApiException(body.code != 0 ? body.code : http.code(), body.msg);
                } catch (Exception ignored) {
                }
                return new ApiException(http.code(), "网络错误(" + http.code() + ")");
            }
            if (e instanceof IOException) return new ApiException(-1, "网络连接失败");
            return new ApiException(-2, e.getMessage() == null ? "数据异常" : e.getMessage());
        }
    }
}
