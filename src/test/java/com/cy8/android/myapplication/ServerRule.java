package com.cy8.android.myapplication;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import com.base.core.config.DefalutSp;
import com.cy8.android.myapplication.comon.utils.CommonContrl;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** Starts the server stand-in on a free port of this machine and points the app at it. */
public class ServerRule extends ExternalResource {
    public StubServer server;
    private final List<Activity> opened = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        server = new StubServer().start(0);
        System.setProperty("app.base.url", server.baseUrl());
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { opened.add(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
    }

    @Override
    protected void after() {
        // Runs what the test left queued, such as ButterKnife's re-enabling of clicks.
        ShadowLooper.idleMainLooper();
        // Closes the screens the test left open, as the system would, so that they stop taking events
        // (EventBus, IM listeners, timers) in the tests that follow in this JVM.
        for (Activity a : opened) {
            if (a.isDestroyed()) continue;
            try {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
            } catch (RuntimeException e) {
                // a screen that fails to close must not fail the next test
            }
        }
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    /** Signs a seed user in as the app keeps a session (token, then CommonContrl saves the user and the config). */
    public void signIn(int userId) {
        DefalutSp.putToken(server.issueToken(userId));
        CommonContrl.getUserInfo(null, null);
        settle();
    }

    /** Signs user 1 in as a buyer: pay password 666888, the given "tg" balance and a default address. */
    public void signInBuyer(double tg) {
        server.find("users", 1).put("pay_password", "666888");
        signIn(1);
        server.addBalance(1, "tg", tg, "test");
        server.insert("addresses", StubServer.map("user_id", 1, "name", "张三", "phone", "13800000000", "area", "广东省深圳市",
                "address", "科技园1号", "is_default", 1));
    }

    /** Lets requests to the server finish and their results reach the main thread. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(50); } catch (InterruptedException e) { return; }
        }
        ShadowLooper.idleMainLooper();
    }
}
