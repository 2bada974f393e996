/*
 * Tests for the task list and invite screens against the stub server. A verified user signs in
 * once per day and a wallet row opens the assets screen, while an unverified user is sent to
 * real-name verification. The invite test seeds an inviter link and a turntable config, then
 * checks the code, fan counts, turntable label, share dialog and the invite record list.
 */
package com.cy8.android.myapplication.person;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.bean.InviteRecordBean;
import com.cy8.android.myapplication.bean.TaskBean;
import com.cy8.android.myapplication.person.assets.AssetsActivity;
import com.cy8.android.myapplication.person.dialog.SignDialog;
import com.cy8.android.myapplication.person.invite.InviteActivity;
import com.cy8.android.myapplication.person.invite.InviteDialog;
import com.cy8.android.myapplication.person.invite.InviteRecordActivity;
import com.cy8.android.myapplication.person.invite.InviteRecordListFragment;
import com.cy8.android.myapplication.person.task.TaskListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.cy8.android.myapplication.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteTaskTest {
    @Rule public ServerRule server = new ServerRule();

    @SuppressWarnings("unchecked")
    private static int taskRow(RecyclerView rv, String mark) {
        List<TaskBean> tasks = ((BaseQuickAdapter<TaskBean, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < tasks.size(); i++) if (mark.equals(tasks.get(i).getMark())) return i;
        throw new AssertionError(mark);
    }

    @Test
    public void signInOnceADayAndAWalletRowOpensTheWallet() {
        // User 3 can sign in; the unverified user 1 is refused in the next test.
        server.signIn(3);
        TaskListActivity a = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        ServerRule.settle();
        RecyclerView tasks = a.findViewById(R.id.base_list);
        row(tasks, taskRow(tasks, "sign")).findViewById(R.id.tv_complete).performClick();
        ServerRule.settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignDialog);
        // The first sign-in shows SignDialog and leaves 1.0 on the "tg" balance.
        assertEquals(1.0, server.server.balance(3, "tg"), 1e-9);

        // Runs main-looper tasks due within the next two seconds before the second click.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        row(tasks, taskRow(tasks, "sign")).findViewById(R.id.tv_complete).performClick();
        ServerRule.settle();
        // A second sign-in on the same day is refused and the balance stays at 1.0.
        assertEquals("今日任务已完成", ShadowToast.getTextOfLatestToast());
        assertEquals(1.0, server.server.balance(3, "tg"), 1e-9);

        row(a.findViewById(R.id.rv_wallet), 0).performClick();
        Intent wallet = shadowOf(a).getNextStartedActivity();
        assertEquals(AssetsActivity.class.getName(), wallet.getComponent().getClassName());
        // The wallet row passes its currency to AssetsActivity.
        assertEquals("tg", wallet.getStringExtra("currency"));
    }

    @Test
    public void unverifiedUserIsSentToRealNameFromATask() {
        server.signIn(1);
        TaskListActivity a = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        ServerRule.settle();
        RecyclerView tasks = a.findViewById(R.id.base_list);
        row(tasks, taskRow(tasks, "sign")).findViewById(R.id.tv_complete).performClick();
        // The refusal comes straight from the click, with no settle, and the real-name screen is
        // started.
        assertEquals("请实名认证", ShadowToast.getTextOfLatestToast());
        assertEquals(RealNameActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0.0, server.server.balance(1, "tg"), 1e-9);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void inviteShowsCodeCountsTurntableRecordsAndShare() {
        // Making user 3 the inviter of user 1 gives user 3 one fan; nothing marks that fan active.
        server.server.find("users", 1).put("inviter_id", 3);
        // The turntable entry is shown only with this config present.
        server.server.table("config").get(0).put("turntable", server.server.map("status", 1, "link", "https://app.example/turntable"));
        server.signIn(3);
        InviteActivity a = Robolectric.buildActivity(InviteActivity.class).setup().get();
        ServerRule.settle();
        assertEquals("邀请码：333333", ((TextView) a.findViewById(R.id.tv_invite_code)).getText().toString());
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_fans)).getText().toString());
        assertEquals("0", ((TextView) a.findViewById(R.id.tv_active_fans)).getText().toString());
        assertEquals("抽100糖果", ((TextView) a.findViewById(R.id.tv_turn_name)).getText().toString());

        a.findViewById(R.id.tv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof InviteDialog);
        // Non-digits are stripped so only the code itself is compared, whatever label surrounds
        // it.
        assertEquals("333333", ((TextView) share.findViewById(R.id.tv_invite_code)).getText().toString().replaceAll("\\D", ""));

        a.findViewById(R.id.view_fans).performClick();
        InviteRecordActivity records = Robolectric.buildActivity(InviteRecordActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ServerRule.settle();
        Fragment first = null;
        // The records screen holds several InviteRecordListFragment pages; the first one found is
        // used.
        for (Fragment f : records.getSupportFragmentManager().getFragments()) if (f instanceof InviteRecordListFragment && first == null) first = f;
        RecyclerView rv = first.getView().findViewById(R.id.base_list);
        List<InviteRecordBean> rows = ((BaseQuickAdapter<InviteRecordBean, ?>) rv.getAdapter()).getData();
        assertEquals(1, rows.size());
        assertEquals("官方小助手", rows.get(0).getName());
        // The invited user's phone is shown masked, keeping the first three and last four digits.
        assertEquals("手机号码：138****0001", ((TextView) row(rv, 0).findViewById(R.id.tv_number)).getText().toString());
    }
}
