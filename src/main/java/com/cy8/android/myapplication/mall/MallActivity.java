/*
 * Hosts a two-page mall screen: a ViewPager with LifeMallFragment at index 0 and
 * ProductMallFragment at index 1, under a MagicIndicator tab strip set up by TabUtils. initUi
 * builds the page list and adapter and records the index the tab callback reports. Whenever that
 * index is 1, the product page reloads its data. initListener wires search, the two placeholder
 * labels and the close button. start is the way to open this screen.
 */
package com.cy8.android.myapplication.mall;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.base.core.ui.CommonPagerAdapter;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.productMall.ProductMallFragment;
import com.example.common.indicator.TabUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MallActivity extends BaseActivity {

    /**
     * Launches with a plain Intent that carries no extras, so the screen takes no arguments.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MallActivity.class);
        context.startActivity(intent);
    }

    CommonPagerAdapter pagerAdapter;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Kept apart from the fragments list so the tab callback can call initData on it directly.
     */
    private ProductMallFragment excitationMallFragment;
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
    public void initUi() {
        // base_title is not declared here, so it comes from BaseActivity; it is hidden on this
        // screen.
        base_title.setVisibility(View.GONE);
        // Titles and fragments are filled in matching order, index 0 and then 1, so keep the two
        // lists aligned when adding a page.
        List<String> titles = new ArrayList<>();
        titles.add("80小店");
        titles.add("小店联盟");
        fragments.add(LifeMallFragment.getInstance(0));
        fragments.add(excitationMallFragment = ProductMallFragment.getInstance(1));

        // With the limit equal to the page count (2), the pager keeps every page attached when the
        // user swipes away, so each page keeps its state.
        viewpager.setOffscreenPageLimit(fragments.size());
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
        // The callback receives the selected index. Each time that index is 1,
        // ProductMallFragment.initData runs again, so returning to that tab reloads it.
        TabUtils.getMallTab(mActivity, magicIndicator, titles, viewpager, integer -> {
            position = integer;

            if (position == 1) {
                excitationMallFragment.initData();
            }
        });
    }

    /**
     * Last index reported by the tab callback. It starts at 0 and is written only there.
     */
    private int position = 0;

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        ivSearch.setOnClickListener(view -> SearchGoodsActivity.start(mActivity));
        tv_1.setOnClickListener(view -> showMessage("暂未开放，尽请期待"));
        tv_2.setOnClickListener(view -> showMessage("暂未开放，尽请期待"));
        iv_close.setOnClickListener(view -> finish());
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .keyboardEnable(true)
                .init();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_mall;
    }

}
