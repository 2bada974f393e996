/*
 * Checks that watching a video to the end completes the "watch:video" task only once and that the
 * main screen's task badge counts it. The test sets that task's frequency to 1 and then plays two
 * full watch loops, each made of fifteen one-second main looper steps followed by a settle. A
 * single task_done row for user 1, with the badge moving from 0/6 to 1/6, shows that the second
 * loop added nothing.
 */
package com.cy8.android.myapplication.home;

import android.widget.TextView;

import com.cy8.android.myapplication.MainActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WatchTaskTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void watchingToTheEndPostsTheTaskOnceAndTheBadgeShowsIt() {
        // A frequency of 1 is set before sign-in and before MainActivity is built, so the screen
        // and the server both use it from the start.
        server.server.where("tasks", "mark", "watch:video").get(0).put("frequency", 1);
        server.signIn(1);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.settle();
        TextView badge = a.findViewById(R.id.tv_task_count);
        assertEquals("0/6", badge.getText().toString());
        // watched straight through, twice
        for (int loop = 0; loop < 2; loop++) {
            // Fifteen one-second steps make one full watch; settling afterwards lets any task post
            // finish before the next loop.
            for (int i = 0; i < 15; i++) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            ServerRule.settle();
        }
        assertEquals(1, server.server.where("task_done", "user_id", 1).size());
        assertEquals("1/6", badge.getText().toString());
    }
}
