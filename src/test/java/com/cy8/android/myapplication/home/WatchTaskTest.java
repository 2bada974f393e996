package com.cy8.android.myapplication.home;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.MainActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.home.recomment.VideoFragment;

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
        server.server.where("tasks", "mark", "watch:video").get(0).put("frequency", 1);
        server.signIn(1);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.settle();
        TextView badge = a.findViewById(R.id.tv_task_count);
        assertEquals("0/6", badge.getText().toString());
        HomeFragment home = fragment(a.getSupportFragmentManager().getFragments(), HomeFragment.class);
        RecyclerView feed = fragment(home.getChildFragmentManager().getFragments(), VideoFragment.class).getView().findViewById(R.id.rv_video);
        View overlay = feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tiktok_View);
        // the viewer pauses half a second in and goes on
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        overlay.performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        overlay.performClick();
        for (int loop = 0; loop < 2; loop++) {
            for (int i = 0; i < 15; i++) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            ServerRule.settle();
        }
        assertEquals(1, server.server.where("task_done", "user_id", 1).size());
        assertEquals("1/6", badge.getText().toString());
    }

    private static <T> T fragment(java.util.List<Fragment> list, Class<T> type) {
        for (Fragment f : list) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type);
    }
}
