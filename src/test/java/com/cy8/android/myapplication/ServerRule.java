package com.cy8.android.myapplication;

import com.base.core.config.DefalutSp;
import com.cy8.android.myapplication.comon.utils.CommonContrl;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** Starts the server stand-in on a free port of this machine and points the app at it. */
public class ServerRule extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = new StubServer().start(0);
        System.setProperty("app.base.url", server.baseUrl());
    }

    @Override
    protected void after() {
        // Runs what the test left queued, such as ButterKnife's re-enabling of clicks.
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    /** Signs a seed user in as the app keeps a session (token, then CommonContrl saves the user and the config). */
    public void signIn(int userId) {
        DefalutSp.putToken(server.issueToken(userId));
        CommonContrl.getUserInfo(null, null);
        settle();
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
