/*
 * Follows a store order from the buyer's payment to the merchant's screens. The buyer's side is
 * played over HTTP straight to the stub server, while the merchant's side is driven in
 * Robolectric. The test pays through buyerPaysFor and opens the pending-delivery list from the
 * shop dashboard. It then checks the order detail, ships the order with a direct API call, and
 * checks the logistics screen and the profit record. call() sends an authenticated JSON request
 * and returns the response body.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static com.cy8.android.myapplication.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.StubServer.map;

@RunWith(RobolectricTestRunner.class)
public class BusinessOrderTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void paidStoreOrderReachesTheMerchantWithDetailLogisticsAndProfit() throws Exception {
        // Shop goods 1 belongs to user 1, who signs in next as the merchant.
        int orderId = buyerPaysFor(1);
        server.signIn(1);
        ShopWindowActivity w = Robolectric.buildActivity(ShopWindowActivity.class).setup().get();
        ServerRule.settle();
        w.findViewById(R.id.fl_will_delivered).performClick();
        BusinessOrderActivity orders = Robolectric.buildActivity(BusinessOrderActivity.class, shadowOf(w).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        Fragment paid = null;
        // Takes the first BusinessOrderListFragment whose view exists. A fragment without a
        // created view returns null from getView(), so it could not be searched for the list.
        for (Fragment f : orders.getSupportFragmentManager().getFragments())
            if (paid == null && f instanceof BusinessOrderListFragment && f.getView() != null) paid = f;
        RecyclerView list = paid.getView().findViewById(R.id.base_list);
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        Intent i = shadowOf(orders).getNextStartedActivity();
        // The list passes the order id to the detail screen as a String extra, and it must match
        // the id read from the server's orders table.
        assertEquals(String.valueOf(orderId), i.getStringExtra("id"));
        WindowOrderDetailsActivity d = Robolectric.buildActivity(WindowOrderDetailsActivity.class, i).setup().get();
        ServerRule.settle();
        assertEquals("等待发货", text(d.findViewById(R.id.tv_status)));
        assertEquals("纯棉短袖T恤", text(d.findViewById(R.id.tv_name)));

        // The order is shipped on the server with a token issued for user 1. The detail screen is
        // then rebuilt from the same Intent, so it loads the new status.
        call("POST", "api/shop/orders/" + orderId + "/ship", server.server.issueToken(1), "{\"express_name\":\"顺丰速运\",\"express_no\":\"SF100\"}");
        d = Robolectric.buildActivity(WindowOrderDetailsActivity.class, i).setup().get();
        ServerRule.settle();
        assertTrue(text(d.findViewById(R.id.tv_status)).startsWith("商家已发货"));
        // Once the order has shipped, clicking the status opens the logistics screen, which lists
        // one entry for the single shipment.
        d.findViewById(R.id.tv_status).performClick();
        WindowLogisticActivity log = Robolectric.buildActivity(WindowLogisticActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        assertEquals(1, ((RecyclerView) log.findViewById(R.id.logistic_list)).getAdapter().getItemCount());

        // The dashboard shows the pending profit with four decimals, while the profit record row
        // below shows the same 11 with two.
        assertEquals("11.0000 8豆", text(w.findViewById(R.id.tv_wait)));
        w.findViewById(R.id.tv_wait).performClick();
        ProfitRecordActivity p = Robolectric.buildActivity(ProfitRecordActivity.class, shadowOf(w).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        RecyclerView profits = p.findViewById(R.id.base_list);
        assertEquals(1, profits.getAdapter().getItemCount());
        // the merchant earns the goods' bd_cny (5.50) for each of the two pieces
        assertEquals("11.00 8豆", text(row(profits, 0).findViewById(R.id.tv_price)));
        assertEquals("商品ID:" + orderId, text(row(profits, 0).findViewById(R.id.tv_good_type)));
        assertEquals("等待买家确认收货", text(row(profits, 0).findViewById(R.id.tv_status)));
    }

    /** User 2 orders two pieces of store goods of user 1 and pays from the balance, as WindowPayActivity does. */
    private int buyerPaysFor(int shopGoodsId) throws Exception {
        // The balance payment below sends pay password 123456, so the same value is stored on user
        // 2 first. The 500 in "tg" funds the two pieces.
        server.server.find("users", 2).put("pay_password", "123456");
        server.server.addBalance(2, "tg", 500, "test");
        Map<String, Object> a = server.server.insert("addresses", map("user_id", 2, "name", "小美", "phone", "13800000002",
                "area", "广东省深圳市", "address", "科技园2号", "is_default", 1));
        String token = server.server.issueToken(2);
        // Orders two pieces of SKU 101, delivered to the address just inserted and paid from the
        // balance. The inserted row's generated id fills address_id.
        String body = "{\"shop_goods_id\":" + shopGoodsId + ",\"sku_id\":101,\"num\":2,\"address_id\":" + a.get("id") + ",\"pay_type\":\"balance\"}";
        String placed = call("POST", "api/orders", token, body);
        // The raw response body is the assertion message, so a rejected order shows the server's
        // reply.
        assertTrue(placed, placed.contains("\"code\":200"));
        // Takes the first of user 2's orders as the one just placed.
        int id = ((Number) server.server.where("orders", "user_id", 2).get(0).get("id")).intValue();
        call("POST", "api/orders/" + id + "/balance", token, "{\"pay_password\":\"123456\"}");
        return id;
    }

    private String call(String method, String path, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.setRequestProperty("Content-Type", "application/json");
        // setDoOutput(true) must be set before getOutputStream() can send the JSON body.
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) { o.write(json.getBytes(StandardCharsets.UTF_8)); }
        // getInputStream() throws an IOException when the server answers with an error status, so
        // a failed call fails the test instead of returning a body.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

}
