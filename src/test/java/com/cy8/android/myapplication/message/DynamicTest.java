/*
 * Tests for the dynamics feature against the stub server: posting a dynamic with a picture, liking
 * and unliking from the feed, opening the detail, and commenting, replying and deleting a comment.
 * The feed is reached through MainActivity by walking its fragment managers down to
 * DynamicFragment's list. Each step clicks real views, calls ServerRule.settle() so requests are
 * answered, then checks both the server's tables and the adapter data or view text.
 */
package com.cy8.android.myapplication.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.MainActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.message.data.DynamicBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.cy8.android.myapplication.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.StubServer.map;

@RunWith(RobolectricTestRunner.class)
public class DynamicTest {
    @Rule public ServerRule server = new ServerRule();

    /** The feed (DynamicFragment) on the messages tab of the main screen. */
    private RecyclerView feed(MainActivity main) {
        main.findViewById(R.id.tv_mall).performClick();
        ServerRule.settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MessageHomeFragment)
                for (Fragment c : f.getChildFragmentManager().getFragments())
                    if (c instanceof DynamicFragment) return c.getView().findViewById(R.id.base_list);
        throw new AssertionError("no feed");
    }

    /**
     * Inserts a type 1 dynamic with no images and zero likes; the tests later read like_num from
     * the returned map after server calls, relying on it being the stored row.
     */
    private Map<String, Object> dynamicOf(int userId, String content) {
        return server.server.insert("dynamics", map("user_id", userId, "type", 1, "content", content,
                "images", new ArrayList<>(), "audit_status", 1, "like_num", 0));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void postADynamicWithAPictureAndItShowsInTheFeed() throws Exception {
        server.signIn(3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.settle();
        // The feed is fetched before posting so its adapter can show the new post afterwards.
        RecyclerView rv = feed(main);
        main.findViewById(R.id.img_add).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        DynamicSendActivity send = Robolectric.buildActivity(DynamicSendActivity.class, open).setup().get();

        send.findViewById(R.id.tv_send).performClick();
        // Empty content is refused by a toast before any request, so the table stays empty.
        assertEquals("请输入发布内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.server.table("dynamics").isEmpty());

        // The first image grid row opens the picker, whose Intent is answered below.
        row(send.findViewById(R.id.rv_img), 0).performClick();
        File pic = File.createTempFile("pic", ".jpg");
        // A small file starting with the JPEG marker bytes FF D8 is enough for an upload the stub
        // server stores.
        Files.write(pic.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(pic.getPath());
        // Path and compressPath point at the same file, so whichever the screen uploads exists.
        media.setCompressPath(pic.getPath());
        // The picker is answered in PictureSelector's own result format with one LocalMedia.
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        ((EditText) send.findViewById(R.id.et_content)).setText("山顶的日出");
        // Runs main-looper tasks due within the next second before sending.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        send.findViewById(R.id.tv_send).performClick();
        ServerRule.settle();
        // A second settle covers requests started by the answers from the first round.
        ServerRule.settle();

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> d = server.server.table("dynamics").get(0);
        assertEquals("山顶的日出", d.get("content"));
        List<Object> images = (List<Object>) d.get("images");
        assertEquals(1, images.size());
        // The stored image entry is a key the stub server resolves to an uploaded file.
        assertNotNull(server.server.file(String.valueOf(images.get(0))));
        List<DynamicBean> rows = ((BaseQuickAdapter<DynamicBean, ?>) rv.getAdapter()).getData();
        // Row 0 of the feed is the new post, so the feed was refreshed after posting.
        assertEquals("山顶的日出", rows.get(0).content);
    }

    @Test
    public void likeUnlikeAndOpenADynamicFromTheFeed() {
        // Posted by user 2 and viewed by user 3, so the like produces a notice for user 2.
        Map<String, Object> d = dynamicOf(2, "今晚八点直播");
        server.signIn(3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.settle();
        RecyclerView rv = feed(main);
        View item = row(rv, 0);
        assertEquals("今晚八点直播", ((TextView) item.findViewById(R.id.tv_content)).getText().toString());

        item.findViewById(R.id.iv_like).performClick();
        ServerRule.settle();
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((Number) d.get("like_num")).intValue());
        assertEquals("1", ((TextView) item.findViewById(R.id.tv_like_num)).getText().toString());
        // Liking another user's dynamic adds one notice for its author.
        assertEquals(1, server.server.where("notices", "user_id", 2).size());

        // The same icon toggles: a second click unlikes and brings like_num back to 0.
        item.findViewById(R.id.iv_like).performClick();
        ServerRule.settle();
        assertEquals("取消点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((Number) d.get("like_num")).intValue());

        item.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), open.getComponent().getClassName());
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, open).setup().get();
        ServerRule.settle();
        // The detail lists the opened dynamic as its first row.
        View one = row(detail.findViewById(R.id.rv_dynamic), 0);
        assertEquals("今晚八点直播", ((TextView) one.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void commentReplyAndDeleteOwnComment() {
        Map<String, Object> d = dynamicOf(2, "今晚八点直播");
        server.signIn(3);
        // Opens the detail directly by dynamicId, bypassing the feed.
        Intent open = new Intent().putExtra("dynamicId", ((Number) d.get("id")).intValue());
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, open).setup().get();
        ServerRule.settle();
        row(detail.findViewById(R.id.rv_dynamic), 0).findViewById(R.id.tv_comment_num).performClick();
        ServerRule.settle();
        DialogFragment sheet = null;
        // The comment sheet is the DialogFragment found among the activity's fragments; the last
        // match wins.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) if (f instanceof DialogFragment) sheet = (DialogFragment) f;
        // If the sheet's fragment view is null, its views are reached from the dialog's window
        // instead.
        View v = sheet.getView() != null ? sheet.getView() : sheet.getDialog().findViewById(R.id.rv_comment).getRootView();

        // The comment box opens a separate input dialog, taken as the latest dialog.
        v.findViewById(R.id.edt_comment).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText("一定来");
        input.findViewById(R.id.tv_send).performClick();
        ServerRule.settle();
        assertEquals("1条评论", ((TextView) v.findViewById(R.id.tv_comment_num)).getText().toString());
        // A top-level comment is stored against dynamic_id.
        Map<String, Object> c = server.server.where("video_comments", "dynamic_id", d.get("id")).get(0);
        assertEquals("一定来", c.get("content"));

        RecyclerView comments = v.findViewById(R.id.rv_comment);
        // Clicking a comment row opens the input again as a reply to that comment.
        row(comments, 0).findViewById(R.id.rl_item).performClick();
        input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText("我也来");
        input.findViewById(R.id.tv_send).performClick();
        ServerRule.settle();
        // The reply is stored with comment_id set to the parent's id and shows in the parent row's
        // nested list.
        assertEquals(1, server.server.where("video_comments", "comment_id", c.get("id")).size());
        assertEquals(1, ((RecyclerView) row(comments, 0).findViewById(R.id.rv_reply)).getAdapter().getItemCount());

        // Long click on one's own comment must be handled and opens a menu dialog whose first row
        // deletes.
        assertTrue(row(comments, 0).findViewById(R.id.rl_item).performLongClick());
        ViewGroup rows = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("删除评论", ((TextView) rows.getChildAt(0)).getText().toString());
        rows.getChildAt(0).performClick();
        ServerRule.settle();
        assertEquals(null, server.server.find("video_comments", ((Number) c.get("id")).intValue()));
        // Deleting removes the row from the server and from the sheet's list.
        assertEquals(0, comments.getAdapter().getItemCount());
    }
}
