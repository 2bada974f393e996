/*
 * Tests for account screens against the stub server: editing nickname, gender and signature,
 * refusing an over-long nickname, setting a pay password after an SMS check, and real-name then
 * face verification. Each test signs in a seeded user, builds the screen, acts through its dialogs
 * or follow-on activities, settles, and checks the users table, the toast, and where relevant the
 * locally cached user bean from KsstoreSp.
 */
package com.cy8.android.myapplication.person;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.login.FaceActivity;
import com.example.common.widgets.PasswordView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    @Rule public ServerRule server = new ServerRule();

    /**
     * Pops the next Intent started by from, fails if it targets another screen, and builds the
     * expected activity from it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void nicknameGenderAndSignatureAreSavedAndShownAgain() {
        server.signIn(3);
        AccountsActivity a = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        // The nickname row opens an edit dialog; bt_right submits it.
        a.findViewById(R.id.rl_name).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et)).setText("阿强");
        d.findViewById(R.id.bt_right).performClick();
        ServerRule.settle();
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.rl_sex).performClick();
        // The gender picker is a dialog whose content view holds one row per option; the first is
        // the "secret" option, stored as gender 0.
        ViewGroup rows = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("保密", ((TextView) rows.getChildAt(0)).getText().toString());
        rows.getChildAt(0).performClick();
        ServerRule.settle();

        a.findViewById(R.id.rl_autograph).performClick();
        d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_sign)).setText("周末去爬山");
        d.findViewById(R.id.tv_save).performClick();
        ServerRule.settle();

        // The three edits are checked on the server row and on the screen labels they refresh.
        Map<String, Object> u = server.server.find("users", 3);
        assertEquals("阿强", u.get("name"));
        assertEquals(0, ((Number) u.get("gender")).intValue());
        assertEquals("周末去爬山", u.get("sign"));
        assertEquals("阿强", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("保密", ((TextView) a.findViewById(R.id.tv_sex)).getText().toString());
        assertEquals("周末去爬山", ((TextView) a.findViewById(R.id.tv_autograph)).getText().toString());
    }

    @Test
    public void tooLongNicknameShowsTheServersMessage() {
        server.signIn(3);
        AccountsActivity a = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        a.findViewById(R.id.rl_name).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et)).setText("一二三四五六七八九十一二三四五六七八九十一");
        d.findViewById(R.id.bt_right).performClick();
        ServerRule.settle();
        assertEquals("昵称最多20个字", ShadowToast.getTextOfLatestToast());
        // The name keeps its seeded value when the update is refused.
        assertEquals("户外阿强", server.server.find("users", 3).get("name"));
    }

    @Test
    public void payPasswordIsSetWithTheSmsCode() {
        server.signIn(1);
        AccountsActivity a = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        a.findViewById(R.id.rl_zhifu).performClick();
        CheckPhoneActivity check = next(a, CheckPhoneActivity.class);
        // The check screen shows the signed-in user's phone.
        assertEquals("13800000001", ((TextView) check.findViewById(R.id.tv_phone)).getText().toString());
        check.findViewById(R.id.tv_code).performClick();
        ServerRule.settle();
        ((EditText) check.findViewById(R.id.et_code)).setText(server.server.lastSms("13800000001"));
        check.findViewById(R.id.btn_next).performClick();
        ServerRule.settle();

        PayPwActivity pay = next(check, PayPwActivity.class);
        PasswordView pv = pay.findViewById(R.id.passwordview);
        // Keys KEYCODE_2 to KEYCODE_7 type 2,3,4,5,6,7, i.e. "234567"; the confirm button enables
        // once six digits are in.
        for (int i = 0; i < 6; i++) pv.onKeyDown(KeyEvent.KEYCODE_2 + i, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_2 + i));
        assertTrue(pay.findViewById(R.id.btn_sure).isEnabled());
        pay.findViewById(R.id.btn_sure).performClick();
        ServerRule.settle();

        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("234567", server.server.find("users", 1).get("pay_password"));
        // Success also updates the cached user bean, not just the server row.
        assertTrue(KsstoreSp.getUserBean().isPaypass_status());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void realNameThenFaceCheckForTheFirstTransfer() {
        server.signIn(1);
        RealNameActivity real = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        ((EditText) real.findViewById(R.id.et_name)).setText("张三");
        ((EditText) real.findViewById(R.id.et_num)).setText("11010119900101123X");
        real.findViewById(R.id.btn).performClick();
        ServerRule.settle();
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // Verification sets cer_status on the server and in the cached bean, and leaves 3.0 on the
        // user's "tg" balance.
        assertEquals(1, ((Number) server.server.find("users", 1).get("cer_status")).intValue());
        assertEquals(1, KsstoreSp.getUserBean().getCer_status());
        assertEquals(3.0, server.server.balance(1, "tg"), 1e-9);

        server.signIn(1);
        // type 1 is passed to FaceActivity, the face check the test name ties to the first
        // transfer.
        Intent face = new Intent(real, FaceActivity.class).putExtra("type", 1);
        FaceActivity f = Robolectric.buildActivity(FaceActivity.class, face).setup().get();
        f.findViewById(R.id.btn).performClick();
        ServerRule.settle();
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // Success sets trade_status both on the server and in the cached bean.
        assertEquals(1, ((Number) server.server.find("users", 1).get("trade_status")).intValue());
        assertEquals(1, KsstoreSp.getUserBean().getTrade_status());
    }

    @Test
    public void badIdNumberIsRefusedWithTheServersMessage() {
        server.signIn(1);
        RealNameActivity real = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        ((EditText) real.findViewById(R.id.et_name)).setText("张三");
        ((EditText) real.findViewById(R.id.et_num)).setText("12345");
        real.findViewById(R.id.btn).performClick();
        ServerRule.settle();
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((Number) server.server.find("users", 1).get("cer_status")).intValue());
    }
}
