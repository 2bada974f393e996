/*
 * Drives the mall's package purchase flows through real activities against the stub server held by
 * ServerRule, then checks both the screens and the server's tables. Each test signs in a user,
 * seeds a "tg" balance and clicks through the activities, calling ServerRule.settle() after each
 * click that reaches the server and before asserting. A click does not launch the next screen on
 * its own: the test reads the Intent the caller started from its shadow and builds the target
 * activity from it. The helpers find a fragment by type, read a TextView's text and lazily create
 * a host activity for static start methods.
 */
package com.cy8.android.myapplication.mall.productMall;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.mall.MallActivity;
import com.cy8.android.myapplication.mall.settlement.ShopWindowActivity;
import com.cy8.android.myapplication.mall.settlement.UpgradeInfoActivity;
import com.cy8.android.myapplication.mall.settlement.UpgradeShopActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.cy8.android.myapplication.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PackagesTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void packageGrabbedInTheMallIsPaidInItsOrderDetail() {
        // User 2 starts with 150 in "tg". The balance is expected to end at 50, so the grabbed
        // package costs 100 (150 − 100).
        server.signIn(2);
        server.server.addBalance(2, "tg", 150, "test");
        MallActivity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        ServerRule.settle();
        ((ViewPager) mall.findViewById(R.id.viewpager)).setCurrentItem(1);
        ServerRule.settle();
        RecyclerView list = fragment(mall, ProductMallFragment.class).getView().findViewById(R.id.base_list);
        // The seeded mall shows three packages. Clicking a row's status label grabs that package
        // and leads to its order detail for payment.
        assertEquals(3, list.getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.tv_status).performClick();
        ServerRule.settle();
        assertEquals("抢购成功，请支付", ShadowToast.getTextOfLatestToast());
        // The grab's toast is checked first. The detail screen is then built by hand from the
        // Intent the mall started.
        Intent i = shadowOf(mall).getNextStartedActivity();
        assertEquals(ProductOrderDetailActivity.class.getName(), i.getComponent().getClassName());

        ProductOrderDetailActivity d = Robolectric.buildActivity(ProductOrderDetailActivity.class, i).setup().get();
        ServerRule.settle();
        assertEquals("待支付", text(d.findViewById(R.id.tv_status)));
        d.findViewById(R.id.tv_pay).performClick();
        ServerRule.settle();
        // A successful payment finishes the detail screen, and the server sets the order's status
        // to 1.
        assertTrue(d.isFinishing());
        Map<String, Object> o = server.server.where("package_orders", "user_id", 2).get(0);
        assertEquals(1, ((Number) o.get("status")).intValue());
        assertEquals(50.0, server.server.balance(2, "tg"), 0.001);
    }

    @Test
    public void shopIsUpgradedThroughPackageDetailAndUpgradeInfo() {
        // User 1 owns the seeded shop. The upgrade is expected to take 100 of the 1000 in "tg"
        // (1000 → 900).
        server.signIn(1);
        server.server.addBalance(1, "tg", 1000, "test");
        ShopWindowActivity w = Robolectric.buildActivity(ShopWindowActivity.class).setup().get();
        ServerRule.settle();
        w.findViewById(R.id.iv_shop_upgrade).performClick();
        UpgradeShopActivity up = Robolectric.buildActivity(UpgradeShopActivity.class, shadowOf(w).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        // Row 0 of the upgrade list opens the package detail. The buy button there routes to
        // UpgradeInfoActivity instead of to payment.
        row(up.findViewById(R.id.base_list), 0).performClick();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, shadowOf(up).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        assertEquals("微小店", text(detail.findViewById(R.id.tv_name)));
        detail.findViewById(R.id.tv_buy).performClick();
        ServerRule.settle();
        Intent i = shadowOf(detail).getNextStartedActivity();
        assertEquals(UpgradeInfoActivity.class.getName(), i.getComponent().getClassName());

        UpgradeInfoActivity info = Robolectric.buildActivity(UpgradeInfoActivity.class, i).setup().get();
        // The upgrade form is prefilled with the current shop name. Commit is refused until the
        // agreement check box is ticked.
        assertEquals("官方旗舰店", text(info.findViewById(R.id.edt_name)));
        info.findViewById(R.id.bt_commit).performClick();
        assertEquals("请先阅读并同意升级协议", ShadowToast.getTextOfLatestToast());
        info.findViewById(R.id.iv_check).performClick();
        info.findViewById(R.id.bt_commit).performClick();
        ServerRule.settle();
        assertEquals("升级成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((Number) server.server.where("shops", "user_id", 1).get(0).get("package_id")).intValue());
        assertEquals(900.0, server.server.balance(1, "tg"), 0.001);
        // The dashboard built at the start is not rebuilt, yet it shows the new level after the
        // upgrade.
        assertEquals("你当前是微小店", text(w.findViewById(R.id.tv_current_level)));
    }

    @Test
    public void packageOrdersAreCancelledOrTheirPledgeExtractedOnce() {
        // With only 100 in "tg", the order opened at position 1 fails to pay, while the one at
        // position 0 can be paid.
        server.signIn(2);
        server.server.addBalance(2, "tg", 100, "test");
        MallActivity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        ServerRule.settle();
        ((ViewPager) mall.findViewById(R.id.viewpager)).setCurrentItem(1);
        ServerRule.settle();
        RecyclerView shop = fragment(mall, ProductMallFragment.class).getView().findViewById(R.id.base_list);
        // Grabs packages 0 and 1. Each grab leaves a pending package order for user 2, which gives
        // the two rows counted below.
        row(shop, 0).findViewById(R.id.tv_status).performClick();
        ServerRule.settle();
        row(shop, 1).findViewById(R.id.tv_status).performClick();
        ServerRule.settle();

        // MyProductActivity.start needs a context, so the plain host activity is used. Its started
        // Intent is then replayed to build the list screen.
        MyProductActivity.start(host(), 0);
        MyProductActivity my = Robolectric.buildActivity(MyProductActivity.class,
                shadowOf(host()).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        RecyclerView orders = fragment(my, ProductOrderFragment.class).getView().findViewById(R.id.base_list);
        assertEquals(2, orders.getAdapter().getItemCount());

        ProductOrderDetailActivity big = open(my, orders, 1);
        big.findViewById(R.id.tv_pay).performClick();
        ServerRule.settle();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // After the failed payment, the same pending order is cancelled. Package goods 2 is then
        // expected to hold a surplus of 20.
        big.findViewById(R.id.tv_cancel_order).performClick();
        ServerRule.settle();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(20, ((Number) server.server.find("package_goods", 2).get("surplus")).intValue());

        // Paying finishes this detail screen, so it is reopened to reach the extract button. That
        // button shows a confirmation dialog before acting.
        ProductOrderDetailActivity small = open(my, orders, 0);
        small.findViewById(R.id.tv_pay).performClick();
        ServerRule.settle();
        small = open(my, orders, 0);
        small.findViewById(R.id.tv_extract).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.tv_continue).performClick();
        ServerRule.settle();
        assertEquals("提取成功", ShadowToast.getTextOfLatestToast());
        // The balance is back at the starting 100, so the extraction returned the whole amount the
        // payment took.
        assertEquals(100.0, server.server.balance(2, "tg"), 0.001);
        // After extraction, the extract button is hidden and the action row keeps a single child,
        // so the pledge cannot be extracted a second time from this screen.
        assertEquals(View.GONE, small.findViewById(R.id.tv_extract).getVisibility());
        assertEquals(1, ((ViewGroup) small.findViewById(R.id.ll_deal)).getChildCount());
    }

    /**
     * Clicks an order row, builds the detail activity from the Intent the list activity started,
     * and settles before returning so its data is loaded.
     */
    private ProductOrderDetailActivity open(MyProductActivity my, RecyclerView orders, int pos) {
        row(orders, pos).performClick();
        ProductOrderDetailActivity d = Robolectric.buildActivity(ProductOrderDetailActivity.class,
                shadowOf(my).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        return d;
    }

    /**
     * Scans the activity's support fragments and returns the first instance of the given type. The
     * test fails when none is attached.
     */
    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Created on first use by host() and kept for the rest of the test. JUnit makes a fresh test
     * instance per test, so each test gets its own host.
     */
    private android.app.Activity host;

    private android.app.Activity host() {
        if (host == null) host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        return host;
    }
}
