/*
 * Shows the user's orders as six swipeable lists under a tab strip, each list filtered by one
 * status key. initUi builds one OrderListFragment per key in the same order as the tab labels in
 * item, connects the tabs to the pager, and opens the page given by the "position" extra. The
 * close icon finishes the activity, and onDestroy disposes any subscription held in mDisposable.
 */
package com.cy8.android.myapplication.mall.order;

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

public class OrderActivity extends BaseActivity {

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
    /**
     * Disposed and set to null in onDestroy whenever it is non-null.
     */
    public Disposable mDisposable;
    private int position;
    /**
     * Tab labels; index i must match the i-th fragment added in initUi.
     */
    List<String> item = Arrays.asList("全部", "待付款", "待发货", "待收货", "已完成", "退款/售后");

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_product;
    }

    /**
     * position is the index of the tab to open first, for example 2 for the "paid" list.
     */
    public static void startOrderActivity(Context context, int position) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        TransparentBar(base_title);
        base_title.setVisibility(View.GONE);
        tvName.setText("我的订单");
        position = getIntent().getIntExtra("position", 0);
        // With six pages, a limit of 6 keeps every list alive while swiping instead of rebuilding
        // it.
        vpOrder.setOffscreenPageLimit(6);
        // Keys in tab order: "0" for all orders, then "wait", "paid", "shipped", "completed" and
        // "apply".
        fragments.add(OrderListFragment.getInstance("0"));
        fragments.add(OrderListFragment.getInstance("wait"));
        fragments.add(OrderListFragment.getInstance("paid"));
        fragments.add(OrderListFragment.getInstance("shipped"));
        fragments.add(OrderListFragment.getInstance("completed"));
        fragments.add(OrderListFragment.getInstance("apply"));
        TabUtils.getTab(mActivity, tabs, item, vpOrder, false);
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        vpOrder.setAdapter(pagerAdapter);
        // Jumps to the requested tab without a scroll animation; the default of 0 is the
        // all-orders list.
        vpOrder.setCurrentItem(position,false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        imgClose.setOnClickListener(view -> {
            finish();
        });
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
