/*
 * Checks liking on the video page, through the tv_like counter and through a double tap on
 * likeview, against video 1's praise_num and the likes table. item() opens the page, and
 * doubleTap() synthesizes the touch sequence of two quick taps.
 */
package com.cy8.android.myapplication.home;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.home.data.VideoParams;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static server.StubServer.num;

@RunWith(RobolectricTestRunner.class)
public class LikeTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void likeAndUnlikeWithTheCountShown() {
        server.signIn(1);
        View item = item(1);
        TextView like = item.findViewById(R.id.tv_like);
        // The seeded video 1 shows 12 likes; the first click likes it and the second click unlikes
        // it.
        assertEquals("12", like.getText().toString());
        like.performClick();
        ServerRule.settle();
        assertEquals("13", like.getText().toString());
        assertEquals(13, num(server.server.find("videos", 1).get("praise_num")));
        like.performClick();
        ServerRule.settle();
        assertEquals("12", like.getText().toString());
        // Unliking removes user 1's row from likes, and the count returns to 12.
        assertEquals(0, server.server.where("likes", "user_id", 1).size());
    }

    @Test
    public void doubleTapLikesOnceOnly() {
        server.signIn(1);
        View item = item(1);
        View likeView = item.findViewById(R.id.likeview);
        doubleTap(likeView);
        ServerRule.settle();
        assertEquals("13", ((TextView) item.findViewById(R.id.tv_like)).getText().toString());
        // A second double tap on a video that is already liked leaves it liked, so the count stays
        // at 13 instead of going back to 12.
        doubleTap(likeView);
        ServerRule.settle();
        assertEquals("13", ((TextView) item.findViewById(R.id.tv_like)).getText().toString());
        assertEquals(13, num(server.server.find("videos", 1).get("praise_num")));
    }

    private static void doubleTap(View v) {
        long t = SystemClock.uptimeMillis();
        // Each row holds an offset and an action: down at t, up at t+50, down at t+150 and up at
        // t+200. The second pair gets a downTime of t+150, so it reads as a new gesture 150 ms
        // after the first, at the same point 10,10.
        for (long[] e : new long[][]{{0, MotionEvent.ACTION_DOWN}, {50, MotionEvent.ACTION_UP}, {150, MotionEvent.ACTION_DOWN}, {200, MotionEvent.ACTION_UP}})
            v.dispatchTouchEvent(MotionEvent.obtain(e[0] == 150 || e[0] == 200 ? t + 150 : t, t + e[0], (int) e[1], 10, 10, 0));
    }

    /** Opens the video with this id in VideoDetailActivity and returns its page. */
    private static View item(int videoId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("params", new VideoParams(Collections.singletonMap("video_id", videoId)));
        Activity a = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        ServerRule.settle();
        return ((RecyclerView) a.findViewById(R.id.rv_video)).findViewHolderForAdapterPosition(0).itemView;
    }
}
