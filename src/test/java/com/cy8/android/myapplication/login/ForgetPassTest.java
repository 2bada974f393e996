/*
 * Drives the forgotten-password flow through real activities against the stub server held by
 * ServerRule, and checks both the toasts the screens show and the records the server keeps. The
 * first test follows one login page from its forget link, through a code request and a reset, and
 * back to logging in. The same LoginWithRegisterActivity instance is reused after
 * ForgetPassActivity finishes. The second test builds ForgetPassActivity on its own and checks
 * that an unregistered number gets neither a code nor an exit.
 */
package com.cy8.android.myapplication.login;

import android.content.Intent;
import android.widget.EditText;

import com.cy8.android.myapplication.MainActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Resetting a forgotten password from the login page's link, then logging in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPassTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void resetThenLogInWithTheNewPassword() {
        LoginWithRegisterActivity login = StartAndLoginTest.launch();
        login.findViewById(R.id.tv_forget).performClick();
        // This call consumes the intent the forget link fired, so the later getNextStartedActivity
        // call on login sees only what the second login starts.
        Intent forget = shadowOf(login).getNextStartedActivity();
        // Building from that intent, rather than a blank one, checks the screen as the link opens
        // it.
        ForgetPassActivity a = Robolectric.buildActivity(ForgetPassActivity.class, forget).setup().get();
        ((EditText) a.findViewById(R.id.edt_phone)).setText("13800000002");
        a.findViewById(R.id.tv_forget_code_tx).performClick();
        ServerRule.settle();
        assertEquals("验证码已经发送到您的手机", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edt_code)).setText(server.server.lastSms("13800000002"));
        ((EditText) a.findViewById(R.id.edt_password)).setText("654321");
        ((EditText) a.findViewById(R.id.edt_password2)).setText("654320");
        // The two passwords differ, and the toast is read with no settle first, so the refusal
        // must come from the form itself before any request.
        a.findViewById(R.id.bt_reset).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        ServerRule.settle(); // ButterKnife's click debounce lifts on the next main-loop pass

        ((EditText) a.findViewById(R.id.edt_password2)).setText("654321");
        a.findViewById(R.id.bt_reset).performClick();
        ServerRule.settle();
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // Record 2 is the account behind 13800000002; the reset has to reach the server, not only
        // the screen.
        assertEquals("654321", server.server.find("users", 2).get("password"));

        // The old password 123456 must now fail with the server's message, and then the new one
        // must open MainActivity.
        StartAndLoginTest.type(login, "13800000002", "123456");
        ServerRule.settle();
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        StartAndLoginTest.type(login, "13800000002", "654321");
        ServerRule.settle();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownPhoneGetsNoCode() {
        ForgetPassActivity a = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edt_phone)).setText("13900000009");
        a.findViewById(R.id.tv_forget_code_tx).performClick();
        ServerRule.settle();
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        // A null last SMS shows that the server sent no code for an unknown number.
        assertEquals(null, server.server.lastSms("13900000009"));
        assertFalse(a.isFinishing());
    }
}
