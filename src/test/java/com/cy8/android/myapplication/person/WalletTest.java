/*
 * Robolectric tests for user 3's GLC wallet: balance and records, the recharge address, withdraw,
 * transfer, the face check on a first transfer, and exchange into tg. glcWallet seeds 100 GLC and
 * any extra user fields, signs in and opens AssetsActivity. Each action is reached by tapping its
 * button, and next builds the activity that the tap started. The form tests fill fields with type,
 * tap submit, settle, and then check the latest toast and the server balances. They call
 * aSecondLater between two submits so that the second tap is not ignored.
 */
package com.cy8.android.myapplication.person;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.bean.WalletStreamBean;
import com.cy8.android.myapplication.login.FaceActivity;
import com.cy8.android.myapplication.person.assets.AssetsActivity;
import com.cy8.android.myapplication.person.assets.AssetsListFragment;
import com.cy8.android.myapplication.person.assets.ExchangeActivity;
import com.cy8.android.myapplication.person.assets.RechargeActivity;
import com.cy8.android.myapplication.person.assets.TransferActivity;
import com.cy8.android.myapplication.person.assets.WithdrawActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule public ServerRule server = new ServerRule();

    /**
     * getNextStartedActivity removes the intent it returns, so next must follow the tap that
     * started cls. It does not settle; the callers do.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets a second between taps pass (the submit buttons ignore a quick second tap). */
    private static void aSecondLater() {
        // Moves the Robolectric main looper clock 1 second ahead and runs the tasks that fall due
        // by then.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** User 3 (verified) with 100 GLC, signed in, on the GLC wallet. */
    private AssetsActivity glcWallet(Object... userState) {
        Map<String, Object> u = server.server.find("users", 3);
        // userState is read as name/value pairs put into the map that find returns for user 3:
        // ("senior_status", 1) puts senior_status = 1. An odd count throws
        // ArrayIndexOutOfBoundsException on the missing value.
        for (int i = 0; i < userState.length; i += 2) u.put((String) userState[i], userState[i + 1]);
        // The balance is added before sign-in and before the activity is built, so the first load
        // shows 100 and one 充值 record.
        server.server.addBalance(3, "glc", 100, "充值");
        server.signIn(3);
        // The extras choose the glc currency and pass tgPledge empty.
        Intent i = new Intent().putExtra("currency", "glc").putExtra("tgPledge", "");
        AssetsActivity a = Robolectric.buildActivity(AssetsActivity.class, i).setup().get();
        ServerRule.settle();
        return a;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void walletShowsBalanceAndRecords() {
        AssetsActivity a = glcWallet();
        assertEquals("GLC", text(a, R.id.tv_name));
        // The balance is shown with four decimals, so 100 becomes 100.0000.
        assertEquals("100.0000", text(a, R.id.tv_count));
        Fragment all = null;
        // The first AssetsListFragment in the manager is taken as the record list; the null check
        // skips any later ones.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof AssetsListFragment && all == null) all = f;
        RecyclerView rv = all.getView().findViewById(R.id.base_list);
        List<WalletStreamBean> rows = ((BaseQuickAdapter<WalletStreamBean, ?>) rv.getAdapter()).getData();
        assertEquals(1, rows.size());
        assertEquals("充值", rows.get(0).getTitle());
    }

    @Test
    public void rechargeShowsTheDepositAddressAndItsQr() {
        AssetsActivity a = glcWallet();
        a.findViewById(R.id.tv_chongbi).performClick();
        RechargeActivity r = next(a, RechargeActivity.class);
        ServerRule.settle();
        // The checks cover only the GLC prefix and the 19-character length of the address, plus
        // the fact that a QR drawable was set.
        assertTrue(text(r, R.id.tv_dizhi).startsWith("GLC"));
        assertEquals(19, text(r, R.id.tv_dizhi).length());
        assertNotNull(((ImageView) r.findViewById(R.id.img_code)).getDrawable());
    }

    @Test
    public void withdrawMovesTheBalanceAndTooLittleIsRefused() {
        AssetsActivity a = glcWallet("senior_status", 1);
        a.findViewById(R.id.tv_tibi).performClick();
        WithdrawActivity w = next(a, WithdrawActivity.class);
        w.findViewById(R.id.tv_get_code).performClick();
        ServerRule.settle();
        type(w, R.id.et_address, "TXabc123");
        // The code typed is the last SMS code the server recorded after the get-code tap.
        type(w, R.id.et_code, server.server.lastSms("13800000003"));
        type(w, R.id.et_num, "5");
        w.findViewById(R.id.bt_withdraw).performClick();
        ServerRule.settle();
        // 5 is below the minimum of 10.00, so the toast refuses it and the balance stays at 100.
        assertEquals("最小提出数量10.00", ShadowToast.getTextOfLatestToast());
        assertEquals(100.0, server.server.balance(3, "glc"), 1e-9);

        aSecondLater();
        type(w, R.id.et_num, "20");
        w.findViewById(R.id.bt_withdraw).performClick();
        ServerRule.settle();
        assertEquals("提出成功，等待审核", ShadowToast.getTextOfLatestToast());
        // 20 is accepted: 100 − 20 = 80 on the server, and the wallet that is still open shows
        // 80.0000 without being rebuilt.
        assertEquals(80.0, server.server.balance(3, "glc"), 1e-9);
        assertEquals("80.0000", text(a, R.id.tv_count));
    }

    @Test
    public void transferToAFriendByPhoneWithTheSmsCode() {
        AssetsActivity a = glcWallet("trade_status", 1);
        a.findViewById(R.id.tv_tans).performClick();
        TransferActivity t = next(a, TransferActivity.class);
        t.findViewById(R.id.tv_get_code).performClick();
        ServerRule.settle();
        type(t, R.id.et_phone, "13800000002");
        type(t, R.id.et_num, "10");
        // A wrong code is sent first and must be refused as 验证码错误, with no balance change checked
        // until the right code is sent.
        type(t, R.id.et_code, "00000x");
        t.findViewById(R.id.bt).performClick();
        ServerRule.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        aSecondLater();
        type(t, R.id.et_code, server.server.lastSms("13800000003"));
        t.findViewById(R.id.bt).performClick();
        ServerRule.settle();
        assertEquals("转赠成功", ShadowToast.getTextOfLatestToast());
        assertEquals(90.0, server.server.balance(3, "glc"), 1e-9);
        // The sender loses the full 10 while the receiver gets 9.9, so 1% of the amount (0.1) is
        // not passed on.
        assertEquals(9.9, server.server.balance(2, "glc"), 1e-9);
    }

    @Test
    public void firstTransferAsksForTheFaceCheck() {
        // Unlike the transfer test, no trade_status is set here, and the tap starts FaceActivity
        // instead of sending.
        AssetsActivity a = glcWallet();
        a.findViewById(R.id.tv_tans).performClick();
        TransferActivity t = next(a, TransferActivity.class);
        type(t, R.id.et_phone, "13800000002");
        type(t, R.id.et_num, "10");
        type(t, R.id.et_code, "123456");
        // There is no settle: the toast and the FaceActivity start happen within the tap, and the
        // balance stays at 100.
        t.findViewById(R.id.bt).performClick();
        assertEquals("GLC首次转赠，请进行刷脸认证", ShadowToast.getTextOfLatestToast());
        assertEquals(FaceActivity.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
        assertEquals(100.0, server.server.balance(3, "glc"), 1e-9);
    }

    @Test
    public void exchangeGlcToCandyAndTooMuchIsRefused() {
        server.server.table("config").get(0).put("version_exist", true);
        AssetsActivity a = glcWallet();
        a.findViewById(R.id.tv_duihuan).performClick();
        ExchangeActivity e = next(a, ExchangeActivity.class);
        e.findViewById(R.id.tv_get_code).performClick();
        ServerRule.settle();
        type(e, R.id.et_code, server.server.lastSms("13800000003"));
        type(e, R.id.et_num, "500");
        // 500 is above the 100 balance, so the button is disabled. performClick still runs the
        // listener of a disabled view, and that is how the 余额不足 toast is reached.
        assertFalse(e.findViewById(R.id.btn).isEnabled());
        e.findViewById(R.id.btn).performClick();
        ServerRule.settle();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());

        aSecondLater();
        type(e, R.id.et_num, "10");
        // 10 GLC shows 98 as the amount received, a rate of 9.8 per GLC. The server then holds 90
        // glc and 98 tg.
        assertEquals("98", text(e, R.id.tv_amount));
        e.findViewById(R.id.btn).performClick();
        ServerRule.settle();
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(90.0, server.server.balance(3, "glc"), 1e-9);
        assertEquals(98.0, server.server.balance(3, "tg"), 1e-9);
    }
}
