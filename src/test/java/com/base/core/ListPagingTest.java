/*
 * Seeds DEFAULT_PAGE_SIZE + 5 follow rows for user 1, opens FansAndFollowActivity on that user's
 * fans, and drives SmartRefreshLayout through three steps. The first page fills the adapter,
 * load-more appends the short second page and ends paging, and a refresh goes back to a single
 * first page with paging enabled again. ServerRule.settle() is called after each step that starts
 * a request, before the adapter is read.
 */
package com.base.core;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.home.FansAndFollowActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.StubServer.map;

/** BaseListActivity's paging through a first-commit list screen (a user's fans) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ListPagingTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void firstPageReplacesNextPageAppendsShortPageEndsLoadMore() {
        server.signIn(1);
        int rows = BaseListActivity.DEFAULT_PAGE_SIZE + 5;
        // Follower ids alternate between 2 and 3; every row has follow_id 1, the user_id extra
        // passed to the screen.
        for (int i = 0; i < rows; i++) server.server.insert("follows", map("user_id", 2 + i % 2, "follow_id", 1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FansAndFollowActivity.class)
                .putExtra("type", "fans").putExtra("user_id", 1);
        FansAndFollowActivity activity = Robolectric.buildActivity(FansAndFollowActivity.class, intent).setup().get();
        ServerRule.settle();
        SmartRefreshLayout refresh = activity.findViewById(R.id.base_smart);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.base_list)).getAdapter();
        assertEquals(BaseListActivity.DEFAULT_PAGE_SIZE, adapter.getData().size());
        assertFalse(refresh.isNoMoreData());

        assertTrue(refresh.autoLoadMore());
        ServerRule.settle();
        assertEquals(rows, adapter.getData().size());
        // The second page holds 5 rows, fewer than a page, so no-more-data is flagged and
        // autoLoadMore then refuses to start.
        assertTrue(refresh.isNoMoreData());
        assertFalse(refresh.isLoading());
        assertFalse(refresh.autoLoadMore());

        assertTrue(refresh.autoRefresh());
        ServerRule.settle();
        // The refresh replaces the DEFAULT_PAGE_SIZE + 5 appended rows rather than adding to them.
        assertEquals(BaseListActivity.DEFAULT_PAGE_SIZE, adapter.getData().size());
        assertFalse(refresh.isRefreshing());
        assertFalse(refresh.isNoMoreData());
    }
}
