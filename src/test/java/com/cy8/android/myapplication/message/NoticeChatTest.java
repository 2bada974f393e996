/*
 * Tests for the notice list and one-to-one chat on the messages home, run against the stub server
 * and the IM SDK singleton. The first test makes user 2 follow and like user 3 through the app's
 * own API calls, then signs in as user 3 and checks the follow and like notices. The second sends
 * a chat text as im_3 through the chat screen, logs out, logs in as im_2, and checks the
 * conversation list and message. Because the IM manager outlives each test, imLogout() ends its
 * session after every test.
 */
package com.cy8.android.myapplication.message;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.bean.MessageNoticeItem;
import com.cy8.android.myapplication.MainActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.home.util.UserControl;
import com.cy8.android.myapplication.live.tools.IMTools;
import com.cy8.android.myapplication.person.message.MessageFragment;
import com.base.core.net.RetrofitClient;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import static com.cy8.android.myapplication.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.StubServer.map;

@RunWith(RobolectricTestRunner.class)
public class NoticeChatTest {
    @Rule public ServerRule server = new ServerRule();

    @After
    public void imLogout() {
        V2TIMManager.getInstance().logout(null);
        ServerRule.settle();
    }

    @SuppressWarnings("unchecked")
    private static int at(RecyclerView rv, String action) {
        java.util.List<MessageNoticeItem.NewestBean> rows = ((BaseQuickAdapter<MessageNoticeItem.NewestBean, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) if (action.equals(rows.get(i).getAction())) return i;
        throw new AssertionError(action);
    }

    /**
     * Same route as the feed lookup, but returns whichever child fragment of MessageHomeFragment
     * is of the given class.
     */
    private static Fragment messagesPage(MainActivity main, Class<? extends Fragment> cls) {
        main.findViewById(R.id.tv_mall).performClick();
        ServerRule.settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MessageHomeFragment)
                for (Fragment c : f.getChildFragmentManager().getFragments()) if (cls.isInstance(c)) return c;
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void noticesShowFollowAndLikeFollowBackAndOpenTheDynamic() {
        Map<String, Object> d = server.server.insert("dynamics", map("user_id", 3, "type", 1, "content", "看日落",
                "images", new ArrayList<>(), "audit_status", 1, "like_num", 0));
        server.signIn(2);
        // The follow and the like are made directly through the app's calls as user 2; results and
        // errors are ignored, and the settle delivers both.
        UserControl.follow(3, o -> { });
        RetrofitClient.createApi(ApiStore.class).like(Collections.singletonMap("dynamic_id", d.get("id"))).subscribe(o -> { }, e -> { });
        ServerRule.settle();

        server.signIn(3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.settle();
        RecyclerView rv = messagesPage(main, MessageFragment.class).getView().findViewById(R.id.base_list);
        int f = at(rv, "follow"), l = at(rv, "like");
        View follow = row(rv, f);
        assertEquals("主播小美", ((TextView) follow.findViewById(R.id.tv_name)).getText().toString());
        // User 3 doesn't follow user 2 yet, so the follow notice offers a follow-back.
        assertEquals("+ 回关", ((TextView) follow.findViewById(R.id.tv_status)).getText().toString());
        follow.findViewById(R.id.tv_status).performClick();
        ServerRule.settle();
        // Following back stores a follows row for user 3 and turns the label to mutual follow.
        assertEquals(1, server.server.where("follows", "user_id", 3).size());
        assertEquals("互相关注", ((TextView) row(rv, f).findViewById(R.id.tv_status)).getText().toString());

        row(rv, l).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), open.getComponent().getClassName());
        // The like notice opens the liked dynamic, passing its id as dynamicId.
        assertEquals(d.get("id"), open.getIntExtra("dynamicId", 0));
    }

    @Test
    public void textTypedByOneUserReachesTheOther() {
        server.signIn(3);
        // IM login uses the im_ prefixed id with a matching sig string and no callback.
        IMTools.login("im_3", "sig-im_3", null);
        ServerRule.settle();
        ChatInfo info = new ChatInfo();
        info.setChatName("主播小美");
        info.setType(V2TIMConversation.V2TIM_C2C);
        info.setId("im_2");
        ChatTUIActivity chat = Robolectric.buildActivity(ChatTUIActivity.class,
                new Intent().putExtra("chatInfo", info)).setup().get();
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        // Relies on ChatLayout's child order: the third child is the input bar, with the text
        // field first and the send button second.
        ViewGroup input = (ViewGroup) layout.getChildAt(2);
        ((EditText) input.getChildAt(0)).setText("晚上直播吗？");
        input.getChildAt(1).performClick();
        ServerRule.settle();
        // The sender's own list holds the sent message.
        assertEquals(1, layout.getMessageLayout().getAdapter().getItemCount());
        // The chat is closed and IM logged out before the receiver logs in on the same singleton.
        chat.finish();
        V2TIMManager.getInstance().logout(null);
        ServerRule.settle();

        server.signIn(2);
        IMTools.login("im_2", "sig-im_2", null);
        ServerRule.settle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.settle();
        ConversationLayout conversations = messagesPage(main, ChatTUIFragment.class).getView().findViewById(R.id.conversation_layout);
        // The conversation list fills only after the fragment's own requests are answered.
        ServerRule.settle();
        RecyclerView list = conversations.getConversationList();
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The single conversation is with im_3, and opening it passes that ChatInfo on.
        assertEquals("im_3", ((ChatInfo) open.getSerializableExtra("chatInfo")).getId());
        ChatTUIActivity reply = Robolectric.buildActivity(ChatTUIActivity.class, open).setup().get();
        ServerRule.settle();
        RecyclerView messages = ((ChatLayout) reply.findViewById(R.id.chat_layout)).getMessageLayout();
        // The first message row is a TextView holding the sent text.
        assertTrue(((TextView) row(messages, 0)).getText().toString().contains("晚上直播吗？"));
    }
}
