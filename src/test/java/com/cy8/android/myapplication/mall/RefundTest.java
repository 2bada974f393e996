/*
 * Exercises the after-sale flows that start from an order row. applyFromList() opens the order
 * list, presses the row's labelled button and builds ApplyForRefundActivity from the Intent it
 * starts. The refund test picks a reason, submits and follows the refund detail screen, including
 * reuse of that screen through a new Intent. The return test goes on to the courier form, where
 * submitting early first checks the toast, and the missing fields are then filled in. Presses on
 * form controls go through click(), so the next press on the same screen is not swallowed.
 */
package com.cy8.android.myapplication.mall;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.mall.order.ApplyForRefundActivity;
import com.cy8.android.myapplication.mall.order.LogisticsInfoActivity;
import com.cy8.android.myapplication.mall.order.OrderActivity;
import com.cy8.android.myapplication.mall.order.ReFundDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static server.StubServer.id;
import static server.StubServer.num;

@RunWith(RobolectricTestRunner.class)
public class RefundTest {
    @Rule public ServerRule server = new ServerRule();

    /** Paid, not shipped: 退款 → reason picked from the config list → submitted → refund detail waits for the merchant. */
    @Test
    public void refundPaidOrderWithReason() {
        server.signIn(1);
        Map<String, Object> o = OrdersTest.order(server, 1);
        ApplyForRefundActivity apply = applyFromList(o, "退款");
        click(apply.findViewById(R.id.btn_next));
        // Submitting before a reason is chosen must only show this toast.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        click(apply.findViewById(R.id.rl_reason));
        // settle() runs after the dialog opens and before a row is clicked, so the reason list has
        // loaded; its third entry, position 2, is 质量问题.
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.rcy);
        ServerRule.settle();
        reasons.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("质量问题", ((TextView) apply.findViewById(R.id.tv_reason)).getText().toString());
        ((EditText) apply.findViewById(R.id.et_explain)).setText("线头很多");
        click(apply.findViewById(R.id.btn_next));
        ServerRule.settle();
        // The stored row now has refund_status 1 and the chosen reason inside its refund_info map.
        assertEquals(1, num(o.get("refund_status")));
        assertEquals("质量问题", ((Map<?, ?>) o.get("refund_info")).get("reason"));

        Intent next = shadowOf(apply).getNextStartedActivity();
        assertEquals(ReFundDetailActivity.class.getName(), next.getComponent().getClassName());
        // The controller is kept so newIntent can later hand the same open screen another order.
        ActivityController<ReFundDetailActivity> controller = Robolectric.buildActivity(ReFundDetailActivity.class, next).setup();
        ServerRule.settle();
        TextView status = controller.get().findViewById(R.id.tv_status);
        assertEquals("请等待商家处理", status.getText().toString());
        // the open screen, handed another order, shows that order
        Map<String, Object> refunded = OrdersTest.order(server, 1);
        refunded.put("refund_status", 2);
        // newIntent delivers the orderId of a row with refund_status 2, and the same status view,
        // read again, switches to the success text.
        controller.newIntent(new Intent().putExtra("orderId", id(refunded)));
        ServerRule.settle();
        assertEquals("退款成功！", status.getText().toString());
    }

    /** Completed order: 退货 → return address and courier form → tracking number required → return sent. */
    @Test
    public void returnCompletedOrderWithLogistics() {
        server.signIn(1);
        Map<String, Object> o = OrdersTest.order(server, 3);
        // Status 3 gives the row a 退货 button, and here the next button leads to the courier form
        // instead of submitting.
        ApplyForRefundActivity apply = applyFromList(o, "退货");
        click(apply.findViewById(R.id.rl_reason));
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.rcy);
        ServerRule.settle();
        reasons.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((EditText) apply.findViewById(R.id.et_explain)).setText("不合身");
        click(apply.findViewById(R.id.btn_next));
        Intent next = shadowOf(apply).getNextStartedActivity();
        assertEquals(LogisticsInfoActivity.class.getName(), next.getComponent().getClassName());

        LogisticsInfoActivity info = Robolectric.buildActivity(LogisticsInfoActivity.class, next).setup().get();
        ServerRule.settle();
        assertEquals("商城售后", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        click(info.findViewById(R.id.tv_updata));
        // The form checks the courier first and the tracking number second, so with neither set
        // only the courier toast shows.
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
        click(info.findViewById(R.id.rcy_express));
        ServerRule.settle();
        ((RecyclerView) info.findViewById(R.id.rcy_company)).findViewHolderForAdapterPosition(0).itemView.performClick();
        click(info.findViewById(R.id.tv_updata));
        assertEquals("请选填写运单编号", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.et_code)).setText("SF200");
        click(info.findViewById(R.id.tv_updata));
        ServerRule.settle();
        // The return is stored on the same order row: refund_status 1 and express_no SF200 inside
        // refund_info.
        assertEquals(1, num(o.get("refund_status")));
        assertEquals("SF200", ((Map<?, ?>) o.get("refund_info")).get("express_no"));
        assertEquals(ReFundDetailActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    /** ButterKnife's click guard re-opens on the next main-looper turn. */
    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private ApplyForRefundActivity applyFromList(Map<String, Object> o, String label) {
        // Built without a position extra, unlike OrdersTest, and relies on the row for o being in
        // the list this opens.
        OrderActivity act = Robolectric.buildActivity(OrderActivity.class).setup().get();
        ServerRule.settle();
        OrdersTest.button(OrdersTest.list(act), id(o), label).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ApplyForRefundActivity.class.getName(), next.getComponent().getClassName());
        ApplyForRefundActivity apply = Robolectric.buildActivity(ApplyForRefundActivity.class, next).setup().get();
        ServerRule.settle();
        return apply;
    }
}
