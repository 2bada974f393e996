/*
 * Checks app start and password login. launch opens the launcher activity from the package
 * manager's launch intent, as the system would, and the other login tests reuse it. type fills the
 * login form and taps login without settling. The tests cover four cases: a logged-out start stays
 * on the login page, and a signed-in start forwards to MainActivity. A good login saves the user,
 * logs into IM as im_1 and posts one LoginSuccess event, while a wrong password keeps the user on
 * the page.
 */
package com.cy8.android.myapplication.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.base.core.config.DefalutSp;
import com.cy8.android.myapplication.MainActivity;
import com.cy8.android.myapplication.MyApplication;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.tencent.imsdk.v2.V2TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void launcherOpensLoginPageThroughMyApplication() {
        LoginWithRegisterActivity activity = launch();
        assertTrue(activity.getApplication() instanceof MyApplication);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void launcherTakesALoggedInUserToMainActivity() {
        // signIn(2) sets up a logged-in session before launch, so the login page must forward at
        // once.
        server.signIn(2);
        LoginWithRegisterActivity activity = launch();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginSavesTheUserPostsLoginSuccessAndOpensMain() {
        Events events = new Events();
        // The subscriber is registered before launch and unregistered right after the login
        // settles, so the count holds only events from this one login.
        EventBus.getDefault().register(events);
        LoginWithRegisterActivity activity = launch();
        type(activity, "13800000001", "123456");
        ServerRule.settle();
        EventBus.getDefault().unregister(events);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(DefalutSp.getIsLogin());
        assertEquals(1, KsstoreSp.getUserBean().getId());
        // The IM login user is im_ followed by the user id, here 1.
        assertEquals("im_1", V2TIMManager.getInstance().getLoginUser());
        assertEquals(1, events.loginSuccess);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginWithRegisterActivity activity = launch();
        // 654321 is not user 1's password, so the server rejects it and its message is shown as
        // given.
        type(activity, "13800000001", "654321");
        ServerRule.settle();
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertFalse(DefalutSp.getIsLogin());
    }

    /** Opens the launcher activity as the system does and lets its config request finish. */
    static LoginWithRegisterActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails early if the manifest's launcher entry is not the login page, since every caller
        // relies on that.
        assertEquals(LoginWithRegisterActivity.class.getName(), launch.getComponent().getClassName());
        LoginWithRegisterActivity activity = Robolectric.buildActivity(LoginWithRegisterActivity.class, launch).setup().get();
        // Settles so the startup request has answered before the caller reads the screen or its
        // started intents.
        ServerRule.settle();
        return activity;
    }

    /**
     * Only fills the fields and clicks; the caller must settle before asserting on the reply.
     */
    static void type(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
    }

    /**
     * EventBus subscriber that counts the LoginSuccess posts it receives while registered; one
     * login should give exactly one.
     */
    public static class Events {
        int loginSuccess;

        @Subscribe
        public void on(KSEventBusBean.LoginSuccess e) { loginSuccess++; }
    }
}
