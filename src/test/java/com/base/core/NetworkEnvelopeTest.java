/*
 * Builds ApiStore through RetrofitClient against ServerRule's server and passes envelope responses
 * through RxHelper.handleResult. What a BaseObserver receives is recorded in a Result. The tests
 * cover unwrapped data on success, server code and message on failure with and without a toast,
 * null data, an unreachable server, and the loading dialog of requestWithDlg.
 */
package com.base.core;

import android.app.Activity;
import android.app.Dialog;

import com.base.core.config.BaseResponse;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.bean.ApiConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** RxHelper.handleResult() and BaseObserver against the server stand-in, through the app's ApiStore. */
@RunWith(RobolectricTestRunner.class)
public class NetworkEnvelopeTest {
    @Rule public ServerRule server = new ServerRule();

    /**
     * Filled only by observer callbacks, so false, null and 0 mean the matching callback never
     * ran.
     */
    private static class Result<T> {
        boolean success, completed;
        T data;
        String msg;
        int code;
    }

    private static ApiStore api() {
        return RetrofitClient.createApi(ApiStore.class);
    }

    /**
     * Subscribes and then settles, so the result is read after the request and its callbacks have
     * run. show is handed to BaseObserver and, as the toast tests check, decides whether a failure
     * is toasted.
     */
    private static <T> Result<T> call(Observable<T> call, boolean show) {
        Result<T> r = new Result<>();
        call.subscribe(new BaseObserver<T>(new RxManager(), show) {
            @Override
            protected void onSuccess(T t) {
                r.success = true;
                r.data = t;
            }

            @Override
            protected void onFailure(String msg, int code) {
                // Calling super keeps BaseObserver's own failure handling, whose toast the tests
                // inspect.
                super.onFailure(msg, code);
                r.msg = msg;
                r.code = code;
            }

            @Override
            public void onComplete() {
                r.completed = true;
            }
        });
        ServerRule.settle();
        return r;
    }

    private static <T> Result<T> call(Observable<BaseResponse<T>> call) {
        // Unwraps the envelope and uses the toasting observer.
        return call(call.compose(RxHelper.handleResult()), true);
    }

    private static Map<String, Object> login(String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", "13800000001");
        map.put("password", password);
        return map;
    }

    @Test
    public void successUnwrapsData() {
        Result<ApiConfig> r = call(api().getApiConfig());
        assertTrue(r.success);
        assertEquals(server.server.cdnDomain(), r.data.getCdn_domain());
        assertNull(r.msg);
    }

    @Test
    public void missingTokenReachesOnFailureWith401AndServerMessageThenOnComplete() {
        // There is no signIn, so the request carries no token.
        Result<?> r = call(api().getUserInfo());
        assertFalse(r.success);
        assertEquals(401, r.code);
        assertEquals("请先登录", r.msg);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(r.completed); // callers end their refresh in onComplete, failures included
    }

    @Test
    public void failedEnvelopeCarriesServerCodeAndMessage_quietObserverShowsNoToast() {
        // A wrong password makes the server answer with an error envelope, and show is false.
        Result<?> r = call(api().login(JsonPostUtil.getNormalBody(login("wrong"))).compose(RxHelper.handleResult()), false);
        assertFalse(r.success);
        assertEquals(400, r.code);
        assertEquals("手机号或密码错误", r.msg);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void nullDataReachesOnSuccessNull() {
        // Signed in as user 1 so the collect request is accepted; the test then checks that the
        // server stored one collects row for that user.
        server.signIn(1);
        Map<String, Object> body = new HashMap<>();
        body.put("id", 1);
        Result<Object> r = call(api().collect(JsonPostUtil.getNormalBody(body)));
        assertTrue(r.success);
        assertNull(r.data);
        assertEquals(1, server.server.where("collects", "user_id", 1).size());
    }

    @Test
    public void unreachableServerGivesNetworkFailure() {
        // Points the client at a loopback port where no server is expected, so the failure comes
        // from the connection and is mapped to code -1.
        System.setProperty("app.base.url", "http://127.0.0.1:1/");
        Result<ApiConfig> r = call(api().getApiConfig());
        assertFalse(r.success);
        assertEquals(-1, r.code);
        assertEquals("网络连接失败", r.msg);
    }

    @Test
    public void requestWithDlgShowsLoadingUntilTheRequestFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Result<?> r = new Result<>();
        api().login(JsonPostUtil.getNormalBody(login("wrong"))).compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(activity, false))
                .subscribe(new BaseObserver<Object>(new RxManager()) {
                    @Override
                    protected void onSuccess(Object o) {
                        r.success = true;
                    }
                });
        // Read before settle: the dialog is already showing when subscribe returns, and it is
        // dismissed once the failing request ends.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ServerRule.settle();
        assertFalse(dialog.isShowing());
        assertFalse(r.success);
    }
}
