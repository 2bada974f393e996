/*
 * Screen with a tab strip over a ViewPager that holds one ManagementStoreFragment, created with
 * status 1. initData builds the fragment list, links the tabs to the pager through TabUtils, then
 * attaches the pager adapter and opens the first page. The labels in item and the fragments list
 * must keep the same length and order, one label per page.
 */
package com.cy8.android.myapplication.mall.productMall;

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
import com.example.common.indicator.TabUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ManagementStoreActivity extends BaseActivity {
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tabs)
    MagicIndicator tabs;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;
    private List<Fragment> fragments = new ArrayList<>();
    private CommonPagerAdapter pagerAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, ManagementStoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        TransparentBar(base_title);
        base_title.setVisibility(View.GONE);
        tvName.setText("经营小店");
    }

    /**
     * One label, matching the single fragment added in initData.
     */
    List<String> item = Arrays.asList("待生效");

    @Override
    public void initData() {
        // Keeps every page's fragment alive while swiping; here the limit is 1.
        vpOrder.setOffscreenPageLimit(item.size());
        fragments.add(ManagementStoreFragment.getInstance(1));
        TabUtils.getTab(mActivity, tabs, item, vpOrder, false);
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        vpOrder.setAdapter(pagerAdapter);
        vpOrder.setCurrentItem(0, false);
    }

    @Override
    public void initListener() {
        imgClose.setOnClickListener((v) -> {
            finish();
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_product_group;
    }
}
