/*
 * Registers through the second page of the login activity, using an SMS code read back from the
 * stub server. One test covers a full sign-up that ends in MainActivity with the user saved
 * locally and linked to an inviter. The other covers a wrong SMS code, which must leave the users
 * table without a row for the number.
 */
package com.cy8.android.myapplication.login;

import android.widget.EditText;

import com.base.core.config.DefalutSp;
import com.cy8.android.myapplication.MainActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering on the login page's second page (RegisterFragment): SMS code, invite code, agreement. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void registerWithSmsAndInviteCodeOpensMainLoggedIn() {
        LoginWithRegisterActivity a = StartAndLoginTest.launch();
        a.findViewById(R.id.tv_to_register).performClick();
        // The phone field is looked up on the activity after switching pages, so it is the
        // register page's field.
        EditText phone = a.findViewById(R.id.edt_phone);
        // With the phone still empty, get-code must give the invalid-number toast before any
        // request, so no settle comes before the check.
        a.findViewById(R.id.tv_get_code).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ServerRule.settle(); // ButterKnife's click debounce lifts on the next main-loop pass

        phone.setText("13900000009");
        a.findViewById(R.id.tv_get_code).performClick();
        ServerRule.settle();
        assertEquals("验证码已经发送到您的手机", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edt_code)).setText(server.server.lastSms("13900000009"));
        ((EditText) a.findViewById(R.id.edt_invite_code)).setText("888888");
        // The submit button stays disabled until the agreement checkbox is ticked on the next
        // line.
        assertTrue(!a.findViewById(R.id.bt_reset).isEnabled());
        a.findViewById(R.id.iv_check).performClick();
        a.findViewById(R.id.bt_reset).performClick();
        ServerRule.settle();

        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        List<Map<String, Object>> users = server.server.where("users", "phone", "13900000009");
        // Exactly one row for the new number means one submit made one account.
        assertEquals(1, users.size());
        // An inviter_id of 1 shows that invite code 888888 resolved to user 1.
        assertEquals(1, ((Number) users.get(0).get("inviter_id")).intValue());
        assertTrue(DefalutSp.getIsLogin());
        assertEquals("13900000009", KsstoreSp.getUserBean().getPhone());
    }

    @Test
    public void wrongSmsCodeRegistersNobody() {
        LoginWithRegisterActivity a = StartAndLoginTest.launch();
        a.findViewById(R.id.tv_to_register).performClick();
        ((EditText) a.findViewById(R.id.edt_phone)).setText("13900000009");
        a.findViewById(R.id.tv_get_code).performClick();
        ServerRule.settle();
        ((EditText) a.findViewById(R.id.edt_code)).setText("000000".equals(server.server.lastSms("13900000009")) ? "111111" : "000000");
        ((EditText) a.findViewById(R.id.edt_invite_code)).setText("888888");
        // The code entered above always differs from the one the server sent (111111 when it sent
        // 000000, otherwise 000000), so submitting must fail.
        a.findViewById(R.id.iv_check).performClick();
        a.findViewById(R.id.bt_reset).performClick();
        ServerRule.settle();
        // No started activity and no user row: the failed check must stop both navigation and
        // account creation.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(server.server.where("users", "phone", "13900000009").isEmpty());
    }
}
