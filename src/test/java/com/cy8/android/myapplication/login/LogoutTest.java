/*
 * Logs user 1 in, opens MainActivity on a given tab and clicks the logout entry in that tab's
 * fragment, for the home tab (0) and the my tab (3). The logout is checked at once, with no
 * settle, for a cleared token and login flag, a finishing MainActivity and a jump to the login
 * page. Launching the app again must then stay on the login page.
 */
package com.cy8.android.myapplication.login;

import androidx.fragment.app.Fragment;

import com.base.core.config.DefalutSp;
import com.cy8.android.myapplication.MainActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.home.HomeFragment;
import com.cy8.android.myapplication.person.PersonFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging out from the side menus of the home tab and the "my" tab. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void logOutFromTheMyTab() {
        logOutFrom(PersonFragment.class, 3);
    }

    @Test
    public void logOutFromTheHomeMenu() {
        logOutFrom(HomeFragment.class, 0);
    }

    private void logOutFrom(Class<? extends Fragment> menuOwner, int tab) {
        server.signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.settle();
        main.setTabUI(tab);
        ServerRule.settle();
        Fragment owner = null;
        // Keeps the last attached fragment of the wanted class; if there is none, owner stays null
        // and the next line throws, which fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (menuOwner.isInstance(f)) owner = f;
        owner.getView().findViewById(R.id.tv_log_out).performClick();
        assertEquals("", DefalutSp.getToken());
        assertFalse(DefalutSp.getIsLogin());
        assertTrue(main.isFinishing());
        assertEquals(LoginWithRegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        LoginWithRegisterActivity login = StartAndLoginTest.launch();
        // A null here shows the launcher no longer treats the user as logged in.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }
}
