/*
 * Shows five order-list pages in a swipeable pager with a tab strip, and opens on the page index
 * the caller passed. starter puts that index into the intent, and initUi reads it back. initUi
 * builds one BusinessOrderListFragment per status code, in the same order as the tab labels. It
 * then links the MagicIndicator to the pager through TabUtils, installs the adapter and jumps to
 * the requested page. The close icon finishes the activity, and onDestroy disposes mDisposable if
 * it was set.
 */
package com.cy8.android.myapplication.mall.settlement;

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

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BusinessOrderActivity extends BaseActivity {
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tabs)
    MagicIndicator tabs;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;
    public Disposable mDisposable;
    private int position;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels. Entry i labels fragment i, so this list and the fragments list must stay the
     * same length and in the same order.
     */
    List<String> item = Arrays.asList("待发货", "已发货", "已完成", "退款/售后", "回收站");
    private CommonPagerAdapter pagerAdapter;

    /**
     * position is a zero-based tab index; for example, 3 opens the fourth page, which shows the
     * "apply" status.
     */
    public static void starter(Context mContext, int position) {
        Intent intent = new Intent(mContext, BusinessOrderActivity.class);
        intent.putExtra("position", position);
        mContext.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_product;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUi() {
        TransparentBar(base_title);
        base_title.setVisibility(View.GONE);
        tvName.setText("订单管理");

        // Falls back to 0, the first tab, when no extra was passed.
        position = getIntent().getIntExtra("position", 0);
        // A limit of 5 keeps every other page alive beside the visible one. Switching tabs then
        // does not destroy and rebuild the page views.
        vpOrder.setOffscreenPageLimit(5);
        fragments.add(BusinessOrderListFragment.getInstance("paid"));
        fragments.add(BusinessOrderListFragment.getInstance("shipped"));
        fragments.add(BusinessOrderListFragment.getInstance("completed"));
        fragments.add(BusinessOrderListFragment.getInstance("apply"));
        fragments.add(BusinessOrderListFragment.getInstance("depot"));

        // The labels are bound to vpOrder here, before the adapter is set below.
        TabUtils.getTab(mActivity, tabs, item, vpOrder, false);

        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        vpOrder.setAdapter(pagerAdapter);
        // This runs after setAdapter so the pager already has pages to select. Passing false skips
        // the scroll animation, and ViewPager clamps an index outside 0–4 to the nearest page.
        vpOrder.setCurrentItem(position, false);
    }

    @Override
    public void initListener() {
        imgClose.setOnClickListener(view -> finish());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }
}
