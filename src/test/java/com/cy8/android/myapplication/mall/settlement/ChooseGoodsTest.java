/*
 * Covers the supply center, where a shop owner adds supplier goods to the shop's warehouse.
 * openCentre() signs in user 1, opens the dashboard and follows its choose-center click into
 * ChooseCenterActivity. The tests add goods from the list, from the detail screen and from search.
 * They check the server through shopGoods(), which finds user 1's shop goods row for a given spu.
 * Another test checks that the price tab sorts in descending order and that a selected goods
 * cannot be added again.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.mall.data.GoodListBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.cy8.android.myapplication.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseGoodsTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void supplierGoodsAreAddedToTheWarehouseFromListAndDetail() {
        ChooseCenterActivity c = openCentre();
        RecyclerView list = c.findViewById(R.id.base_list);
        // Eight supplier goods are listed. Row 1 is not yet in the shop, so its added tag is
        // hidden before the add click.
        assertEquals(8, list.getAdapter().getItemCount());
        View row = row(list, 1);
        assertEquals(View.GONE, row.findViewById(R.id.tv_added).getVisibility());
        row.findViewById(R.id.iv_add).performClick();
        ServerRule.settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The new shop goods row is created with status 0, and the same list row then shows the
        // added tag.
        assertEquals(0, ((Number) shopGoods(2).get("status")).intValue());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_added).getVisibility());

        // Row 2 opens the detail screen for spu 3. Buying there adds the goods and disables the
        // buy button.
        row(list, 2).performClick();
        Intent i = shadowOf(c).getNextStartedActivity();
        ChooseGoodsDetailActivity d = Robolectric.buildActivity(ChooseGoodsDetailActivity.class, i).setup().get();
        ServerRule.settle();
        assertEquals("每日坚果礼盒", ((TextView) d.findViewById(R.id.tv_name)).getText().toString());
        d.findViewById(R.id.tv_buy).performClick();
        ServerRule.settle();
        assertFalse(d.findViewById(R.id.tv_buy).isEnabled());
        assertNotNull(shopGoods(3));
    }

    @Test
    public void priceTabSortsDescendingAndGoodsAlreadyInTheShopCannotBeAddedAgain() {
        ChooseCenterActivity c = openCentre();
        // The price tab reloads the list. getItem(0) reads the bean behind the first row, which
        // should be the most expensive goods.
        c.findViewById(R.id.tv_price).performClick();
        ServerRule.settle();
        RecyclerView list = c.findViewById(R.id.base_list);
        GoodListBean top = (GoodListBean) ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getItem(0);
        assertEquals("无线蓝牙耳机", top.getName());
        // A selected value of 1 marks goods that are already in the shop.
        assertEquals(1, top.getSelected());

        // The detail screen is built straight from a bean extra, with no settle. A selected bean
        // shows the added label with buy disabled.
        Intent i = new Intent().putExtra("goodBean", top);
        ChooseGoodsDetailActivity d = Robolectric.buildActivity(ChooseGoodsDetailActivity.class, i).setup().get();
        assertFalse(d.findViewById(R.id.tv_buy).isEnabled());
        assertEquals("已添加", ((TextView) d.findViewById(R.id.tv_buy)).getText().toString());
    }

    @Test
    public void searchFindsSupplierGoodsByName() {
        ChooseCenterActivity c = openCentre();
        // The toolbar's right button opens search. The typed keyword is sent when the search label
        // is clicked, and it matches one goods, spu 7.
        c.findViewById(R.id.core_tb_right).performClick();
        ChooseSearchGoodsActivity s = Robolectric.buildActivity(ChooseSearchGoodsActivity.class,
                shadowOf(c).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        ((EditText) s.findViewById(R.id.et_search)).setText("牛肉");
        s.findViewById(R.id.tv_search).performClick();
        ServerRule.settle();
        RecyclerView list = s.findViewById(R.id.base_list);
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.iv_add).performClick();
        ServerRule.settle();
        assertNotNull(shopGoods(7));
    }

    private ChooseCenterActivity openCentre() {
        server.signIn(1);
        ShopWindowActivity w = Robolectric.buildActivity(ShopWindowActivity.class).setup().get();
        ServerRule.settle();
        w.findViewById(R.id.tv_choose_center).performClick();
        Intent i = shadowOf(w).getNextStartedActivity();
        assertEquals(ChooseCenterActivity.class.getName(), i.getComponent().getClassName());
        ChooseCenterActivity c = Robolectric.buildActivity(ChooseCenterActivity.class, i).setup().get();
        ServerRule.settle();
        return c;
    }

    /**
     * Walks user 1's shop_goods rows comparing spu_id. It returns null when that spu was never
     * added, and the not-null assertions rely on this.
     */
    private Map<String, Object> shopGoods(int spuId) {
        for (Map<String, Object> sg : server.server.where("shop_goods", "user_id", 1))
            if (((Number) sg.get("spu_id")).intValue() == spuId) return sg;
        return null;
    }

}
