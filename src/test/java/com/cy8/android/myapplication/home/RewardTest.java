/*
 * Drives the reward dialog on a video detail page as signed-in user 1, then checks the server's
 * balances and the page's reward count. The item helper opens VideoDetailActivity for a video id
 * and returns the first page's item view, whose reward button opens the dialog. In one test user 1
 * is given 100 in the "bl" balance, a send with no gift chosen is rejected, and the second gift is
 * picked and confirmed. The other test leaves the balance at zero and expects the server to
 * refuse.
 */
package com.cy8.android.myapplication.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.home.data.VideoParams;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RewardTest {
    /**
     * A new ServerRule per test gives each test its own server data and sign-in, so balances and
     * counts start from the same seed.
     */
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void giftIsPaidFromTheBalance() {
        server.signIn(1);
        server.server.addBalance(1, "bl", 100, "test");
        View item = item(1);
        item.findViewById(R.id.tv_shang).performClick();
        // settle follows every action that reaches the server, so the dialog's balance and gift
        // list are filled before they are read.
        ServerRule.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("100.00", ((TextView) dialog.findViewById(R.id.tv_huodou)).getText().toString());
        RecyclerView gifts = dialog.findViewById(R.id.rv_gift);
        assertEquals(5, gifts.getAdapter().getItemCount());

        // Sending before a gift is selected only raises a toast; the latest dialog being unchanged
        // shows that no confirm dialog opened.
        dialog.findViewById(R.id.tv_dashang).performClick();
        assertEquals("请选择打赏的礼物", ShadowToast.getTextOfLatestToast());
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        // Position 1 is the second gift, priced 5BD; after confirming, user 1 goes from 100 to 95
        // and user 2 is credited the 5.
        gifts.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("5BD", ((TextView) dialog.findViewById(R.id.tv_num)).getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        dialog.findViewById(R.id.tv_dashang).performClick();
        // tv_right belongs to the confirm dialog that the send click opened, and this click is
        // what triggers the payment.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        ServerRule.settle();
        assertEquals(95.0, server.server.balance(1, "bl"), 0.001);
        assertEquals(5.0, server.server.balance(2, "bl"), 0.001);
        // A successful gift closes the reward dialog and raises the item's reward count from 0 to
        // 1.
        assertTrue(!dialog.isShowing());
        assertEquals("1", ((TextView) item.findViewById(R.id.tv_shang)).getText().toString());
    }

    @Test
    public void giftAboveTheBalanceIsRefused() {
        server.signIn(1);
        View item = item(1);
        item.findViewById(R.id.tv_shang).performClick();
        ServerRule.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RecyclerView) dialog.findViewById(R.id.rv_gift)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // With a zero balance the chosen gift costs more than user 1 has, so the dialog stays
        // open, the count stays at 0 and the balance is unchanged.
        dialog.findViewById(R.id.tv_dashang).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        ServerRule.settle();
        assertTrue(dialog.isShowing());
        assertEquals("0", ((TextView) item.findViewById(R.id.tv_shang)).getText().toString());
        assertEquals(0, server.server.balance(1, "bl"), 0.001);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds the detail intent with a VideoParams that carries only video_id, runs the activity
     * through setup, settles, and returns the row at position 0 of rv_video; if that row has not
     * been laid out, its view holder is null and this call throws.
     */
    private static View item(int videoId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("params", new VideoParams(Collections.singletonMap("video_id", videoId)));
        Activity a = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        ServerRule.settle();
        return ((RecyclerView) a.findViewById(R.id.rv_video)).findViewHolderForAdapterPosition(0).itemView;
    }
}
