/*
 * Tests LiveActivity from the broadcaster's side: filling in the start form, starting the push,
 * receiving viewer traffic, and closing to LiveCloseActivity; a second test restores a paused
 * room. Before each test user 1 signs in and logs into IM with the IM id and signature from the
 * stored user bean. open starts LiveActivity from the intent a plain host activity records. api
 * and relay post JSON directly to the server's base URL as another client would, and return the
 * response's data after asserting code 200.
 */
package com.cy8.android.myapplication.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.net.RetrofitClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.live.data.LiveRoomCheckBean;
import com.cy8.android.myapplication.live.data.MsgChildData;
import com.cy8.android.myapplication.live.tools.IMTools;
import com.google.gson.Gson;
import com.tencent.rtmp.TXLivePusher;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
import static com.cy8.android.myapplication.Screens.pickImage;
import static com.cy8.android.myapplication.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Broadcasting from LiveActivity: the form, the push, what viewers send, and closing to LiveCloseActivity. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {
    @Rule public ServerRule server = new ServerRule();

    /**
     * IM is configured before login, and login takes its credentials from the user bean, so signIn
     * must run first.
     */
    @Before
    public void signInWithIm() {
        server.signIn(1);
        IMTools.initImConfig(RuntimeEnvironment.getApplication());
        IMTools.login(KsstoreSp.getUserBean().getIm_user_id(), KsstoreSp.getUserBean().getIm_user_sig(), null);
        ServerRule.settle();
    }

    @Test
    public void startReceiveAndCloseToTheSummary() throws Exception {
        LiveActivity a = open(null);
        // The start button stays disabled after the title and type are set, and is enabled only
        // once a poster is picked.
        TextView start = a.findViewById(R.id.tv_start_live);
        ((EditText) a.findViewById(R.id.et_title)).setText("新人首播");
        a.findViewById(R.id.tv_select_type).performClick();
        ServerRule.settle();
        // Row 1 of the category dialog is the second category; it becomes the shown type and is
        // saved as live_category_id 2 when the live starts.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 1).performClick();
        assertEquals("户外", ((TextView) a.findViewById(R.id.tv_select_type)).getText().toString());
        assertFalse(start.isEnabled());
        a.findViewById(R.id.iv_poster).performClick();
        pickImage();
        assertTrue(start.isEnabled());

        // Starting creates a lives row for user 1 with status 1 and starts the pusher at a URL
        // ending in /live/ followed by that row's stream_name.
        start.performClick();
        ServerRule.settle();
        Map<String, Object> live = server.server.where("lives", "user_id", 1).get(0);
        assertEquals(1, num(live.get("status")));
        assertEquals(2, num(live.get("live_category_id")));
        TXLivePusher pusher = field(a, "mLivePusher");
        assertTrue(pusher.isPushing());
        assertTrue(pusher.getPushUrl().endsWith("/live/" + live.get("stream_name")));
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_barrage).getVisibility());

        // A second member logs into IM as im_3 through the relay, joins group im_1, which this
        // room uses, and sends a custom element whose data is a Base64-encoded JSON barrage.
        String viewer = (String) relay("im/login", "user_id", "im_3", "user_sig", "sig-im_3").get("session");
        relay("im/join", "session", viewer, "group_id", "im_1");
        String barrage = "{\"type\":10102,\"data\":{\"desc\":\"来了\",\"user\":{\"id\":3,\"name\":\"户外阿强\"}}}";
        relay("im/send", "session", viewer, "group_id", "im_1", "elem", "custom",
                "data", Base64.getEncoder().encodeToString(barrage.getBytes(StandardCharsets.UTF_8)));
        // User 3 receives 10 and sends one of reward item 3 with their own token; the summary's
        // reward field later reads 10.
        server.server.addBalance(3, "bl", 10, "test");
        api("api/live/gift", server.server.issueToken(3), "live_id", 1, "reward_item_id", 3, "reward_item_count", 1);
        ServerRule.settle();
        ServerRule.settle();
        // The joined member makes the watch count 1, their barrage is the last row, and the gift
        // appears first in rv_gift.
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_watch_num)).getText().toString());
        List<?> barrages = adapter(a.findViewById(R.id.rv_barrage)).getData();
        assertEquals("来了", ((MsgChildData) barrages.get(barrages.size() - 1)).desc);
        assertEquals("玫瑰", ((MsgChildData) adapter(a.findViewById(R.id.rv_gift)).getData().get(0)).title);

        // Closing asks for confirmation; confirming with tv_continue sets the row's status to -1,
        // starts LiveCloseActivity and finishes this activity.
        a.findViewById(R.id.iv_live_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue).performClick();
        ServerRule.settle();
        ServerRule.settle();
        // live is the map object that where returned earlier and is not fetched again, so this
        // assert relies on that map being the server's own row.
        assertEquals(-1, num(live.get("status")));
        Intent close = shadowOf(a).getNextStartedActivity();
        assertEquals(LiveCloseActivity.class.getName(), close.getComponent().getClassName());
        assertTrue(a.isFinishing());
        LiveCloseActivity summary = Robolectric.buildActivity(LiveCloseActivity.class, close).setup().get();
        assertEquals("10", ((TextView) summary.findViewById(R.id.tv_reward)).getText().toString());
        assertEquals("1", ((TextView) summary.findViewById(R.id.tv_watch_num)).getText().toString());
    }

    @Test
    public void pausedLiveIsRestoredWithItsForm() throws Exception {
        // User 2 signs in and logs into IM instead; setting room 1 to status 0 with a cover makes
        // checkLive report restart.
        server.signIn(2);
        IMTools.login("im_2", "sig-im_2", null);
        server.server.find("lives", 1).put("status", 0);
        server.server.find("lives", 1).put("cover", "posters/evening.jpg");
        LiveRoomCheckBean check = RetrofitClient.createApi(ApiStore.class).checkLive().blockingFirst().data;
        assertTrue(check.restart);
        // With the check result passed in, the form shows the restore label and the room's
        // existing title.
        LiveActivity a = open(check);
        TextView start = a.findViewById(R.id.tv_start_live);
        assertEquals("恢复直播", start.getText().toString());
        assertEquals("晚间聊天室", ((EditText) a.findViewById(R.id.et_title)).getText().toString());
        start.performClick();
        ServerRule.settle();
        // Restoring puts room 1 back to status 1 and creates no second row for user 2.
        assertEquals(1, num(server.server.find("lives", 1).get("status")));
        assertEquals(1, server.server.where("lives", "user_id", 2).size());
        assertTrue(((TXLivePusher) field(a, "mLivePusher")).isPushing());

        // When the server already has the room ended, confirming close only dismisses the dialog,
        // and the activity does not finish.
        server.server.find("lives", 1).put("status", -1);
        a.findViewById(R.id.iv_live_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue).performClick();
        ServerRule.settle();
        assertFalse(((Dialog) field(a, "quitLiveDialog")).isShowing());
        assertFalse(a.isFinishing());
    }

    /**
     * LiveActivity.start needs a starting activity, so a blank host is built and the intent it
     * recorded builds LiveActivity; a null bean means a new form rather than a restore.
     */
    private LiveActivity open(LiveRoomCheckBean bean) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveActivity.start(host, bean);
        LiveActivity a = Robolectric.buildActivity(LiveActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        return a;
    }

    private static BaseQuickAdapter<?, ?> adapter(View rv) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) rv).getAdapter();
    }

    /**
     * Server values may be Integer or Double, for example Gson parses JSON numbers as Double, so
     * they are compared through Number.intValue.
     */
    private static int num(Object o) { return ((Number) o).intValue(); }

    /**
     * Used for IM endpoints, which this test calls without a bearer token.
     */
    private Map<String, Object> relay(String path, Object... kv) throws Exception { return api(path, null, kv); }

    /** A POST with a JSON body to the server stand-in, as a second client would send it. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> api(String path, String token, Object... kv) throws Exception {
        Map<String, Object> p = new HashMap<>();
        // kv alternates keys and values; an odd length throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < kv.length; i += 2) p.put((String) kv[i], kv[i + 1]);
        HttpURLConnection c = (HttpURLConnection) new URL(server.server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) { out.write(new Gson().toJson(p).getBytes(StandardCharsets.UTF_8)); }
        try (InputStream in = c.getInputStream()) {
            Map<String, Object> env = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
            // Gson parses the numeric code as a Double, hence the comparison with 200.0.
            assertEquals(200.0, env.get("code"));
            return (Map<String, Object>) env.get("data");
        }
    }
}
