/*
 * Robolectric tests that drive the store purchase screens end to end against the stub server held
 * by ServerRule: store page, goods detail with its SKU dialog, pay screen with address pick and
 * password dialog, and store search. buyer() seeds user 2 with a pay password, a balance and a
 * default address before each test. Screens are launched through a plain host activity, and each
 * started Intent is popped from a shadow and used to build the next activity, so the real launch
 * extras are exercised. ServerRule.settle() follows every step that talks to the server and comes
 * before the assertions that depend on its answer. Both screen text and the server's tables are
 * checked afterwards.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.mall.data.AddressBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static com.cy8.android.myapplication.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.StubServer.map;

@RunWith(RobolectricTestRunner.class)
public class WindowStoreTest {
    /**
     * JUnit builds a new test instance per test, so each test gets a fresh rule; its server field
     * is the table store the assertions read.
     */
    @Rule public ServerRule server = new ServerRule();
    /**
     * Row inserted by buyer(); chooseAddress converts it into the AddressBean handed back as the
     * address screen's result.
     */
    private Map<String, Object> address;

    @Before
    public void buyer() {
        // This password is what typePassword enters in the success test, and the 500 balance is
        // the base for the 445.0 check (500 - 55).
        server.server.find("users", 2).put("pay_password", "123456");
        server.signIn(2);
        server.server.addBalance(2, "tg", 500, "test");
        address = server.server.insert("addresses", map("user_id", 2, "name", "小美", "phone", "13800000002",
                "area", "广东省深圳市", "address", "科技园2号", "is_default", 1));
    }

    @Test
    public void storeGoodsAreBoughtAndPaidFromTheBalance() {
        // start() launches from host, and started() pops that Intent, so the activity is built
        // with the extras the real start call puts in.
        WindowStoreActivity.start(host(), 1);
        WindowStoreActivity store = Robolectric.buildActivity(WindowStoreActivity.class, started()).setup().get();
        // The store name and the three goods rows only appear after the store requests are
        // answered.
        ServerRule.settle();
        assertEquals("官方旗舰店", text(store, R.id.tv_name));
        RecyclerView list = store.findViewById(R.id.base_list);
        assertEquals(3, list.getAdapter().getItemCount());
        row(list, 0).performClick();

        // Clicking the first row makes the store start the goods detail; order() then picks a SKU
        // and returns the pay screen.
        WindowPayActivity pay = order(Robolectric.buildActivity(WindowGoodsDetailActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().get());
        // 55.00 is the amount for the first SKU; it is what comes off the balance below.
        assertEquals("￥55.00", text(pay, R.id.tv_order_amount));
        pay.findViewById(R.id.tv_buy).performClick();
        // Without an address the buy click only shows this toast, so no order or password dialog
        // exists yet.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        chooseAddress(pay);
        pay.findViewById(R.id.tv_buy).performClick();
        // The settle lets the order be created and the password dialog appear before typePassword
        // looks for it.
        ServerRule.settle();
        typePassword("123456");

        // A paid order has status 1, belongs to merchant 1, leaves 500 - 55 = 445.0 on "tg", and
        // the goods stock reads 9.
        assertTrue(pay.isFinishing());
        Map<String, Object> o = server.server.where("orders", "user_id", 2).get(0);
        assertEquals(1, ((Number) o.get("status")).intValue());
        assertEquals(1, ((Number) o.get("merchant_id")).intValue());
        assertEquals(445.0, server.server.balance(2, "tg"), 0.001);
        assertEquals(9, ((Number) server.server.find("shop_goods", 1).get("num")).intValue());
    }

    @Test
    public void wrongPasswordOrAlipayLeaveTheOrderUnpaid() {
        // Goes straight to goods 1 of store 1, skipping the store page.
        WindowGoodsDetailActivity.start(host(), 1, 1);
        WindowPayActivity pay = order(Robolectric.buildActivity(WindowGoodsDetailActivity.class, started()).setup().get());
        chooseAddress(pay);
        pay.findViewById(R.id.tv_buy).performClick();
        ServerRule.settle();
        // A wrong password leaves the first order at status 0 and the balance untouched.
        typePassword("654321");

        // Switching to Alipay and buying again creates a second order; nothing in the test
        // completes that payment.
        pay.findViewById(R.id.view_ali).performClick();
        pay.findViewById(R.id.tv_buy).performClick();
        ServerRule.settle();
        List<Map<String, Object>> orders = server.server.where("orders", "user_id", 2);
        // One order per buy click; the Alipay order is the second row, hence index 1.
        assertEquals(2, orders.size());
        for (Map<String, Object> o : orders) assertEquals(0, ((Number) o.get("status")).intValue());
        assertEquals(500.0, server.server.balance(2, "tg"), 0.001);
        assertEquals("alipay", orders.get(1).get("pay_type"));
    }

    @Test
    public void storeSearchFindsOnlyMatchingGoodsOnSale() {
        // Search is scoped to store 1; only one on-sale goods matches the keyword, and its row
        // opens detail with id 2.
        WindowSearchActivity.start(host(), 1);
        WindowSearchActivity s = Robolectric.buildActivity(WindowSearchActivity.class, started()).setup().get();
        ServerRule.settle();
        ((EditText) s.findViewById(R.id.et_search)).setText("耳机");
        s.findViewById(R.id.tv_search).performClick();
        ServerRule.settle();
        RecyclerView list = s.findViewById(R.id.base_list);
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        Intent detail = shadowOf(s).getNextStartedActivity();
        assertEquals(2, detail.getIntExtra("id", 0));
    }

    /** Opens the SKU dialog from the goods detail, picks the first SKU and confirms: the pay screen opens. */
    private WindowPayActivity order(WindowGoodsDetailActivity d) {
        // The detail must be loaded before the buy click can open the SKU dialog.
        ServerRule.settle();
        d.findViewById(R.id.tv_buy).performClick();
        android.app.Dialog sku = ShadowDialog.getLatestDialog();
        ((ViewGroup) sku.findViewById(R.id.ll_skus)).getChildAt(0).performClick();
        sku.findViewById(R.id.tv_sure).performClick();
        // Confirming the SKU must start the pay screen; the class check fails early if another
        // screen opened.
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(WindowPayActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WindowPayActivity.class, next).setup().get();
    }

    /** The address screen answers with result code 1000 and the chosen address. */
    private void chooseAddress(WindowPayActivity pay) {
        pay.findViewById(R.id.ll_address).performClick();
        // The address screen Intent is only needed as the key for the faked result.
        Intent pick = shadowOf(pay).getNextStartedActivity();
        // A Gson round trip maps the server row's keys onto AddressBean fields.
        AddressBean bean = new Gson().fromJson(new Gson().toJson(address), AddressBean.class);
        shadowOf(pay).receiveResult(pick, 1000, new Intent().putExtra("addressBean", bean));
        assertEquals("小美", text(pay, R.id.tv_name));
    }

    /**
     * Types a digit string into the latest dialog's password view, one key event per digit.
     */
    private static void typePassword(String pwd) {
        View pv = ShadowDialog.getLatestDialog().findViewById(R.id.common_pwd_view);
        // The latest toast is the failure message, so a missing dialog reports what the app said
        // instead.
        assertNotNull(ShadowToast.getTextOfLatestToast(), pv);
        // Each digit maps to its keycode by offset, e.g. '3' gives KEYCODE_0 + 3 = KEYCODE_3; only
        // 0-9 map correctly.
        for (char c : pwd.toCharArray()) pv.onKeyDown(KeyEvent.KEYCODE_0 + (c - '0'), new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (c - '0')));
        // Answers the request the view sends once the password is complete.
        ServerRule.settle();
    }

    /**
     * Pops the next Intent started by host; each call consumes one, so call it once per start().
     */
    private Intent started() {
        return shadowOf(host()).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private android.app.Activity host;

    /**
     * Built lazily and kept for the test so start() and started() use the same activity.
     */
    private android.app.Activity host() {
        if (host == null) host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        return host;
    }
}
