/*
 * Changes user 1's password through RevisePassWordActivity, building a fresh activity for each
 * attempt through fill. A valid change must store the new password, clear the token and login
 * flag, open the login page and finish. A mismatched confirmation or a wrong old password must
 * leave the stored password, the login state and navigation unchanged.
 */
package com.cy8.android.myapplication.login;

import android.widget.EditText;

import com.base.core.config.DefalutSp;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the login password: the new one is saved and the user is logged out to the login page. */
@RunWith(RobolectricTestRunner.class)
public class RevisePassWordTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void changeLogsOutToTheLoginPage() {
        server.signIn(1);
        RevisePassWordActivity a = fill("123456", "abcdef", "abcdef");
        assertEquals("abcdef", server.server.find("users", 1).get("password"));
        assertEquals("", DefalutSp.getToken());
        assertFalse(DefalutSp.getIsLogin());
        assertEquals(LoginWithRegisterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void mismatchOrWrongOldPasswordChangesNothing() {
        server.signIn(1);
        RevisePassWordActivity a = fill("123456", "abcdef", "abcdeg");
        // The mismatch toast is read before the next fill builds another activity and replaces the
        // latest toast.
        assertEquals("两次密码输入不一致，请重新输入!", ShadowToast.getTextOfLatestToast());
        // 111111 is not user 1's current password, 123456, so the server refuses the change.
        a = fill("111111", "abcdef", "abcdef");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("123456", server.server.find("users", 1).get("password"));
        assertTrue(DefalutSp.getIsLogin());
        // Only the second attempt's activity is checked here, since a was reassigned.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Enters the old, new and confirm passwords, taps confirm and settles, so any server reply is
     * handled before the caller asserts.
     */
    private RevisePassWordActivity fill(String old, String password, String again) {
        RevisePassWordActivity a = Robolectric.buildActivity(RevisePassWordActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_old)).setText(old);
        ((EditText) a.findViewById(R.id.et_new)).setText(password);
        ((EditText) a.findViewById(R.id.et_sure)).setText(again);
        a.findViewById(R.id.btn_sure).performClick();
        ServerRule.settle();
        return a;
    }
}
