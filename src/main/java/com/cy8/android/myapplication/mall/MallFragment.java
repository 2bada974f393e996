/*
 * Shows the mall as a single-page tab screen: one LifeMallFragment in a ViewPager under a
 * one-title MagicIndicator, with the close button hidden. It reuses fragment_mall, the same layout
 * MallActivity uses, along with the same search and placeholder-label listeners. The header text
 * is replaced when the stored config reports isVersion_exist as false.
 */
package com.cy8.android.myapplication.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.ui.BaseFragment;
import com.base.core.ui.CommonPagerAdapter;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.example.common.indicator.TabUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MallFragment extends BaseFragment {

    CommonPagerAdapter pagerAdapter;
    List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_mall;
    }

    @Override
    public void initUi() {
        // getConfig must return a config here, because isVersion_exist is read from it with no
        // null check.
        if (!KsstoreSp.getConfig().isVersion_exist()) {
            tv_name.setText("精选");
        }
        // There is no close action here, unlike MallActivity, so the button is hidden.
        iv_close.setVisibility(View.GONE);
        List<String> titles = new ArrayList<>();
        titles.add("80小店");
        fragments.add(LifeMallFragment.getInstance(0));

        viewpager.setOffscreenPageLimit(fragments.size());
        // The child fragment manager ties the page fragment to this fragment's lifecycle rather
        // than the activity's.
        pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
        // The selection callback does nothing here, since there is only one page.
        TabUtils.getMallTab(mActivity, magicIndicator, titles, viewpager, integer -> {
        });
    }

    private int position = 0;

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        ivSearch.setOnClickListener(view -> SearchGoodsActivity.start(mActivity));
        tv_1.setOnClickListener(view -> showMessage("暂未开放，尽请期待"));
        tv_2.setOnClickListener(view -> showMessage("暂未开放，尽请期待"));

    }
}
