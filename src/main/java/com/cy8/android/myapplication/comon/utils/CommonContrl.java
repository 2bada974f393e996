/*
 * Wraps user-profile and configuration requests: each result is saved to KsstoreSp, and to
 * DefalutSp for login state and the CDN base address, before any caller is told. A successful
 * getUserInfo marks the user logged in and chains getQnUrl, so the configuration is reloaded after
 * every profile load.
 */
package com.cy8.android.myapplication.comon.utils;

import android.content.Context;
import android.content.Intent;

import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.person.KefuActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommonContrl {

    public static void getUserInfo(final RxManager rxManager, final UserInfoListener listener) {
        RetrofitClient.createApi(ApiStore.class)
                .getUserInfo()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<UserBean>(rxManager, false) {
                    @Override
                    protected void onSuccess(UserBean data) {
                        // A null profile returns here without calling listener at all, while a
                        // failed request calls it with null.
                        if (data==null)return;
                        KsstoreSp.saveUserBean(data);
                        DefalutSp.putIsLogin(true);
                        getQnUrl(rxManager);
                        if (listener != null) listener.getUserInfo(data);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        if (listener != null) listener.getUserInfo(null);
                    }
                });
    }

    /**
     * Description 获取七牛地址
     * @param rxManager
     */
    public static void getQnUrl(final RxManager rxManager) {
        RetrofitClient.createApi(ApiStore.class)
                .getApiConfig()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ApiConfig>(rxManager) {
                    @Override
                    protected void onSuccess(ApiConfig data) {
                        if (data != null) {
                            // A slash is appended to cdn_domain, so "abc" is stored as "abc/" and
                            // paths can be joined straight onto it.
                            DefalutSp.putQnUrl(data.getCdn_domain()+"/");

                        }
                        // saveConfig runs even when data is null, since it sits outside the null
                        // check.
                        KsstoreSp.saveConfig(data);
                    }
                });
    }

    /**
     * Description 修改用户信息
     *
     * @param mRxManage
     * @param updateMap
     * @param callback
     */
    public static void upDataUserInfo(RxManager mRxManage, Map<String, Object> updateMap, final BaseCallback callback) {
        RetrofitClient.createApi(ApiStore.class)
                .upDateUserInfo(updateMap)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<UserBean>(mRxManage) {
                    // Only success is handled: the returned user is saved, a RefreshUserInfo event
                    // is posted, then callback gets the user; on failure callback is never called.
                    @Override
                    protected void onSuccess(UserBean data) {
                        KsstoreSp.saveUserBean(data);
                        EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
                        if (callback != null) {
                            callback.response(data);
                        }
                    }
                });
    }


    public static void toKefu(Context context) {
        Intent intent = new Intent(context,KefuActivity.class);
        context.startActivity(intent);
    }



    /**
     * Receives the profile on success, or null when the request fails.
     */
    public interface UserInfoListener{
        void getUserInfo(UserBean userBean);
    }

}
