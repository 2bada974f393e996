/*
 * Switches to tab 1 after enabling version_exist, finds the LiveFragment, and checks its four
 * category pages. The first page lists user 2's room, the second lists user 3's room, and the
 * fourth is empty. The first page's list is measured and laid out by hand so its first row gets a
 * view holder; tapping that row starts LiveRoomActivity with the room in the roomBean extra. The
 * local settle wraps a one-second main looper step between two server settles.
 */
package com.cy8.android.myapplication.live;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.MainActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.live.data.LiveRoomBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** With version_exist true MainActivity's second tab is LiveFragment: one page per category, rooms of that category. */
@RunWith(RobolectricTestRunner.class)
public class BrowseLiveTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void roomsByCategoryAndTapOpensTheRoom() {
        // The config flag is changed before MainActivity is built, so the activity sees it when it
        // starts.
        server.server.table("config").get(0).put("version_exist", true);
        server.signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.settle();
        main.setTabUI(1);
        settle();
        LiveFragment live = null;
        // If no LiveFragment is attached, live stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof LiveFragment) live = (LiveFragment) f;
        assertEquals(4, live.fragments.size());
        ViewPager pager = live.getView().findViewById(R.id.viewpager);

        BaseQuickAdapter<?, ?> first = rooms(live.fragments.get(0));
        assertEquals(1, first.getData().size());
        assertEquals("晚间聊天室", ((LiveRoomBean) first.getData().get(0)).title);
        // The second page's rooms are asserted only after it is selected and settled.
        pager.setCurrentItem(1);
        settle();
        List<?> outdoor = rooms(live.fragments.get(1)).getData();
        assertEquals(1, outdoor.size());
        assertEquals(3, ((LiveRoomBean) outdoor.get(0)).user_id);
        assertTrue(rooms(live.fragments.get(3)).getData().isEmpty());

        RecyclerView list = live.fragments.get(0).getView().findViewById(R.id.base_list);
        // The list is given an exact 1080×1920 size and laid out so that row 0 exists; without
        // this, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), started.getComponent().getClassName());
        // The tapped room from the first page is user 2's room, passed along as a serializable
        // extra.
        assertEquals(2, ((LiveRoomBean) started.getSerializableExtra("roomBean")).user_id);
    }

    private static BaseQuickAdapter<?, ?> rooms(Fragment page) {
        View list = page.getView().findViewById(R.id.base_list);
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter();
    }

    /**
     * Settles, advances the main looper one second so delayed posts run, then settles again for
     * any request those posts made.
     */
    private static void settle() {
        ServerRule.settle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ServerRule.settle();
    }
}
