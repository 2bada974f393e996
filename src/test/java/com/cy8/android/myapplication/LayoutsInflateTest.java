/*
 * Signs in user 2, lists the activities in the package manifest and builds each one through setup.
 * A failure counts only if its cause chain holds an InflateException, a ClassCastException or a
 * message containing "Required view"; other failures are ignored. All hits are joined and asserted
 * to be empty, so one run names every broken activity.
 */
package com.cy8.android.myapplication;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.InflateException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Every activity of the manifest opens with its layout: no missing view, no view of the wrong class. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void everyActivityInflatesItsLayout() throws Exception {
        server.signIn(2);
        List<String> broken = new ArrayList<>();
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            Class<? extends Activity> cls;
            try {
                cls = Class.forName(info.name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                // Manifest entries whose class is not on the test classpath are skipped.
                continue;
            }
            try {
                Robolectric.buildActivity(cls).setup();
            } catch (Throwable t) {
                // Walks from the thrown error down its causes and records only the first match,
                // one line per activity. String.valueOf turns a null message into "null".
                for (Throwable c = t; c != null; c = c.getCause()) {
                    if (c instanceof InflateException || c instanceof ClassCastException
                            || String.valueOf(c.getMessage()).contains("Required view")) {
                        broken.add(info.name + ": " + c);
                        break;
                    }
                }
            }
        }
        assertEquals("", String.join("\n", broken));
    }
}
