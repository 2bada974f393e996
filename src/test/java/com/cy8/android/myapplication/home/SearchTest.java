/*
 * Exercises MainSearchActivity: keyword searches that fill the video and person result lists, and
 * the search history kept in DefalutSp under "taobao_search". It also covers the history chips
 * shown on a later visit and the scan button, which routes scanned codes to store or goods
 * screens. The search helper types a key and fires the IME search action, list finds a result
 * fragment's base_list, and scan walks the ScanActivity round trip. History is stored newest first
 * and survives across activity instances, which the second visit depends on.
 */
package com.cy8.android.myapplication.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.config.DefalutSp;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.home.search.MainSearchActivity;
import com.cy8.android.myapplication.home.search.MyLineFlow;
import com.cy8.android.myapplication.home.search.SearchPersonFragment;
import com.cy8.android.myapplication.home.search.SearchVideoFragment;
import com.cy8.android.myapplication.mall.settlement.ScanActivity;
import com.cy8.android.myapplication.mall.settlement.WindowGoodsDetailActivity;
import com.cy8.android.myapplication.mall.settlement.WindowStoreActivity;
import com.google.zxing.client.android.Intents;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void searchVideosAndUsersWithHistoryAndOpenAResult() {
        server.signIn(1);
        MainSearchActivity a = Robolectric.buildActivity(MainSearchActivity.class).setup().get();
        search(a, "晚霞");
        // The first keyword matches one video and no person, and the history row is hidden while
        // results are shown.
        assertEquals(1, list(a, SearchVideoFragment.class).getAdapter().getItemCount());
        assertEquals(0, list(a, SearchPersonFragment.class).getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.ll_history).getVisibility());
        search(a, "主播");
        RecyclerView videos = list(a, SearchVideoFragment.class);
        assertEquals(2, videos.getAdapter().getItemCount());
        assertEquals(1, list(a, SearchPersonFragment.class).getAdapter().getItemCount());
        // The history is a JSON array, newest first: after searching the second keyword, it comes
        // before the first.
        assertEquals("[\"主播\",\"晚霞\"]", DefalutSp.getString("taobao_search"));

        // Clicking the second video starts VideoDetailActivity; the detail pages hold both search
        // results, and position 1 is the one clicked.
        videos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(VideoDetailActivity.class, open).setup().get();
        ServerRule.settle();
        RecyclerView pages = detail.findViewById(R.id.rv_video);
        assertEquals(2, pages.getAdapter().getItemCount());
        View shown = pages.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("今晚的晚霞 #旅行", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());

        // a new visit shows the history; a chip searches again
        MainSearchActivity again = Robolectric.buildActivity(MainSearchActivity.class).setup().get();
        // The new activity reads the stored history as it starts; settling first ensures the chips
        // exist before they are counted.
        ServerRule.settle();
        MyLineFlow chips = again.findViewById(R.id.lineFlow);
        // There is one chip per stored keyword. Index 1 is the older keyword, and tapping it puts
        // it back in the search box and runs the search again.
        assertEquals(2, chips.getChildCount());
        chips.getChildAt(1).findViewById(R.id.tv_child).performClick();
        ServerRule.settle();
        assertEquals("晚霞", ((EditText) again.findViewById(R.id.edt_search)).getText().toString());
        assertEquals(1, list(again, SearchVideoFragment.class).getAdapter().getItemCount());
    }

    @Test
    public void emptyKeywordIsRefusedAndHistoryCanBeCleared() {
        server.signIn(1);
        MainSearchActivity a = Robolectric.buildActivity(MainSearchActivity.class).setup().get();
        search(a, "");
        // An empty key only raises a toast; no search is made.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        search(a, "美食");
        // Deleting history stores an empty string, not an empty array, and tv_expand switches to
        // the empty-history text; idling the main looper runs anything the click posted before the
        // asserts.
        a.findViewById(R.id.img_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", DefalutSp.getString("taobao_search"));
        assertEquals("暂无历史搜索", ((TextView) a.findViewById(R.id.tv_expand)).getText().toString());
    }

    @Test
    public void scanStoreGoodsAndWrongCodes() {
        server.signIn(1);
        MainSearchActivity a = Robolectric.buildActivity(MainSearchActivity.class).setup().get();
        // A code with storeid opens WindowStoreActivity with that id in the int extra userId;
        // adding goodsid opens goods detail instead. A non-numeric storeid starts nothing and
        // raises a toast, and plain text starts nothing either.
        Intent next = scan(a, "https://app.example/s?storeid=3");
        assertEquals(WindowStoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("userId", 0));
        next = scan(a, "https://app.example/g?storeid=3&goodsid=7");
        assertEquals(WindowGoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertNull(scan(a, "https://app.example/g?storeid=abc"));
        assertEquals("请扫描正确的80短视频二维码", ShadowToast.getTextOfLatestToast());
        assertNull(scan(a, "hello"));
    }

    /**
     * Clicks fl_scan and idles the looper so the capture activity is started, checks that it is
     * ScanActivity, and delivers RESULT_OK with the content in zxing's Intents.Scan.RESULT extra.
     * It returns the activity that the result started, or null if none started.
     */
    private static Intent scan(Activity a, String content) {
        a.findViewById(R.id.fl_scan).performClick();
        ShadowLooper.idleMainLooper();
        Intent capture = shadowOf(a).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), capture.getComponent().getClassName());
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, content));
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Sets the text and fires IME_ACTION_SEARCH as the keyboard's search key would, then settles
     * so the result lists are filled.
     */
    private static void search(Activity a, String key) {
        EditText edt = a.findViewById(R.id.edt_search);
        edt.setText(key);
        edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ServerRule.settle();
    }

    /**
     * Returns base_list from the first attached fragment of the given type, and throws an
     * AssertionError naming the type when none is attached.
     */
    private static RecyclerView list(MainSearchActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView().findViewById(R.id.base_list);
        throw new AssertionError(type);
    }
}
