/*
 * Opens MainActivity, finds the home fragment, opens its side menu and clicks each entry, checking
 * by simple class name which activity the click starts. For user 1, the real-name, invite and task
 * entries all lead to RealNameActivity. User 2 instead gets a toast for real-name and reaches the
 * invite and task screens. Logging out starts the login screen and empties the stored token.
 */
package com.cy8.android.myapplication.home;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.base.core.config.DefalutSp;
import com.cy8.android.myapplication.MainActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void eachEntryOpensItsScreenAndUnverifiedUsersAreSentToRealName() {
        server.signIn(1);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.settle();
        View home = home(a);
        home.findViewById(R.id.img_tobar_more).performClick();
        // Opening the menu shows the view_mengban overlay and keeps the mall entry hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_mengban).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_mall).getVisibility());
        // ids and screens are paired by index and both hold ten entries; for user 1, three entries
        // map to RealNameActivity.
        int[] ids = {R.id.rl_order, R.id.rl_address, R.id.rl_shimin, R.id.rl_inviate, R.id.rl_task, R.id.rl_zhanghao,
                R.id.rl_fankui, R.id.rl_xieyi, R.id.rl_guanyu, R.id.rl_kefu};
        String[] screens = {"MyProductActivity", "AddressManageActivity", "RealNameActivity", "RealNameActivity",
                "RealNameActivity", "AccountsActivity", "FeedBackActivity", "RuleActivity", "AboutHtActivity", "KefuActivity"};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            assertEquals(screens[i], opened(a));
        }
        // The latest toast after the loop is the one the redirected entries raise for a user
        // without real-name status.
        assertEquals("请实名认证", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.tv_log_out).performClick();
        assertEquals("LoginWithRegisterActivity", opened(a));
        assertEquals("", DefalutSp.getToken());
    }

    @Test
    public void verifiedUserGetsInviteAndTasks() {
        server.signIn(2);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.settle();
        View home = home(a);
        home.findViewById(R.id.img_tobar_more).performClick();
        home.findViewById(R.id.rl_shimin).performClick();
        assertEquals("已实名认证", ShadowToast.getTextOfLatestToast());
        // For a verified user the real-name entry only toasts and starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        home.findViewById(R.id.rl_inviate).performClick();
        assertEquals("InviteActivity", opened(a));
        home.findViewById(R.id.rl_task).performClick();
        assertEquals("TaskListActivity", opened(a));
    }

    /**
     * Takes the next started intent, which consumes it so later calls stay in step with later
     * clicks, and returns the text after the last dot of its class name. It throws a
     * NullPointerException if the click started nothing.
     */
    private static String opened(MainActivity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        String name = next.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /**
     * Returns the view of the first attached HomeFragment, or fails with an AssertionError if
     * there is none.
     */
    private static View home(MainActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) return f.getView();
        throw new AssertionError("no home");
    }
}
