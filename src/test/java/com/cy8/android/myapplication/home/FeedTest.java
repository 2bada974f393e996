/*
 * Builds MainActivity with user 1 signed in and checks the three feeds of HomeFragment: follow,
 * handpick and recommend. Each feed is a child fragment with its own rv_video list. The recommend
 * feed is paged; it loads further pages through its refreshLayout and reloads on a double tap of
 * the home tab. fragment() and list() locate the pages and their lists by type.
 */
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

import static org.junit.Assert.assertEquals;
import static server.StubServer.map;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void threeTabsPageAndRefresh() {
        // 22 extra videos plus the 3 seeded ones make 25: a first page of 20, then 5 more on
        // load-more.
        for (int i = 0; i < 22; i++)
            server.server.insert("videos", map("user_id", 3, "url", "extra_" + i + ".mp4", "cover", "", "intro", "第" + i + "条",
                    "praise_num", 0, "comment_num", 0, "reward_num", 0, "download_num", 0, "handpick", false));
        // User 1 follows user 2, whose 2 videos fill the follow feed.
        server.server.insert("follows", map("user_id", 1, "follow_id", 2));
        server.signIn(1);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.settle();
        HomeFragment home = fragment(a.getSupportFragmentManager().getFragments(), HomeFragment.class);
        assertEquals(2, list(home, FollowVideoFragment.class).getAdapter().getItemCount());
        assertEquals(2, list(home, HandPickVideoFragment.class).getAdapter().getItemCount());
        RecyclerView recommend = list(home, VideoFragment.class);
        assertEquals(20, recommend.getAdapter().getItemCount());

        // autoLoadMore asks for the next page, and 20 plus the remaining 5 gives 25.
        fragment(home.getChildFragmentManager().getFragments(), VideoFragment.class).refreshLayout.autoLoadMore();
        ServerRule.settle();
        assertEquals(25, recommend.getAdapter().getItemCount());

        // a double tap on the home tab reloads the shown feed from the top
        server.server.insert("videos", map("user_id", 2, "url", "new.mp4", "cover", "", "intro", "刚刚发布",
                "praise_num", 0, "comment_num", 0, "reward_num", 0, "download_num", 0, "handpick", false));
        a.findViewById(R.id.tv_home).performClick();
        a.findViewById(R.id.tv_home).performClick();
        ServerRule.settle();
        // The reload starts again at page one, so the list drops from 25 to 20, with the newest
        // video, 刚刚发布, first.
        assertEquals(20, recommend.getAdapter().getItemCount());
        View first = recommend.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("刚刚发布", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());

        // home, another tab and home again within half a second shows home
        a.findViewById(R.id.tv_home).performClick();
        a.findViewById(R.id.tv_mall).performClick();
        a.findViewById(R.id.tv_home).performClick();
        // A current tab of 0 is the home tab that the test expects to be shown.
        assertEquals(0, a.getCurrent());
    }

    private static RecyclerView list(HomeFragment home, Class<? extends Fragment> page) {
        return fragment(home.getChildFragmentManager().getFragments(), page).getView().findViewById(R.id.rv_video);
    }

    /**
     * Returns the first fragment of the given type, or fails the test naming the type when the
     * list has none.
     */
    private static <T> T fragment(java.util.List<Fragment> list, Class<T> type) {
        for (Fragment f : list) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type);
    }
}
