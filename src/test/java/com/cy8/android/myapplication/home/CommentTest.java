/*
 * Drives the comment sheet of VideoDetailActivity against the stub server. A seeded comment by
 * user 2 on video 1 is listed, and the signed-in user 1 posts, replies and deletes. Each step is
 * checked both on screen and in the server's video_comments and videos tables. Both tests open the
 * video page through item() and open the sheet from its tv_comment. They reach rows inside the
 * sheet through row(), which lays the list out first so that its rows exist.
 */
package com.cy8.android.myapplication.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.StubServer.map;
import static server.StubServer.num;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void listPostReplyAndDeleteOwn() {
        server.server.insert("video_comments", map("video_id", 1, "comment_id", 0, "user_id", 2, "target_user_id", 0, "content", "欢迎来看"));
        // The count is set by hand to match the one inserted comment, so the header and the page
        // counter start from 1.
        server.server.find("videos", 1).put("comment_num", 1);
        server.signIn(1);
        View item = item(1);
        item.findViewById(R.id.tv_comment).performClick();
        ServerRule.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.rv_comment);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1条评论", ((TextView) sheet.findViewById(R.id.tv_comment_num)).getText().toString());

        sheet.findViewById(R.id.edt_comment).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // Send stays disabled until text is entered in the input dialog.
        assertFalse(input.findViewById(R.id.tv_send).isEnabled());
        ((EditText) input.findViewById(R.id.edt_comment)).setText("拍得真好");
        input.findViewById(R.id.tv_send).performClick();
        ServerRule.settle();
        // Posting puts the new comment on top, so the list and the header go from 1 to 2, and the
        // page counter under the video shows 2 as well.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2条评论", ((TextView) sheet.findViewById(R.id.tv_comment_num)).getText().toString());
        assertEquals("2", ((TextView) item.findViewById(R.id.tv_comment)).getText().toString());
        Map<String, Object> mine = server.server.where("video_comments", "user_id", 1).get(0);
        assertEquals("拍得真好", mine.get("content"));

        // reply to the author's comment (now second)
        row(list, 1).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.edt_comment)).setText("谢谢");
        reply.findViewById(R.id.tv_send).performClick();
        ServerRule.settle();
        Map<String, Object> r = server.server.where("video_comments", "content", "谢谢").get(0);
        // The reply is stored as a child of the author's comment: its comment_id equals the id of
        // the row whose user_id is 2.
        assertEquals(num(server.server.where("video_comments", "user_id", 2).get(0).get("id")), num(r.get("comment_id")));
        assertTrue(((TextView) row(list, 1).findViewById(R.id.tv_reply)).getText().toString().contains("谢谢"));

        // delete one's own comment (first)
        row(list, 0).performLongClick();
        // tv_right is the confirm button of the dialog the long press opens; after the delete the
        // server's comment_num is back to 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        ServerRule.settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1条评论", ((TextView) sheet.findViewById(R.id.tv_comment_num)).getText().toString());
        assertEquals(1, num(server.server.find("videos", 1).get("comment_num")));
    }

    @Test
    public void anotherUsersCommentCannotBeDeleted() {
        server.server.insert("video_comments", map("video_id", 1, "comment_id", 0, "user_id", 2, "target_user_id", 0, "content", "欢迎来看"));
        server.signIn(1);
        item(1).findViewById(R.id.tv_comment).performClick();
        ServerRule.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // performLongClick returns false when nothing consumes it, and since the latest dialog is
        // still the sheet, no confirm dialog opened.
        assertFalse(row(sheet.findViewById(R.id.rv_comment), 0).performLongClick());
        assertEquals(sheet, ShadowDialog.getLatestDialog());
    }

    /**
     * Lays the list out at 480 by 2000 pixels so the rows are bound, then returns the rl_item view
     * inside the row at pos, which is the view that takes the clicks.
     */
    private static View row(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.rl_item);
    }

    /**
     * Opens video videoId in VideoDetailActivity, waits for its load and returns the page at
     * position 0 of rv_video.
     */
    private static View item(int videoId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("params", new VideoParams(Collections.singletonMap("video_id", videoId)));
        Activity a = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        ServerRule.settle();
        return ((RecyclerView) a.findViewById(R.id.rv_video)).findViewHolderForAdapterPosition(0).itemView;
    }
}
