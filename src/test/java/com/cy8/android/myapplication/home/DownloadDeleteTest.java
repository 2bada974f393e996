/*
 * Checks the tv_down button of the video page, which downloads someone else's video and deletes
 * one's own. Results are checked against the stub server's videos table and the saved file. open()
 * builds VideoDetailActivity with the given params and waits for the feed, and item() reads a
 * bound page out of rv_video. The last test keeps a paused page open behind a second one, to check
 * that a delete made in front does not restart the player behind.
 */
package com.cy8.android.myapplication.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.home.data.VideoParams;
import com.dueeeke.videoplayer.player.VideoView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static server.StubServer.num;

@RunWith(RobolectricTestRunner.class)
public class DownloadDeleteTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void downloadSomeoneElsesVideo() throws Exception {
        // Grants the phone-state and storage permissions up front, so the download runs without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.signIn(1);
        View item = item(open(Collections.singletonMap("video_id", 1)), 0);
        TextView down = item.findViewById(R.id.tv_down);
        assertEquals("3", down.getText().toString());
        down.performClick();
        ServerRule.settle();
        // Two settle rounds give the download and the count update that follows it time to finish.
        ServerRule.settle();
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        // The counter goes from the seeded 3 to 4, both on screen and in the server's
        // download_num.
        assertEquals("4", down.getText().toString());
        assertEquals(4, num(server.server.find("videos", 1).get("download_num")));
        File[] files = new File(Environment.getExternalStorageDirectory(), "download").listFiles();
        assertEquals(1, files.length);
        // The file saved under download holds exactly the bytes that the stub server serves for
        // the seed video.
        assertEquals("seed video seed_video_1.mp4", new String(Files.readAllBytes(files[0].toPath()), "UTF-8"));
    }

    @Test
    public void deleteOwnVideo() {
        server.signIn(2);
        Activity a = open(Collections.singletonMap("user_id", 2));
        RecyclerView list = a.findViewById(R.id.rv_video);
        // User 2 has two videos, and on one's own video tv_down reads 删除 and deletes instead of
        // downloading.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView down = item(a, 0).findViewById(R.id.tv_down);
        assertEquals("删除", down.getText().toString());
        down.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        ServerRule.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The first page in user 2's list is video 3, so that video is gone from the server and
        // the list shrinks from 2 to 1.
        assertNull(server.server.find("videos", 3));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** A list paused behind the screen that deletes its current video stays silent, and plays the next one on resume. */
    @Test
    public void deleteLeavesAPausedListSilentUntilItResumes() {
        server.signIn(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("params", new VideoParams(Collections.singletonMap("user_id", 2)));
        ActivityController<VideoDetailActivity> behind = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        ServerRule.settle();
        // The player is the first child of the page's container; the same instance is checked
        // again after resume.
        VideoView player = (VideoView) ((ViewGroup) item(behind.get(), 0).findViewById(R.id.container)).getChildAt(0);
        assertTrue(player.isPlaying());
        // The back page is paused before the front page opens, as when one screen goes behind
        // another.
        behind.pause();
        Activity front = open(Collections.singletonMap("user_id", 2));
        item(front, 0).findViewById(R.id.tv_down).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        ServerRule.settle();
        // The delete made in the front page must not start the paused player.
        assertFalse(player.isPlaying());
        behind.resume();
        ServerRule.settle();
        assertTrue(player.isPlaying());
        // After resume, the page at position 0 still holds the same VideoView instance, now
        // playing.
        assertEquals(((ViewGroup) item(behind.get(), 0).findViewById(R.id.container)).getChildAt(0), player);
    }

    private static Activity open(java.util.Map<String, Object> params) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("params", new VideoParams(params));
        Activity a = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        ServerRule.settle();
        return a;
    }

    /**
     * Returns the item view of the bound page at pos; the list is not laid out here, so pos must
     * already be bound.
     */
    private static View item(Activity a, int pos) {
        return ((RecyclerView) a.findViewById(R.id.rv_video)).findViewHolderForAdapterPosition(pos).itemView;
    }
}
