/*
 * Robolectric tests for profile screens: the signed-in user's own tab with its works list, and
 * another user's detail page with follow, fans list and chat. Three static helpers read a
 * TextView, tap a RecyclerView row after forcing a layout, and pick a child fragment by type. Each
 * test signs user 3 in and builds the activity, then calls ServerRule.settle() after every step
 * that reaches the server, before it reads the screen or the server's tables.
 */
package com.cy8.android.myapplication.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.MainActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.home.FansAndFollowActivity;
import com.cy8.android.myapplication.home.VideoDetailActivity;
import com.cy8.android.myapplication.message.ChatTUIActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule public ServerRule server = new ServerRule();

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not found under root.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out like a screen and taps its row. */
    static void tapRow(RecyclerView rv, int position) {
        // A RecyclerView has no row views until it is measured and laid out, so it gets an exact
        // 1080 x 1920 screen first; a position that still has no row gives a null holder, and the
        // tap then throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Counts only children of type cls, in the child manager's order. n++ is compared before it
     * grows, so index 0 returns the first match and index 1 skips one. Fewer than index + 1
     * matches fail the test with an AssertionError.
     */
    static <T extends Fragment> T child(Fragment parent, Class<T> cls, int index) {
        int n = 0;
        for (Fragment f : parent.getChildFragmentManager().getFragments())
            if (cls.isInstance(f) && n++ == index) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void myTabShowsMyProfileAndMyWorksOpenTheVideo() {
        server.signIn(3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.settle();
        main.findViewById(R.id.tv_my).performClick();
        ServerRule.settle();
        PersonFragment me = null;
        // The last PersonFragment in the list wins; if there is none, me stays null and getView
        // throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof PersonFragment) me = (PersonFragment) f;
        View v = me.getView();
        assertEquals("户外阿强", text(v, R.id.tv_name));
        assertEquals("生态ID:3", text(v, R.id.tv_uid));

        PersonVideoListFragment works = child(me, PersonVideoListFragment.class, 0);
        RecyclerView rv = works.getView().findViewById(R.id.base_list);
        // User 3's works list has one row, and tapping it must start VideoDetailActivity from the
        // main activity.
        assertEquals(1, rv.getAdapter().getItemCount());
        tapRow(rv, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), open.getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void otherUserFollowUnfollowFansListAndChat() {
        server.signIn(3);
        // The page shows user 2 as seen by the signed-in user 3.
        Intent i = new Intent().putExtra("userId", 2);
        UserDetailActivity a = Robolectric.buildActivity(UserDetailActivity.class, i).setup().get();
        ServerRule.settle();
        assertEquals("主播小美", text(a.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("关注", text(a.getWindow().getDecorView(), R.id.tv_ziliao));

        // Following flips the button to 取消关注 and raises user 2's fan count to 1.
        a.findViewById(R.id.tv_ziliao).performClick();
        ServerRule.settle();
        assertEquals("取消关注", text(a.getWindow().getDecorView(), R.id.tv_ziliao));
        assertEquals("1", text(a.getWindow().getDecorView(), R.id.tv_fan));

        a.findViewById(R.id.ll_fan).performClick();
        // The start from the fans row is read without a settle; the list activity is built from
        // that intent and then settled so its rows load.
        Intent fans = shadowOf(a).getNextStartedActivity();
        FansAndFollowActivity list = Robolectric.buildActivity(FansAndFollowActivity.class, fans).setup().get();
        ServerRule.settle();
        RecyclerView rv = list.findViewById(R.id.base_list);
        // The adapter is cast to read its rows; the single fan must be user 3, the follower.
        List<UserBean> rows = ((BaseQuickAdapter<UserBean, ?>) rv.getAdapter()).getData();
        assertEquals(1, rows.size());
        assertEquals(3, rows.get(0).getId());

        // A second tap unfollows: the button text goes back, and the follows table has no row with
        // user_id 3.
        a.findViewById(R.id.tv_ziliao).performClick();
        ServerRule.settle();
        assertEquals("关注", text(a.getWindow().getDecorView(), R.id.tv_ziliao));
        assertTrue(server.server.where("follows", "user_id", 3).isEmpty());

        a.findViewById(R.id.tv_chat).performClick();
        ServerRule.settle();
        // ChatTUIActivity gets a ChatInfo in its chatInfo extra, with id im_2 and user 2's name.
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatTUIActivity.class.getName(), chat.getComponent().getClassName());
        ChatInfo info = (ChatInfo) chat.getSerializableExtra("chatInfo");
        assertEquals("im_2", info.getId());
        assertEquals("主播小美", info.getChatName());
    }
}
