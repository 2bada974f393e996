/*
 * Buys goods as user 1, who starts with 500 in the tg balance (set by signInBuyer in setUp), going
 * from GoodsDetailActivity through the SKU dialog to OrderSureActivity. openConfirm holds that
 * shared path. The tests then pay from the balance behind a six-digit password dialog, pay with
 * Alipay, and check the SKU dialog's refusals and its sold-out label. Results are checked in the
 * server's orders, collects and balance. Placed orders are counted through the OrderSuccess event,
 * to which the test instance itself subscribes.
 */
package com.cy8.android.myapplication.mall;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.order.OrderDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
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
import static server.StubServer.num;

@RunWith(RobolectricTestRunner.class)
public class BuyGoodsTest {
    @Rule public ServerRule server = new ServerRule();
    /**
     * Counts OrderSuccess posts while this instance is registered on EventBus; JUnit makes a new
     * instance for each test, so the count starts at 0.
     */
    private int placed;

    @Before
    public void setUp() {
        // Signs in user 1 with a tg balance of 500, as the unchanged-balance checks below confirm.
        server.signInBuyer(500);
    }

    @Subscribe
    public void onEvent(KSEventBusBean.OrderSuccess e) { placed++; }

    /** Detail → SKU dialog → confirm page with the default address → pay from the balance. */
    @Test
    public void buyFromDetailPaysFromBalance() {
        OrderSureActivity sure = openConfirm(2, 1);
        assertEquals("张三", ((TextView) sure.findViewById(R.id.tv_name)).getText().toString());
        // 266.00 is the total for goods 2 after openConfirm pressed the dialog's plus button once.
        assertEquals("￥266.00", ((TextView) sure.findViewById(R.id.tv_order_amount)).getText().toString());
        EventBus.getDefault().register(this);
        // The subscriber is registered only around the buy tap, so placed counts the single order
        // this tap creates.
        sure.findViewById(R.id.tv_buy).performClick();
        ServerRule.settle();
        EventBus.getDefault().unregister(this);
        assertEquals(1, placed);
        // 111111 is not the pay password, so the order stays at status 0 and the balance at 500.
        typePassword("111111");
        assertEquals(0, num(order().get("status")));
        assertEquals(500.0, server.server.balance(1, "tg"), 0.001);
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_left).performClick(); // 重新输入
        typePassword("666888");
        // 666888 pays: the status becomes 1 and the balance drops by the order total, 500 - 266 =
        // 234.
        assertEquals(1, num(order().get("status")));
        assertEquals(234.0, server.server.balance(1, "tg"), 0.001);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderDetailsActivity.class.getName(), shadowOf(sure).getNextStartedActivity().getComponent().getClassName());
    }

    /** Alipay goes through PayUtils and the order stays unpaid; no SKU picked refuses to go on. */
    @Test
    public void alipayLeavesOrderUnpaidAndNoSkuIsRefused() {
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("id", 1)).setup().get();
        ServerRule.settle();
        detail.findViewById(R.id.tv_buy).performClick();
        // Confirming with no SKU picked shows the pick-a-spec toast and starts nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());

        OrderSureActivity sure = openConfirm(1, 0);
        sure.findViewById(R.id.view_ali).performClick();
        // With Alipay chosen, the server records pay_type alipay, but the order stays unpaid and
        // the balance untouched.
        sure.findViewById(R.id.tv_buy).performClick();
        ServerRule.settle();
        assertEquals("alipay", order().get("pay_type"));
        assertEquals(0, num(order().get("status")));
        assertEquals(500.0, server.server.balance(1, "tg"), 0.001);
    }

    /** A sold-out SKU shows 已告罄 until one with stock is picked; collect before a detail loads does nothing. */
    @Test
    public void soldOutLabelGoesWithAnSkuInStockAndCollectWaitsForTheDetail() {
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("id", 1)).setup().get();
        ServerRule.settle();
        TextView buy = detail.findViewById(R.id.tv_buy);
        pickSku(detail, 2);
        // SKU 2 of goods 1 has no stock, so the buy button reads 已告罄; picking SKU 0 restores 立即购买.
        assertEquals("已告罄", buy.getText().toString());
        pickSku(detail, 0);
        assertEquals("立即购买", buy.getText().toString());

        // Goods 999 does not load, so tapping collect must not add a row to collects.
        GoodsDetailActivity missing = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("id", 999)).setup().get();
        ServerRule.settle();
        missing.findViewById(R.id.tv_collect).performClick();
        assertEquals(0, server.server.where("collects", "user_id", 1).size());
    }

    /**
     * Opens the SKU dialog from the spec row rather than the buy button, picks the child at
     * skuIndex and confirms, which leaves the detail page open.
     */
    private static void pickSku(GoodsDetailActivity detail, int skuIndex) {
        detail.findViewById(R.id.tv_good_type).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((ViewGroup) d.findViewById(R.id.ll_skus)).getChildAt(skuIndex).performClick();
        d.findViewById(R.id.tv_sure).performClick();
    }

    /**
     * Opens goods goodsId, picks skuIndex in the dialog the buy button raises, presses plus once
     * (only for goods 2) and confirms. The started intent must be OrderSureActivity, which is
     * built and settled so its address and amount have loaded.
     */
    private OrderSureActivity openConfirm(int goodsId, int skuIndex) {
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("id", goodsId)).setup().get();
        ServerRule.settle();
        detail.findViewById(R.id.tv_buy).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((ViewGroup) d.findViewById(R.id.ll_skus)).getChildAt(skuIndex).performClick();
        if (goodsId == 2) d.findViewById(R.id.btn_plus).performClick();
        d.findViewById(R.id.tv_sure).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderSureActivity.class.getName(), next.getComponent().getClassName());
        OrderSureActivity sure = Robolectric.buildActivity(OrderSureActivity.class, next).setup().get();
        ServerRule.settle();
        return sure;
    }

    /**
     * Takes the first of user 1's orders; each test here places at most one, so it is the order
     * just made.
     */
    private Map<String, Object> order() {
        return server.server.where("orders", "user_id", 1).get(0);
    }

    private static void typePassword(String pwd) {
        View pv = ShadowDialog.getLatestDialog().findViewById(R.id.common_pwd_view);
        assertTrue(pv != null);
        // Each digit maps to its key code by its offset from KEYCODE_0: '6' gives KEYCODE_0 + 6,
        // which is KEYCODE_6. Only the characters 0 to 9 give digit keys.
        for (char c : pwd.toCharArray()) pv.onKeyDown(KeyEvent.KEYCODE_0 + (c - '0'), new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (c - '0')));
        // Settles after the last digit, so any request the full password triggers has answered
        // before the caller checks the order.
        ServerRule.settle();
    }
}
