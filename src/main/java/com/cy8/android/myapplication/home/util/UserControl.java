/*
 * Sends follow, unfollow and fan-removal requests for a user id through the ApiStore Retrofit
 * interface. Each request is passed through RxHelper.handleResult before a BaseObserver subscribes
 * to it. Results come back through an optional BaseCallback. Follow and unfollow also post a
 * KSEventBusBean.Follow event that carries the new state and the user id, so other EventBus
 * subscribers can update, and follow also posts RefreshTask.
 */
package com.cy8.android.myapplication.home.util;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;

import org.greenrobot.eventbus.EventBus;

public class UserControl {

    public static void follow(int userId, BaseCallback callback) {
        RetrofitClient.createApi(ApiStore.class)
                .follow(userId)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null, false) {
                    @Override
                    protected void onSuccess(Object o) {
                        // The callback is optional. On success it gets the raw response object,
                        // while on failure it gets 0, so a caller can tell the two outcomes apart
                        // only by the value passed.
                        if (null != callback) callback.response(o);
                        // Posted after the callback; true marks the user as now followed.
                        EventBus.getDefault().post(new KSEventBusBean.Follow(true, userId));
                        EventBus.getDefault().post(new KSEventBusBean.RefreshTask());
                    }

                    @Override
                    protected void onFailure(String s, int errorCode) {
                        // super.onFailure runs before the callback, so BaseObserver's own failure
                        // handling still happens first.
                        super.onFailure(s, errorCode);
                        if (null != callback) callback.response(0);
                    }
                });
    }

    public static void unfollow(int userId, BaseCallback callback) {
        RetrofitClient.createApi(ApiStore.class)
                .unfollow(userId)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null, false) {
                    @Override
                    protected void onSuccess(Object o) {
                        if (null != callback) callback.response(o);
                        // Same event type as in follow, but false marks the user as no longer
                        // followed, and no RefreshTask is posted.
                        EventBus.getDefault().post(new KSEventBusBean.Follow(false, userId));
                    }

                    @Override
                    protected void onFailure(String s, int errorCode) {
                        super.onFailure(s, errorCode);
                        if (null != callback) callback.response(0);
                    }
                });
    }
    /**
     * 删除粉丝
     */
    public static void deletfan(int userId, BaseCallback callback){
        // There is no onFailure override here, so the callback hears only about success and no
        // event is posted.
        RetrofitClient.createApi(ApiStore.class)
                .deletFan(userId)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object data) {
                        if (null != callback) callback.response(data);
                    }
                });
    }

}
