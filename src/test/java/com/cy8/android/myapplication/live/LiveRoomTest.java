/*
 * Tests LiveRoomActivity as viewer user 1 in anchor user 2's room. It covers room info and
 * playback, the server's view_num rising and falling, barrage sent and received through IM, gifts
 * paid from the "bl" balance, follow and unfollow, and a room that has ended. Before each test
 * user 1 signs in and logs into IM. open stores the ActivityController in room so a test can drive
 * the lifecycle to destroy. relay acts as a second IM member through the server's HTTP endpoints,
 * and decodedMessages reads what that member polled.
 */
package com.cy8.android.myapplication.live;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.config.DefalutSp;
import com.base.core.net.RetrofitClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.live.data.LiveRoomBean;
import com.cy8.android.myapplication.live.data.MsgChildData;
import com.cy8.android.myapplication.live.tools.IMTools;
import com.google.gson.Gson;
import com.tencent.rtmp.TXLivePlayer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.cy8.android.myapplication.Screens.field;
import static com.cy8.android.myapplication.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watching a room as user 1: info and player, viewer count, barrage both ways, gifts, follow; a closed room. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    @Rule public ServerRule server = new ServerRule();
    /**
     * Controller of the activity most recently built by open; it is set on every open call.
     */
    private ActivityController<LiveRoomActivity> room;

    @Before
    public void signInWithIm() {
        server.signIn(1);
        IMTools.initImConfig(RuntimeEnvironment.getApplication());
        IMTools.login(KsstoreSp.getUserBean().getIm_user_id(), KsstoreSp.getUserBean().getIm_user_sig(), null);
        ServerRule.settle();
    }

    @Test
    public void watchShowsInfoPlaysTheStreamAndCountsMeAsViewer() throws Exception {
        // Anchor 2's room is lives row 1, and its stream plays from a path ending in live_2_1.flv.
        LiveRoomActivity a = open(2);
        assertEquals("晚间聊天室", ((TextView) a.findViewById(R.id.tv_user_name)).getText().toString());
        TXLivePlayer player = field(a, "mLivePlayer");
        assertTrue(player.isPlaying());
        assertTrue(player.getPlayUrl().endsWith("/live/live_2_1.flv"));
        // Opening the room counts user 1 as a viewer on the server; destroying the activity brings
        // view_num back to 0.
        assertEquals(1, num(server.server.find("lives", 1).get("view_num")));
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_watch_num)).getText().toString());
        room.pause().stop().destroy();
        ServerRule.settle();
        assertEquals(0, num(server.server.find("lives", 1).get("view_num")));
    }

    @Test
    public void closedRoomShowsItsStateAndRecommendedRooms() throws Exception {
        // Status -1 marks the room as ended before it is opened.
        server.server.find("lives", 1).put("status", -1);
        LiveRoomActivity a = open(2);
        assertEquals("直播已结束", ((TextView) a.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_status).getVisibility());
        assertFalse(((TXLivePlayer) field(a, "mLivePlayer")).isPlaying());
        // Only user 3's room is recommended here.
        List<?> recommended = adapter(a.findViewById(R.id.rv_recommend)).getData();
        assertEquals(1, recommended.size());
        assertEquals(3, ((LiveRoomBean) recommended.get(0)).user_id);
    }

    @Test
    public void anchorClosingStopsTheStream() throws Exception {
        LiveRoomActivity a = open(2);
        TXLivePlayer player = field(a, "mLivePlayer");
        // Signing in as user 2 switches the token for the test's own API client, so closeLive ends
        // user 2's room while the viewer activity stays open.
        server.signIn(2);
        RetrofitClient.createApi(ApiStore.class).closeLive().blockingFirst();
        ServerRule.settle();
        ServerRule.settle();
        assertEquals("直播已结束", ((TextView) a.findViewById(R.id.tv_status)).getText().toString());
        assertFalse(player.isPlaying());
    }

    @Test
    public void barrageReachesAnotherMemberAndTheirsShowsHere() throws Exception {
        LiveRoomActivity a = open(2);
        // The other member logs in as im_3 and joins im_2, the group of user 2's room.
        String other = (String) relay("im/login", "user_id", "im_3", "user_sig", "sig-im_3").get("session");
        relay("im/join", "session", other, "group_id", "im_2");
        ServerRule.settle();
        EditText input = a.findViewById(R.id.et_message);
        // An empty message only toasts; nothing is sent.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入弹幕内容", ShadowToast.getTextOfLatestToast());

        input.setText("主播好");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ServerRule.settle();
        assertEquals("主播好", lastBarrage(a).desc);
        // Polling with after 0 and wait 0 returns at once with every event so far, and contains
        // finds the text in any of the decoded messages.
        Map<String, Object> poll = relay("im/poll", "session", other, "after", 0, "wait", 0);
        assertTrue(decodedMessages(poll).contains("主播好"));

        // The other member's barrage arrives here and becomes the last row.
        String theirs = "{\"type\":10102,\"data\":{\"desc\":\"晚上好\",\"user\":{\"id\":3,\"name\":\"户外阿强\"}}}";
        relay("im/send", "session", other, "group_id", "im_2", "elem", "custom",
                "data", Base64.getEncoder().encodeToString(theirs.getBytes(StandardCharsets.UTF_8)));
        ServerRule.settle();
        assertEquals("晚上好", lastBarrage(a).desc);
    }

    @Test
    public void giftIsPaidFromTheBalanceAndShownThroughIm() throws Exception {
        // User 1 gets 100 before opening; the first gift costs 1, so 100 leaves 99.
        server.server.addBalance(1, "bl", 100, "test");
        LiveRoomActivity a = open(2);
        sendFirstGift(a);
        assertEquals(99.0, server.server.balance(1, "bl"), 0.001);
        List<?> gifts = adapter(a.findViewById(R.id.rv_gift)).getData();
        assertEquals(1, gifts.size());
        assertEquals("小心心", ((MsgChildData) gifts.get(0)).title);
    }

    @Test
    public void giftWithoutBalanceShowsTheServersMessageAndNothingArrives() throws Exception {
        LiveRoomActivity a = open(2);
        sendFirstGift(a);
        // With no balance the server refuses; its message is toasted and no gift row is added.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(adapter(a.findViewById(R.id.rv_gift)).getData().isEmpty());
    }

    @Test
    public void followAndUnfollowTheAnchor() throws Exception {
        LiveRoomActivity a = open(2);
        TextView follow = a.findViewById(R.id.tv_follow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        ServerRule.settle();
        assertEquals("已关注", follow.getText().toString());
        // A follow creates one follows row for user 1, and unfollowing removes it.
        assertEquals(1, server.server.where("follows", "user_id", 1).size());
        follow.performClick();
        ServerRule.settle();
        assertEquals("关注", follow.getText().toString());
        assertEquals(0, server.server.where("follows", "user_id", 1).size());
    }

    @Test
    public void followThatFailsLeavesTheButtonAsItWas() throws Exception {
        LiveRoomActivity a = open(2);
        // An invalid token makes the follow request fail, so the button text stays unchanged and
        // no row is written.
        DefalutSp.putToken("expired");
        TextView follow = a.findViewById(R.id.tv_follow);
        follow.performClick();
        ServerRule.settle();
        assertEquals("关注", follow.getText().toString());
        assertEquals(0, server.server.where("follows", "user_id", 1).size());
    }

    // ------------------------------------------------------------ helpers

    private LiveRoomActivity open(int anchorId) {
        // Only user_id is set; the activity loads everything else for that anchor.
        LiveRoomBean bean = new LiveRoomBean();
        bean.user_id = anchorId;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomActivity.start(host, bean);
        // The controller is kept in room so tests can later pause, stop and destroy it.
        room = Robolectric.buildActivity(LiveRoomActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        LiveRoomActivity a = room.get();
        ServerRule.settle();
        ServerRule.settle();
        return a;
    }

    /**
     * Opens the gift dialog, selects row 0, presses send and confirms with tv_right in the confirm
     * dialog, then settles twice before the test checks the balance and the gift list.
     */
    private void sendFirstGift(LiveRoomActivity a) {
        a.findViewById(R.id.iv_gift).performClick();
        ServerRule.settle();
        Dialog reward = ShadowDialog.getLatestDialog();
        row(reward.findViewById(R.id.rv_gift), 0).performClick();
        reward.findViewById(R.id.tv_dashang).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        ServerRule.settle();
        ServerRule.settle();
    }

    private static MsgChildData lastBarrage(LiveRoomActivity a) {
        List<?> data = adapter(a.findViewById(R.id.rv_barrage)).getData();
        // Throws if no barrage has arrived yet, because the list is empty.
        return (MsgChildData) data.get(data.size() - 1);
    }

    private static BaseQuickAdapter<?, ?> adapter(View rv) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) rv).getAdapter();
    }

    private static int num(Object o) { return ((Number) o).intValue(); }

    @SuppressWarnings("unchecked")
    private static String decodedMessages(Map<String, Object> poll) {
        StringBuilder out = new StringBuilder();
        for (Object e : (List<Object>) poll.get("events")) {
            Map<String, Object> msg = (Map<String, Object>) ((Map<String, Object>) e).get("msg");
            if (msg != null && msg.get("data") != null) out.append(new String(Base64.getDecoder().decode((String) msg.get("data")), StandardCharsets.UTF_8));
        }
        return out.toString();
    }

    /** A second IM member speaking to the server's IM relay directly (GET for im/poll, else POST JSON). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> relay(String path, Object... kv) throws Exception {
        Map<String, Object> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put((String) kv[i], kv[i + 1]);
        // Only im/poll is a GET. Its parameters go into the query string in map order, starting
        // with '?' and then '&', and the values are appended as they are.
        boolean get = path.equals("im/poll");
        StringBuilder url = new StringBuilder(server.server.baseUrl() + path);
        if (get) for (Map.Entry<String, Object> e : p.entrySet()) url.append(url.indexOf("?") < 0 ? '?' : '&').append(e.getKey()).append('=').append(e.getValue());
        HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
        if (!get) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) { out.write(new Gson().toJson(p).getBytes(StandardCharsets.UTF_8)); }
        }
        try (InputStream in = c.getInputStream()) {
            Map<String, Object> env = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
            // Gson parses the numeric code as a Double, hence the comparison with 200.0.
            assertEquals(200.0, env.get("code"));
            return (Map<String, Object>) env.get("data");
        }
    }
}
