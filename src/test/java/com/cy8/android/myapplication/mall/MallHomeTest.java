/*
 * Checks the mall home screen. One test counts the rows the LifeMallFragment loads and follows the
 * category grid, more link and search icon to the activities they start. The other seeds a paid
 * package order for user 2. It checks that the receive prompt appears on the first MallActivity
 * only, while the icon stays and both lead to settlement.
 */
package com.cy8.android.myapplication.mall;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.mall.order.OrderActivity;
import com.cy8.android.myapplication.mall.settlement.SettlementActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.StubServer.map;

@RunWith(RobolectricTestRunner.class)
public class MallHomeTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void mallPageShowsGoodsFlashSaleAndOpensTiles() {
        server.signIn(1);
        MallActivity act = Robolectric.buildActivity(MallActivity.class).setup().get();
        ServerRule.settle();
        LifeMallFragment f = null;
        // Finds the fragment by type among those the activity's manager holds; if none is a
        // LifeMallFragment, f stays null and the next line throws NullPointerException.
        for (Fragment x : act.getSupportFragmentManager().getFragments()) if (x instanceof LifeMallFragment) f = (LifeMallFragment) x;
        RecyclerView goods = f.getView().findViewById(R.id.base_list);
        assertEquals(8, goods.getAdapter().getItemCount());
        RecyclerView sessions = f.getView().findViewById(R.id.rv_sessions);
        assertEquals(3, sessions.getAdapter().getItemCount());
        RecyclerView sec = f.getView().findViewById(R.id.rv_sec_goods);
        assertEquals(3, sec.getAdapter().getItemCount());

        GridView grid = f.getView().findViewById(R.id.gv_category);
        // performItemClick with a null view fires the grid's item listener at that position;
        // positions 3 and 4 are the tiles expected to open orders and categories.
        grid.performItemClick(null, 3, 0);
        assertEquals(OrderActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(null, 4, 0);
        assertEquals(CategoryActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        f.getView().findViewById(R.id.tv_sec_more).performClick();
        assertEquals(SecGoodsListActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        act.findViewById(R.id.iv_search).performClick();
        Intent search = shadowOf(act).getNextStartedActivity();
        // Only the ending of the class name is compared, since the search activity is referred to
        // here by name and not by class.
        assertTrue(search.getComponent().getClassName().endsWith("SearchGoodsActivity"));
    }

    /** A verified user holding a paid shop package but not settled in: prompt once, icon stays, tap → settlement. */
    @Test
    public void productReceivePromptShowsOnceThenIconOnly() {
        // Inserted before signing in and building the activity, so the row is already on the
        // server when the screen first loads.
        server.server.insert("package_orders", map("user_id", 2, "status", 1));
        server.signIn(2);
        MallActivity act = Robolectric.buildActivity(MallActivity.class).setup().get();
        ServerRule.settle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof ProductReceiveDialog);
        prompt.findViewById(R.id.iv_receive).performClick();
        assertEquals(SettlementActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        prompt.dismiss();

        MallActivity again = Robolectric.buildActivity(MallActivity.class).setup().get();
        ServerRule.settle();
        // The latest dialog is still the first prompt, which shows the second MallActivity opened
        // no new dialog; only the iv_product_receive icon remains as the way in.
        assertEquals(prompt, ShadowDialog.getLatestDialog());
        View icon = again.findViewById(R.id.iv_product_receive);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        assertEquals(SettlementActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
