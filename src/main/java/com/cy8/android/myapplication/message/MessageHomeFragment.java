/*
 * Hosts a three-page pager for the message area, with the tab strip built from tabs and tied to
 * the same pager. Pages are built in tab order, the pager opens on the second page, and the add
 * button opens DynamicSendActivity.
 */
package com.cy8.android.myapplication.message;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.ui.BaseFragment;
import com.base.core.ui.CommonPagerAdapter;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.person.message.MessageFragment;
import com.example.common.indicator.TabUtils;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MessageHomeFragment extends BaseFragment {
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.img_add)
    ImageView img_add;
    @BindView(R.id.vp_home)
    ViewPager vpHome;

    CommonPagerAdapter pagerAdapter;

    List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles by index; fragments is filled in the same order in initUi, so index 0, 1 and 2
     * name the pages added there.
     */
    List<String> tabs = Arrays.asList("动态", "消息", "私信");

    @Override
    public void initUi() {
        // The tab strip is attached before the pages exist; the two colour ids style its titles.
        TabUtils.getTab(mActivity, indicator, tabs, vpHome, R.color.color_999999, R.color.color_333333);

        fragments.add(DynamicFragment.getInstance(-1));
        fragments.add(new MessageFragment());
        fragments.add(new ChatTUIFragment());

        // Uses the child fragment manager, since the pages live inside this fragment.
        pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragments);
        vpHome.setAdapter(pagerAdapter);
        // This listener only logs the selected index.
        vpHome.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.i("position:" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on index 1, the second tab, with no scroll animation.
        vpHome.setCurrentItem(1, false);

    }

    @Override
    public void initListener() {
        img_add.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the compose screen; nothing here waits for its result.
                DynamicSendActivity.start(mActivity);
            }
        });
    }

    @Override
    public void initData() {


    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_message_home;
    }
}
