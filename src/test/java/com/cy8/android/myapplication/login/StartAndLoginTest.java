package com.cy8.android.myapplication.login;

import android.content.Intent;

import com.cy8.android.myapplication.MyApplication;
import com.cy8.android.myapplication.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void launcherOpensLoginPageThroughMyApplication() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginWithRegisterActivity.class.getName(), launch.getComponent().getClassName());
        LoginWithRegisterActivity activity = Robolectric.buildActivity(LoginWithRegisterActivity.class, launch).setup().get();
        assertTrue(activity.getApplication() instanceof MyApplication);
        ServerRule.settle();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
