/*
 * Exercises the shop dashboard: its seeded labels, replacing the logo and the poster through the
 * image picker, the limits on a shop awaiting review, and the goods poster QR code. The QR test
 * opens the share dialog and decodes the code image with ZXing in decode(). It then feeds the
 * decoded text back to MainSearchActivity as a scan result and checks which goods screen opens.
 * host() lazily makes one plain activity per test for static start methods.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.home.search.MainSearchActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.cy8.android.myapplication.Screens.pickImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopWindowTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void dashboardShowsTheShopAndSavesANewLogoAndPoster() throws Exception {
        server.signIn(1);
        ShopWindowActivity w = Robolectric.buildActivity(ShopWindowActivity.class).setup().get();
        ServerRule.settle();
        assertEquals("官方旗舰店", text(w, R.id.tv_shop_name));
        assertEquals("已认证", text(w, R.id.tv_auth));
        assertEquals("小店尚未升级", text(w, R.id.tv_current_level));
        Map<String, Object> shop = server.server.where("shops", "user_id", 1).get(0);
        // The old logo is kept for comparison. The later assertions read the same map again, so
        // they rely on it being the row the server updates.
        Object oldLogo = shop.get("logo");

        w.findViewById(R.id.iv_shop).performClick();
        // The toast and the new .jpg logo are checked right after pickImage(), without a settle.
        pickImage();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertNotEquals(oldLogo, shop.get("logo"));
        assertTrue(String.valueOf(shop.get("logo")).endsWith(".jpg"));

        w.findViewById(R.id.img_poster).performClick();
        pickImage();
        assertTrue(String.valueOf(shop.get("pics")).endsWith(".jpg"));
    }

    @Test
    public void pendingShopCannotChooseGoodsOrOpenItsStore() {
        server.signIn(1);
        // Setting status 0 puts user 1's settlement under review, which the auth label shows as
        // pending.
        server.server.where("settlements", "user_id", 1).get(0).put("status", 0);
        ShopWindowActivity w = Robolectric.buildActivity(ShopWindowActivity.class).setup().get();
        ServerRule.settle();
        assertEquals("待审核", text(w, R.id.tv_auth));
        w.findViewById(R.id.tv_choose_center).performClick();
        assertEquals("小店审核中", ShadowToast.getTextOfLatestToast());
        w.findViewById(R.id.tv_my_store).performClick();
        // While the shop is under review, the store click starts no activity, so the next started
        // Intent is null.
        assertEquals(null, shadowOf(w).getNextStartedActivity());
    }

    @Test
    public void goodsPosterQrCodeOpensTheGoodsThroughTheAppScanner() throws Exception {
        server.signIn(2);
        // Opens goods 2 of user 1's shop while user 2 is signed in, using the host activity as the
        // context.
        WindowGoodsDetailActivity.start(host(), 2, 1);
        WindowGoodsDetailActivity d = Robolectric.buildActivity(WindowGoodsDetailActivity.class,
                shadowOf(host()).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        d.findViewById(R.id.iv_share).performClick();
        ServerRule.settle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareGoodsDialog);
        String content = decode(((ImageView) share.findViewById(R.id.img_code)).getDrawable());

        MainSearchActivity scan = Robolectric.buildActivity(MainSearchActivity.class).setup().get();
        // Builds the result Intent that the ZXing integrator returns after a scan, carrying the
        // scanned text and its format.
        Intent result = new Intent().putExtra("SCAN_RESULT", content).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        scan.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, result);
        Intent opened = shadowOf(scan).getNextStartedActivity();
        assertEquals(WindowGoodsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The opened screen gets the same goods id and owner id that the shared detail was started
        // with.
        assertEquals(2, opened.getIntExtra("id", 0));
        assertEquals(1, opened.getIntExtra("userId", 0));
    }

    /**
     * Copies the bitmap's pixels row by row, turns them into luminance and binarizes them with
     * HybridBinarizer before reading a QR code. QRCodeReader throws when it finds no code, which
     * fails the test.
     */
    private static String decode(android.graphics.drawable.Drawable d) throws Exception {
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        RGBLuminanceSource src = new RGBLuminanceSource(b.getWidth(), b.getHeight(), px);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(src))).getText();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private android.app.Activity host;

    private android.app.Activity host() {
        if (host == null) host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        return host;
    }
}
