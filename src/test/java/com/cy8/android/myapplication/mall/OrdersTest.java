/*
 * Covers the order list and order detail screens against rows inserted straight into the server's
 * orders table by order(). The list test acts on rows through their deal buttons and confirmation
 * dialogs, then reads the changed fields back from the same maps. That works only because the maps
 * order() returns are the rows the server updates. row(), button() and list() are shared helpers
 * that RefundTest also uses to reach a row's view and its labelled buttons. The detail tests check
 * the logistics line, its timeline screen and the unpaid countdown under a fixed time zone.
 */
package com.cy8.android.myapplication.mall;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.mall.data.OrderBean;
import com.cy8.android.myapplication.mall.order.GiftLogisticActivity;
import com.cy8.android.myapplication.mall.order.OrderActivity;
import com.cy8.android.myapplication.mall.order.OrderDetailsActivity;
import com.cy8.android.myapplication.mall.order.ReFundDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.StubServer.id;
import static server.StubServer.map;
import static server.StubServer.num;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @Rule public ServerRule server = new ServerRule();

    /** Orders set up on the server row by row, then acted on from the "all" tab. */
    @Test
    public void listCancelReceiveDeleteAndOpenRows() {
        server.signIn(1);
        // refunding also gets refund_status 1 before the activity is built, so the list loads it
        // already in refund.
        Map<String, Object> unpaid = order(server, 0), shipped = order(server, 2), done = order(server, 3), refunding = order(server, 1);
        refunding.put("refund_status", 1);
        // With position 0 all four inserted rows appear, which the count assertion confirms.
        OrderActivity act = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("position", 0)).setup().get();
        ServerRule.settle();
        RecyclerView rv = list(act);
        assertEquals(4, rv.getAdapter().getItemCount());

        button(rv, id(shipped), "确认收货").performClick();
        // Each action is confirmed through the dialog's common_dialog_right button before settle()
        // and the assertion on the row's new status.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right).performClick();
        ServerRule.settle();
        assertEquals(3, num(shipped.get("status")));
        button(rv, id(unpaid), "取消订单").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right).performClick();
        ServerRule.settle();
        assertEquals(4, num(unpaid.get("status")));
        button(rv, id(done), "删除订单").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right).performClick();
        ServerRule.settle();
        assertEquals(true, done.get("user_deleted"));
        // Deleting sets user_deleted on the row and drops it from the list, taking the count from
        // 4 to 3, while the cancelled and received rows stay.
        assertEquals(3, rv.getAdapter().getItemCount());

        // A row with refund_status 1 opens the refund detail, while the shipped row without a
        // refund opens the ordinary order detail.
        row(rv, id(refunding)).performClick();
        assertEquals(ReFundDetailActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        row(rv, id(shipped)).performClick();
        assertEquals(OrderDetailsActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    /** Detail of a shipped order shows the last trace; tapping it opens the logistics timeline. Without a trace: 等待揽件. */
    @Test
    public void detailShowsLogistics() {
        server.signIn(1);
        // Two shipped orders: o gets an express number, a courier and a two-entry trace, while
        // none keeps the empty logistics list order() gives every row.
        Map<String, Object> o = order(server, 2), none = order(server, 2);
        o.put("express_no", "SF100");
        o.put("express_name", "顺丰速运");
        ArrayList<Object> trace = new ArrayList<>();
        trace.add(map("desc", "已签收", "time", "2024-05-03 12:00:00"));
        trace.add(map("desc", "已揽件", "time", "2024-05-02 09:00:00"));
        o.put("logistics", trace);
        OrderDetailsActivity d = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent().putExtra("id", "" + id(o))).setup().get();
        ServerRule.settle();
        TextView status = d.findViewById(R.id.tv_status);
        // The first trace entry is the newest here, and tv_status shows its desc and time joined
        // by a newline.
        assertEquals("已签收\n2024-05-03 12:00:00", status.getText().toString());
        status.performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(GiftLogisticActivity.class.getName(), next.getComponent().getClassName());
        GiftLogisticActivity g = Robolectric.buildActivity(GiftLogisticActivity.class, next).setup().get();
        ServerRule.settle();
        // The timeline screen, built from the Intent tv_status started, lists both trace entries.
        assertEquals(2, ((RecyclerView) g.findViewById(R.id.logistic_list)).getAdapter().getItemCount());

        d = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent().putExtra("id", "" + id(none))).setup().get();
        ServerRule.settle();
        assertEquals("等待揽件", ((TextView) d.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void unpaidDetailShowsTheTimeLeftInAnyZone() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is switched here and restored in finally, so the countdown check runs
        // under UTC and no later test inherits the change even when the assertion fails.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            server.signIn(1);
            OrderDetailsActivity d = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent().putExtra("id", "" + id(order(server, 0)))).setup().get();
            ServerRule.settle();
            // The prefix fixes only the hour field 00 and the first minute digit 1, so seconds
            // passing while the test runs do not change the result; order() sets created_ms to the
            // current time.
            assertTrue(((TextView) d.findViewById(R.id.tv_time)).getText().toString().startsWith("剩余时间：00时1"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** An order row shaped as the server places it (goods 1, SKU 101, one piece). */
    static Map<String, Object> order(ServerRule server, int status) {
        // Returns the map the server stored, so callers can put further fields such as
        // refund_status or logistics onto it after insertion; order_no is M100 plus the status,
        // e.g. M1002 for status 2, so two rows with the same status share an order number.
        return server.server.insert("orders", map("user_id", 1, "order_no", "M100" + status, "type", 0, "merchant_id", 0,
                "status", status, "pay_type", "balance", "pay_price", "59.00", "token", "2", "deduction", false, "spu_id", 1,
                "sku_id", 101, "shop_goods_id", 0, "tb_id", 0, "remark", "", "refund_status", 0, "delete_status", 0,
                "paid_at", "2024-05-01 10:05:00", "created_at", "2024-05-01 10:00:00",
                "receiving_address", map("name", "张三", "phone", "13800000000", "area", "广东省深圳市", "address", "科技园1号"),
                "spu_order", map("spu_id", 1, "spu_name", "纯棉短袖T恤", "spu_pic", "https://img.example/mall/g1.jpg", "price", "59.00",
                        "num", 1, "zone", "1", "coin_num", "", "coin_name", "", "attrs", new ArrayList<>()),
                "refund_info", map("reason", "", "remark", "", "vouchers", new ArrayList<>(), "reject_reason", ""),
                "logistics", new ArrayList<>(), "created_ms", System.currentTimeMillis()));
    }

    /**
     * Returns base_list from the first fragment that has a view, skipping fragments not yet
     * created; with none, the test fails with AssertionError.
     */
    static RecyclerView list(OrderActivity act) {
        for (Fragment f : act.getSupportFragmentManager().getFragments())
            if (f.getView() != null) return f.getView().findViewById(R.id.base_list);
        throw new AssertionError("no list");
    }

    static View row(RecyclerView rv, int orderId) {
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Matches on the OrderBean id in the adapter data rather than on a fixed position, since
        // deleting a row shifts the positions after it.
        for (int i = 0; i < a.getData().size(); i++)
            if (((OrderBean) a.getData().get(i)).getId() == orderId) {
                // Scrolling to the row and idling the main looper for 100 ms lets the RecyclerView
                // lay it out; otherwise findViewHolderForAdapterPosition returns null for a row
                // off screen.
                rv.scrollToPosition(i);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return rv.findViewHolderForAdapterPosition(i).itemView;
            }
        throw new AssertionError("no row " + orderId);
    }

    static View button(RecyclerView rv, int orderId, String label) {
        // Scans each child of the row's ll_deal bar for a tv_deal whose text equals label exactly;
        // an absent button fails with AssertionError naming the label.
        ViewGroup deal = row(rv, orderId).findViewById(R.id.ll_deal);
        for (int i = 0; i < deal.getChildCount(); i++) {
            TextView t = deal.getChildAt(i).findViewById(R.id.tv_deal);
            if (label.equals(t.getText().toString())) return t;
        }
        throw new AssertionError("no button " + label);
    }
}
