/*
 * Checks how goods are browsed: the category tree, a child category's goods list with price
 * sorting, the two special zones and keyword search. Every list is read through names, which takes
 * the adapter's data rather than the drawn rows, so the assertions see exactly what the screen was
 * given.
 */
package com.cy8.android.myapplication.mall;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.mall.data.GoodListBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @Rule public ServerRule server = new ServerRule();

    /** Category tree → child tile → goods of that category, sorted by price both ways. */
    @Test
    public void categoryToGoodsSortedByPrice() {
        server.signIn(1);
        CategoryActivity cat = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        ServerRule.settle();
        RecyclerView parents = cat.findViewById(R.id.rv_list);
        // The category tree has three top-level entries.
        assertEquals(3, parents.getAdapter().getItemCount());
        parents.findViewHolderForAdapterPosition(1).itemView.performClick();
        ServerRule.settle();
        // Selecting a parent fills fragment_container with that parent's children, so the list is
        // found inside the container.
        RecyclerView children = cat.findViewById(R.id.fragment_container).findViewById(R.id.base_list);
        assertEquals("饮料", ((TextView) children.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name)).getText().toString());
        parents.findViewHolderForAdapterPosition(0).itemView.performClick();
        ServerRule.settle();
        // The list is looked up again after choosing another parent, since the one shown may be a
        // new view.
        children = cat.findViewById(R.id.fragment_container).findViewById(R.id.base_list);
        assertEquals(2, children.getAdapter().getItemCount());
        // Tapping a child tile starts CategoryGoodsActivity, and that intent is reused to build it
        // next.
        children.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(cat).getNextStartedActivity();
        assertEquals(CategoryGoodsActivity.class.getName(), next.getComponent().getClassName());

        CategoryGoodsActivity goods = Robolectric.buildActivity(CategoryGoodsActivity.class, next).setup().get();
        ServerRule.settle();
        assertEquals(Arrays.asList("碎花连衣裙"), names(goods));

        // Type 2 with a title opens a zone list directly, without going through the tree.
        goods = Robolectric.buildActivity(CategoryGoodsActivity.class, new Intent().putExtra("type", 2).putExtra("title", "精选优质区")).setup().get();
        ServerRule.settle();
        // Tapping the price header sorts the list; the first tap gives one order and the second
        // reverses it.
        goods.findViewById(R.id.tv_price).performClick();
        ServerRule.settle();
        assertEquals(Arrays.asList("无线蓝牙耳机", "运动卫衣", "纯棉短袖T恤"), names(goods));
        // Moves the main looper's clock on by one second, so the second price tap is handled as a
        // new tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        goods.findViewById(R.id.tv_price).performClick();
        ServerRule.settle();
        assertEquals(Arrays.asList("纯棉短袖T恤", "运动卫衣", "无线蓝牙耳机"), names(goods));
    }

    @Test
    public void zonesAndSearch() {
        server.signIn(1);
        PreferentialActivity pre = Robolectric.buildActivity(PreferentialActivity.class).setup().get();
        ServerRule.settle();
        assertEquals(Arrays.asList("每日坚果礼盒"), names(pre));
        HighIntegralActivity high = Robolectric.buildActivity(HighIntegralActivity.class).setup().get();
        ServerRule.settle();
        assertEquals(Arrays.asList("柠檬茶"), names(high));

        SearchGoodsActivity search = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        search.findViewById(R.id.tv_search).performClick();
        // An empty keyword is refused with a toast before any request, so no settle comes first.
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_search)).setText("耳机");
        search.findViewById(R.id.tv_search).performClick();
        ServerRule.settle();
        assertEquals(Arrays.asList("无线蓝牙耳机"), names(search));
        ((EditText) search.findViewById(R.id.et_search)).setText("不存在");
        search.findViewById(R.id.tv_search).performClick();
        ServerRule.settle();
        // A keyword with no match must empty the list and show the no-result toast.
        assertEquals(0, names(search).size());
        assertEquals("没有找到相关商品", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Works for any activity whose base_list uses a BaseQuickAdapter of GoodListBean; another
     * adapter or item type throws a ClassCastException.
     */
    static List<String> names(Activity a) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = a.findViewById(R.id.base_list);
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) out.add(((GoodListBean) o).getName());
        return out;
    }
}
