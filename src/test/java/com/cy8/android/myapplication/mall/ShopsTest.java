/*
 * Covers the store list and an own-shop purchase. The first test stops the server after the list
 * has loaded and checks that a failed refresh ends the refresh indicator. The second follows store
 * list, nested goods list, detail with SKU dialog, confirm screen and order detail, where the
 * password dialog pays the order. Assertions read order type, pay_price, balance and status from
 * the server and the screen after each settle().
 */
package com.cy8.android.myapplication.mall;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.StubServer.num;

@RunWith(RobolectricTestRunner.class)
public class ShopsTest {
    @Rule public ServerRule server = new ServerRule();

    /** A refresh of the store list that fails (server gone) stops the refresh indicator. */
    @Test
    public void failedStoreListRefreshStops() {
        StoreListActivity stores = Robolectric.buildActivity(StoreListActivity.class).setup().get();
        ServerRule.settle();
        SmartRefreshLayout refresh = stores.findViewById(R.id.base_smart);
        // Stopping the server before autoRefresh makes the refresh request fail; autoRefresh
        // returning true shows a refresh started, and isRefreshing being false after settle()
        // shows the failure ended it.
        server.server.stop();
        assertTrue(refresh.autoRefresh());
        ServerRule.settle();
        assertFalse(refresh.isRefreshing());
    }

    /** Store list → own-shop goods → confirm (type 4) → order detail → paid from the balance at the shop price. */
    @Test
    public void buyFromOwnShop() {
        server.signInBuyer(100);
        StoreListActivity stores = Robolectric.buildActivity(StoreListActivity.class).setup().get();
        ServerRule.settle();
        RecyclerView rv = stores.findViewById(R.id.base_list);
        assertEquals(1, rv.getAdapter().getItemCount());
        // Each store row holds its own good_list RecyclerView, and the first goods of the first
        // store is opened.
        RecyclerView goods = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.good_list);
        assertEquals(3, goods.getAdapter().getItemCount());
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(stores).getNextStartedActivity();
        assertEquals(FilGoodsDetailActivity.class.getName(), next.getComponent().getClassName());

        FilGoodsDetailActivity detail = Robolectric.buildActivity(FilGoodsDetailActivity.class, next).setup().get();
        ServerRule.settle();
        detail.findViewById(R.id.tv_buy).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((ViewGroup) d.findViewById(R.id.ll_skus)).getChildAt(0).performClick();
        d.findViewById(R.id.tv_sure).performClick();
        next = shadowOf(detail).getNextStartedActivity();
        assertEquals(FilOrderSureActivity.class.getName(), next.getComponent().getClassName());

        FilOrderSureActivity sure = Robolectric.buildActivity(FilOrderSureActivity.class, next).setup().get();
        ServerRule.settle();
        // Confirming creates the order and opens its detail, where payment happens; the row is
        // still unpaid, as the 待付款 assertion below shows.
        sure.findViewById(R.id.tv_buy).performClick();
        ServerRule.settle();
        Map<String, Object> o = server.server.where("orders", "user_id", 1).get(0);
        assertEquals(4, num(o.get("type")));
        assertEquals("55.00", o.get("pay_price"));
        next = shadowOf(sure).getNextStartedActivity();
        assertEquals(FilOrderDetailActivity.class.getName(), next.getComponent().getClassName());

        FilOrderDetailActivity od = Robolectric.buildActivity(FilOrderDetailActivity.class, next).setup().get();
        ServerRule.settle();
        assertEquals("待付款", FlashSaleTest.text(od, R.id.tv_status));
        od.findViewById(R.id.tv_pay).performClick();
        View pv = ShadowDialog.getLatestDialog().findViewById(R.id.common_pwd_view);
        // Same key-by-key password entry as FlashSaleTest: KEYCODE_0 + 6 is KEYCODE_6.
        for (char c : "666888".toCharArray()) pv.onKeyDown(KeyEvent.KEYCODE_0 + (c - '0'), new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (c - '0')));
        ServerRule.settle();
        assertEquals(1, num(o.get("status")));
        // 45 is the 100 given to signInBuyer minus the 55.00 pay_price; the 0.001 delta absorbs
        // floating-point error.
        assertEquals(45.0, server.server.balance(1, "tg"), 0.001);
        // After payment the screen shows 待发货 and hides tv_pay, so the pay button is no longer
        // offered.
        assertEquals("待发货", FlashSaleTest.text(od, R.id.tv_status));
        assertEquals(View.GONE, od.findViewById(R.id.tv_pay).getVisibility());
    }
}
