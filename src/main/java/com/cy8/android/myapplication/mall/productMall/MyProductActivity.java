/*
 * Tabbed screen for one product group, whose id arrives as the packageId extra set by start.
 * initData creates four ProductOrderFragment pages with types "1" to "4", all for that id, links
 * them to the four labels in item through TabUtils, and opens the first page. Labels and fragments
 * are matched by position, so both lists must keep the same order and length.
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

public class MyProductActivity extends BaseActivity {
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

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, MyProductActivity.class);
        intent.putExtra("packageId", id);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        TransparentBar(base_title);
        base_title.setVisibility(View.GONE);
        tvName.setText("经营小店");
    }

    List<String> item = Arrays.asList("待开业", "营业中", "已结束", "已失效");

    @Override
    public void initData() {
        // Falls back to 0 when the extra is absent.
        int id = getIntent().getIntExtra("packageId", 0);
        // A limit of 4 keeps all four pages alive, so swiping between tabs does not recreate them.
        vpOrder.setOffscreenPageLimit(item.size());
        fragments.add(ProductOrderFragment.getInstance("1", id));
        fragments.add(ProductOrderFragment.getInstance("2", id));
        fragments.add(ProductOrderFragment.getInstance("3", id));
        fragments.add(ProductOrderFragment.getInstance("4", id));
        TabUtils.getTab(mActivity, tabs, item, vpOrder, true);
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
        return R.layout.activity_my_product;
    }
}
