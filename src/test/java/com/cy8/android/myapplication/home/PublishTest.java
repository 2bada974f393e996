/*
 * Walks the video publishing flow from FabuDialog through VideoRecordActivity to
 * EditeVideoActivity, whose tv_fabu sends the description to the stub server. record() opens the
 * recorder, and editor() builds the editor from the intent the recorder started, so they must run
 * in that order. The tests cover a plain publish with a topic, an empty description, a user
 * without real-name verification, and a paid publish. For the paid publish, pay() goes through the
 * price dialog and a PasswordView. Each test checks toasts, dialogs, and the server's videos table
 * and balances.
 */
package com.cy8.android.myapplication.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.FabuDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.home.data.VideoParams;
import com.cy8.android.myapplication.person.RealNameActivity;
import com.cy8.android.myapplication.sendVideo.EditeVideoActivity;
import com.example.common.widgets.PasswordView;
import com.qiniu.shortvideo.app.activity.VideoRecordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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
public class PublishTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void recordDescribeWithTopicAndPublish() {
        server.signIn(2);
        Activity recorder = record();
        EditeVideoActivity edit = editor(recorder);
        ((EditText) edit.findViewById(R.id.edt_des)).setText("第一次发布 ");
        edit.findViewById(R.id.tv_topic).performClick();
        ServerRule.settle();
        RecyclerView topics = edit.findViewById(R.id.rv_topic);
        // The topic list is loaded from the server, and its first entry is 旅行.
        assertEquals("旅行", ((BaseQuickAdapter<?, ?>) topics.getAdapter()).getData().get(0));
        row(topics, 0).performClick();
        assertEquals("第一次发布 #旅行", ((EditText) edit.findViewById(R.id.edt_des)).getText().toString());
        edit.findViewById(R.id.tv_fabu).performClick();
        ServerRule.settle();
        // Two settle rounds give the upload and the publish call time to finish.
        ServerRule.settle();
        assertEquals("发布成功，待审核！", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        // Publishing finishes both the editor and the recorder that led to it.
        assertTrue(recorder.isFinishing());
        List<Map<String, Object>> mine = server.server.where("videos", "user_id", 2);
        Map<String, Object> v = mine.get(mine.size() - 1);
        assertEquals("第一次发布 #旅行", v.get("intro"));
        assertEquals("旅行", v.get("topics"));
        // The stored url names a file that the stub server has received.
        assertNotNull(server.server.file((String) v.get("url")));

        // it is now first in the user's works
        Intent works = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("params", new VideoParams(Collections.singletonMap("user_id", 2)));
        Activity detail = Robolectric.buildActivity(VideoDetailActivity.class, works).setup().get();
        ServerRule.settle();
        View first = ((RecyclerView) detail.findViewById(R.id.rv_video)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("第一次发布 #旅行", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void emptyDescriptionIsRefused() {
        server.signIn(2);
        EditeVideoActivity edit = editor(record());
        edit.findViewById(R.id.tv_fabu).performClick();
        ServerRule.settle();
        assertEquals("请输入视频描述", ShadowToast.getTextOfLatestToast());
        // The seed has 3 videos, and none was added.
        assertEquals(3, server.server.table("videos").size());
    }

    @Test
    public void unverifiedUserIsSentToRealName() {
        server.signIn(1);
        EditeVideoActivity edit = editor(record());
        ((EditText) edit.findViewById(R.id.edt_des)).setText("试试");
        edit.findViewById(R.id.tv_fabu).performClick();
        ServerRule.settle();
        ServerRule.settle();
        Dialog tips = ShadowDialog.getLatestDialog();
        // User 1 is not verified, so publishing shows this tips dialog, and its tv_right leads to
        // RealNameActivity.
        assertEquals("发布视频需要实名认证", ((TextView) tips.findViewById(R.id.tv_count)).getText().toString());
        tips.findViewById(R.id.tv_right).performClick();
        assertEquals(RealNameActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, server.server.table("videos").size());
    }

    @Test
    public void paidPublishTakesTheAmountAfterTheRightPayPassword() {
        // Publishing now costs 2 from the bl balance, which starts at 10 for user 2, whose pay
        // password is 123456.
        server.server.table("config").get(0).put("video", map("amount", 2));
        server.server.find("users", 2).put("pay_password", "123456");
        server.server.addBalance(2, "bl", 10, "test");
        server.signIn(2);
        EditeVideoActivity edit = editor(record());
        ((EditText) edit.findViewById(R.id.edt_des)).setText("付费发布");
        pay(edit, "654321");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // The wrong password leaves the balance at 10.
        assertEquals(10.0, server.server.balance(2, "bl"), 0.001);
        // Runs main-looper work that falls due within the next second, so anything the first
        // attempt queued with a delay has run before the second attempt.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pay(edit, "123456");
        assertEquals("发布成功，待审核！", ShadowToast.getTextOfLatestToast());
        // 10 minus the amount of 2 leaves 8, and the video count goes from 3 to 4.
        assertEquals(8.0, server.server.balance(2, "bl"), 0.001);
        assertEquals(4, server.server.table("videos").size());
    }

    private static void pay(Activity edit, String pwd) {
        edit.findViewById(R.id.tv_fabu).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        assertEquals("2", ((TextView) price.findViewById(R.id.tv_count)).getText().toString());
        price.findViewById(R.id.tv_right).performClick();
        View input = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), PasswordView.class);
        // Six deletes clear whatever the PasswordView still holds from an earlier attempt before
        // the new digits go in.
        for (int i = 0; i < 6; i++) input.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        // The digit keycodes are consecutive, so KEYCODE_0 plus the digit's value gives its key;
        // for example, '6' becomes KEYCODE_6.
        for (char c : pwd.toCharArray()) input.onKeyDown(KeyEvent.KEYCODE_0 + c - '0', new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
        ServerRule.settle();
        ServerRule.settle();
    }

    /**
     * Searches the view tree depth-first for the first view of the given type, checking the root
     * itself first; returns null when there is none.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** FabuDialog's 发布 with the permissions granted opens the recorder, which is then run. */
    private static Activity record() {
        // With these permissions granted, tapping 发布 in FabuDialog starts the recorder directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity host = Robolectric.buildActivity(VideoDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("params", new VideoParams(Collections.singletonMap("video_id", 1)))).setup().get();
        FabuDialog dialog = new FabuDialog(host);
        dialog.show();
        dialog.findViewById(R.id.tv_fabu).performClick();
        Intent rec = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoRecordActivity.class.getName(), rec.getComponent().getClassName());
        // Builds the recorder from the intent that the host started.
        return Robolectric.buildActivity(VideoRecordActivity.class, rec).setup().get();
    }

    private static EditeVideoActivity editor(Activity recorder) {
        // The editor's intent is the one the recorder started during its setup.
        Intent next = shadowOf(recorder).getNextStartedActivity();
        EditeVideoActivity edit = Robolectric.buildActivity(EditeVideoActivity.class, next).setup().get();
        ServerRule.settle();
        return edit;
    }
}
