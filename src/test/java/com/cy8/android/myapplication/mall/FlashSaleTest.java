/*
 * Drives the flash-sale screens in Robolectric against the server held by ServerRule. One test
 * walks list, detail, SKU dialog, confirm screen and password dialog to a paid order. The other
 * opens detail screens directly by sku_id and tb_id extras to check sold-out, ended and missing
 * goods. Each screen is built from the Intent the previous one started. Each ServerRule.settle()
 * follows a step that reaches the server and comes before the assertions that read its outcome.
 */
package com.cy8.android.myapplication.mall;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static server.StubServer.num;

@RunWith(RobolectricTestRunner.class)
public class FlashSaleTest {
    @Rule public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        server.signInBuyer(500);
    }

    /** List → running goods → SKU → confirm at the session price → paid from the balance. */
    @Test
    public void buyRunningFlashSaleGoods() {
        SecGoodsListActivity list = Robolectric.buildActivity(SecGoodsListActivity.class).setup().get();
        ServerRule.settle();
        RecyclerView rv = list.findViewById(R.id.base_list);
        assertEquals(3, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail screen is built from the Intent the list item started, so it gets whatever
        // extras the list put on it; the first running goods then shows the running-countdown
        // label.
        SecGoodsDetailActivity detail = Robolectric.buildActivity(SecGoodsDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        assertEquals("距结束还剩", text(detail, R.id.tv_limit_time));
        detail.findViewById(R.id.tv_buy).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((ViewGroup) d.findViewById(R.id.ll_skus)).getChildAt(0).performClick();
        d.findViewById(R.id.tv_sure).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(SecOrderSureActivity.class.getName(), next.getComponent().getClassName());

        SecOrderSureActivity sure = Robolectric.buildActivity(SecOrderSureActivity.class, next).setup().get();
        ServerRule.settle();
        assertEquals("￥99.00", text(sure, R.id.tv_order_amount));
        sure.findViewById(R.id.tv_buy).performClick();
        ServerRule.settle();
        View pv = ShadowDialog.getLatestDialog().findViewById(R.id.common_pwd_view);
        // Types the password as real key events: each digit c maps to KEYCODE_0 + (c - '0'), so
        // '6' becomes KEYCODE_6 and '8' becomes KEYCODE_8.
        for (char c : "666888".toCharArray()) pv.onKeyDown(KeyEvent.KEYCODE_0 + (c - '0'), new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (c - '0')));
        ServerRule.settle();
        // Reads the first order row for user 1 straight from the server, checking the stored
        // status and pay_price rather than what the screen shows.
        Map<String, Object> o = server.server.where("orders", "user_id", 1).get(0);
        assertEquals(1, num(o.get("status")));
        assertEquals("99.00", o.get("pay_price"));
        // Checks the surplus field of the seckill_goods row with id 1 after the purchase.
        assertEquals(19, num(server.server.find("seckill_goods", 1).get("surplus")));
    }

    /** Sold-out and ended goods show their state and cannot be bought. */
    @Test
    public void soldOutAndEndedCannotBeBought() {
        SecGoodsDetailActivity soldOut = Robolectric.buildActivity(SecGoodsDetailActivity.class,
                new Intent().putExtra("sku_id", 102).putExtra("tb_id", 1)).setup().get();
        ServerRule.settle();
        assertEquals("抢光了", text(soldOut, R.id.tv_buy));
        assertFalse(soldOut.findViewById(R.id.tv_buy).isEnabled());
        SecGoodsDetailActivity ended = Robolectric.buildActivity(SecGoodsDetailActivity.class,
                new Intent().putExtra("sku_id", 201).putExtra("tb_id", 3)).setup().get();
        ServerRule.settle();
        assertEquals("已结束", text(ended, R.id.tv_buy));
        assertFalse(ended.findViewById(R.id.tv_buy).isEnabled());
        // collect does nothing while no detail has come
        SecGoodsDetailActivity missing = Robolectric.buildActivity(SecGoodsDetailActivity.class,
                new Intent().putExtra("sku_id", 999).putExtra("tb_id", 999)).setup().get();
        ServerRule.settle();
        missing.findViewById(R.id.tv_collect).performClick();
        // The 999 extras leave the screen without a detail, so the collect tap must leave the
        // collects table empty.
        assertEquals(0, server.server.table("collects").size());
    }

    /**
     * Shared helper, also used by ShopsTest: reads a view's text, so the id must name a TextView
     * or subclass, else the cast throws ClassCastException.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
