/*
 * Checks how shop goods move between the warehouse and on-sale lists, how they are deleted, and
 * the stock record left afterwards. It also checks that a delete is refused once the row has
 * changed on the server. Each case is arranged by setting a status straight on a server row, where
 * 0 keeps goods in the warehouse and 1 puts them on sale. status() reads a row's status back, and
 * host() gives a plain activity for static starters.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.cy8.android.myapplication.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WarehouseTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void goodsArePutOnSaleTakenOffAndDeletedWithAStockRecord() {
        server.signIn(1);
        // Taking goods 3 off sale first makes it the only item in the warehouse.
        server.server.find("shop_goods", 3).put("status", 0);
        ShopWindowActivity w = Robolectric.buildActivity(ShopWindowActivity.class).setup().get();
        ServerRule.settle();

        w.findViewById(R.id.tv_warehouse).performClick();
        WarehouseActivity wh = Robolectric.buildActivity(WarehouseActivity.class, shadowOf(w).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        RecyclerView list = wh.findViewById(R.id.base_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("运动卫衣", ((TextView) row(list, 0).findViewById(R.id.tv_goods_name)).getText().toString());
        row(list, 0).findViewById(R.id.tv_up).performClick();
        ServerRule.settle();
        assertEquals("上架成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, status(3));
        // Putting it on sale removes it from the warehouse list at once.
        assertEquals(0, list.getAdapter().getItemCount());

        w.findViewById(R.id.tv_on_sale).performClick();
        OnSaleActivity on = Robolectric.buildActivity(OnSaleActivity.class, shadowOf(w).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        RecyclerView sale = on.findViewById(R.id.base_list);
        assertEquals(3, sale.getAdapter().getItemCount());
        // Row 0 is goods 1, since the take-down sets its status to 0. Once goods 1 leaves the
        // list, row 0 is goods 2, which the delete removes.
        row(sale, 0).findViewById(R.id.tv_down).performClick();
        ServerRule.settle();
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, status(1));
        assertEquals(2, sale.getAdapter().getItemCount());
        row(sale, 0).findViewById(R.id.tv_delete).performClick();
        ServerRule.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.server.find("shop_goods", 2));

        // The stock record is opened with 2 after shop goods 2 was deleted, and it still lists one
        // entry naming those goods.
        StockRecordActivity.start(host(), 2);
        StockRecordActivity rec = Robolectric.buildActivity(StockRecordActivity.class,
                shadowOf(host()).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        RecyclerView logs = rec.findViewById(R.id.base_list);
        assertEquals(1, logs.getAdapter().getItemCount());
        assertEquals("无线蓝牙耳机", ((TextView) row(logs, 0).findViewById(R.id.tv_goods_name)).getText().toString());
    }

    @Test
    public void deletingGoodsWhoseStateChangedElsewhereIsRefused() {
        server.signIn(1);
        Intent i = new Intent(host(), OnSaleActivity.class);
        OnSaleActivity on = Robolectric.buildActivity(OnSaleActivity.class, i).setup().get();
        ServerRule.settle();
        // The status changes on the server after the list has loaded, so the screen still offers
        // delete for this row. The server refuses the delete and the row remains.
        server.server.find("shop_goods", 1).put("status", 0);
        row(on.findViewById(R.id.base_list), 0).findViewById(R.id.tv_delete).performClick();
        ServerRule.settle();
        assertEquals("状态已变化，请刷新", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.server.find("shop_goods", 1));
    }

    /**
     * Throws a NullPointerException for a deleted row, so it is only called on rows that still
     * exist.
     */
    private int status(int id) {
        Map<String, Object> sg = server.server.find("shop_goods", id);
        return ((Number) sg.get("status")).intValue();
    }

    private android.app.Activity host;

    private android.app.Activity host() {
        if (host == null) host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        return host;
    }
}
