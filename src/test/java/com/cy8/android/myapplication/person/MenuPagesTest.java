/*
 * Robolectric tests that sign user 3 in, open the side menu of the person tab and follow its
 * entries into the pages they start. Each test first calls openMenu, which fills the shared main
 * and menu fields; open and drag read those fields, so they must not run before it. JUnit gives
 * each test a fresh ServerRule, whose tables the assertions read back. ServerRule.settle() is
 * called after each step that reaches the server and before its result is checked.
 */
package com.cy8.android.myapplication.person;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cy8.android.myapplication.MainActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.home.lib.SlidingMenu;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings menu of the "我的" tab: feedback, agreement, about, customer service. */
@RunWith(RobolectricTestRunner.class)
public class MenuPagesTest {
    @Rule public ServerRule server = new ServerRule();

    private MainActivity main;
    private View menu;

    /**
     * Taps a menu row, checks that the main activity's next started intent targets cls, and builds
     * that activity from the same intent through setup. getNextStartedActivity takes the intent
     * off Robolectric's queue, so each call reads the start made by its own tap.
     */
    private <T extends Activity> T open(int item, Class<T> cls) {
        menu.findViewById(item).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        ServerRule.settle();
        return a;
    }

    /** Opens the menu by its button, or by a drag from the right edge. */
    private void openMenu(boolean byButton) {
        // Signing in comes before building MainActivity, so the activity starts as user 3.
        server.signIn(3);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.settle();
        // tv_my switches to the person tab; the loop then keeps the view of the PersonFragment it
        // finds, which is where the menu lives.
        main.findViewById(R.id.tv_my).performClick();
        ServerRule.settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof PersonFragment) menu = f.getView();
        View button = menu.findViewById(R.id.img_tobar_more);
        assertEquals(View.VISIBLE, button.getVisibility());
        if (byButton) button.performClick();
        else drag(-2, -80);
        assertTrue(((SlidingMenu) menu.findViewById(R.id.slidingmenulayout)).isMenuShowing());
        // view_mengban is shown together with the menu; the last test relies on it going GONE to
        // tell that the menu is closed.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.view_mengban).getVisibility());
    }

    /** Drags across the menu layout from one x to another, each counted from its right edge. */
    private void drag(int fromRight, int toRight) {
        View sliding = menu.findViewById(R.id.slidingmenulayout);
        // Offsets are added to the width, so on a layout 1080 px wide, -2 gives x = 1078 and -80
        // gives x = 1000.
        int w = sliding.getWidth();
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, w + fromRight}, {MotionEvent.ACTION_MOVE, w + toRight}, {MotionEvent.ACTION_UP, w + toRight}}) {
            // Each event is a down, move or up at y = 200 with zero times, and the layout gets
            // them in that order as one gesture.
            sliding.dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], move[1], 200, 0));
        }
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneIsRefused() {
        openMenu(true);
        FeedBackActivity fb = open(R.id.rl_fankui, FeedBackActivity.class);
        ((EditText) fb.findViewById(R.id.edt_feedback)).setText("希望增加夜间模式");
        // The counter shows 52/60 for the 8-character text, that is, 60 minus the length typed.
        assertEquals("52/60", ((TextView) fb.findViewById(R.id.tv_number)).getText().toString());
        ((EditText) fb.findViewById(R.id.edt_phone)).setText("13800000003");
        fb.findViewById(R.id.tv_sure).performClick();
        ServerRule.settle();
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // Row 0 of the server's feedback table must hold exactly the text that was sent.
        assertEquals("希望增加夜间模式", server.server.table("feedback").get(0).get("content"));
        assertTrue(fb.isFinishing());

        FeedBackActivity again = open(R.id.rl_fankui, FeedBackActivity.class);
        ((EditText) again.findViewById(R.id.edt_feedback)).setText("   ");
        again.findViewById(R.id.tv_sure).performClick();
        ServerRule.settle();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.server.table("feedback").size());
    }

    @Test
    public void agreementAboutAndCustomerService() {
        // This test opens the menu by drag, so the two tests together cover both ways of opening
        // it.
        openMenu(false);
        RuleActivity rule = open(R.id.rl_xieyi, RuleActivity.class);
        // The agreement page must show the user field of config row 0, and the about page below
        // shows its about field.
        assertEquals(server.server.table("config").get(0).get("user"), ((TextView) rule.findViewById(R.id.tv_name)).getText().toString());

        AboutHtActivity about = open(R.id.rl_guanyu, AboutHtActivity.class);
        assertEquals(server.server.table("config").get(0).get("about"), ((TextView) about.findViewById(R.id.tv_name)).getText().toString());
        // The version row's toast is checked with no settle before it.
        about.findViewById(R.id.rl_banben).performClick();
        assertEquals("已经是最新版本啦~", ShadowToast.getTextOfLatestToast());

        KefuActivity kefu = open(R.id.rl_kefu, KefuActivity.class);
        // KefuActivity.url is compared with the URL that the WebView's shadow last loaded.
        assertEquals(KefuActivity.url, shadowOf((WebView) kefu.findViewById(R.id.webview)).getLastLoadedUrl());

        // a drag back to the right closes the menu; a drag that starts away from the edge does not open it
        drag(-80, -2);
        assertEquals(View.GONE, menu.findViewById(R.id.view_mengban).getVisibility());
        drag(-100, -180);
        assertEquals(View.GONE, menu.findViewById(R.id.view_mengban).getVisibility());
    }
}
