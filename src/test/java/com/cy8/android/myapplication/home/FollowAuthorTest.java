/*
 * Checks the author controls on a video page of VideoDetailActivity: the follow button, the
 * avatar, the store window and the goods link. Each test opens video 2, and the intents its page
 * starts show that its author is user 3 and its goods id is 1. open() waits for the page to load,
 * and item() returns the page at position 0. The tests click views on that page and read the next
 * started activity from the Robolectric shadow.
 */
package com.cy8.android.myapplication.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.home.data.VideoParams;
import com.cy8.android.myapplication.mall.GoodsDetailActivity;
import com.cy8.android.myapplication.mall.settlement.WindowStoreActivity;
import com.cy8.android.myapplication.person.UserDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FollowAuthorTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void followTheAuthorAndOpenAuthorStoreAndGoods() {
        // Making user 3 a merchant puts the store window on the page; the own-video test leaves
        // this unset and expects view_window to be gone.
        server.server.find("users", 3).put("merchant", 1);
        server.signIn(1);
        Activity a = open(2);
        View item = item(a);
        assertEquals(View.VISIBLE, item.findViewById(R.id.tv_follow).getVisibility());
        item.findViewById(R.id.tv_follow).performClick();
        ServerRule.settle();
        // A successful follow hides the button and writes exactly one follows row for user 1.
        assertEquals(View.GONE, item.findViewById(R.id.tv_follow).getVisibility());
        assertEquals(1, server.server.where("follows", "user_id", 1).size());

        item.findViewById(R.id.img_head).performClick();
        // getNextStartedActivity takes the started intents in order, so each click is checked
        // against the one it started.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("userId", 0));
        item.findViewById(R.id.view_window).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(WindowStoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("userId", 0));
        item.findViewById(R.id.view_goods).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));
    }

    @Test
    public void aRefusedFollowLeavesTheButton() {
        server.signIn(1);
        View item = item(open(2));
        // Removing the author after the page has loaded makes the follow request fail on the
        // server, so the button must stay visible.
        server.server.remove("users", 3);
        item.findViewById(R.id.tv_follow).performClick();
        ServerRule.settle();
        assertEquals(View.VISIBLE, item.findViewById(R.id.tv_follow).getVisibility());
    }

    @Test
    public void ownVideoHasNoFollowButtonAndNoStoreWhenNotAMerchant() {
        // User 3 is the author of video 2, so this is the viewer's own video.
        server.signIn(3);
        View item = item(open(2));
        assertEquals(View.GONE, item.findViewById(R.id.tv_follow).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.view_window).getVisibility());
    }

    @Test
    public void signedOutViewerIsSentToLogin() {
        // With no signIn, the viewer has no session.
        Activity a = open(2);
        item(a).findViewById(R.id.tv_follow).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith("LoginWithRegisterActivity"));
        // Nothing reaches the follows table when the click goes to the login screen instead.
        assertEquals(0, server.server.table("follows").size());
    }

    private static Activity open(int videoId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("params", new VideoParams(Collections.singletonMap("video_id", videoId)));
        Activity a = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        ServerRule.settle();
        return a;
    }

    private static View item(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.rv_video)).findViewHolderForAdapterPosition(0).itemView;
    }
}
