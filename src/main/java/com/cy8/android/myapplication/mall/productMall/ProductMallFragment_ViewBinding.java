/*
 * Wires the eleven views of ProductMallFragment's layout into the fragment's fields and nulls them
 * in unbind. Unlike the activity bindings it has only the constructor taking an explicit root,
 * since a fragment has no window of its own to search, so the root view has to be passed in.
 */
package com.cy8.android.myapplication.mall.productMall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

public class ProductMallFragment_ViewBinding implements Unbinder {
    private ProductMallFragment target;

    @UiThread
    public ProductMallFragment_ViewBinding(ProductMallFragment target, View source) {
        // Every lookup throws, naming the quoted field, if its id is absent from source or the
        // view has another type.
        this.target = target;

        target.banner_ads = Utils.findRequiredViewAsType(source, R.id.banner_ads, "field 'banner_ads'", BannerViewPager.class);
        target.rv_sessions = Utils.findRequiredViewAsType(source, R.id.rv_sessions, "field 'rv_sessions'", RecyclerView.class);
        // The fragment's refresh and adapters rely on base_smart and the two lists, so a missing
        // id fails here rather than later.
        target.base_smart = Utils.findRequiredViewAsType(source, R.id.base_smart, "field 'base_smart'", SmartRefreshLayout.class);
        target.base_list = Utils.findRequiredViewAsType(source, R.id.base_list, "field 'base_list'", RecyclerView.class);
        target.tv_today_collect = Utils.findRequiredViewAsType(source, R.id.tv_today_collect, "field 'tv_today_collect'", TextView.class);
        target.tv_my_candy = Utils.findRequiredViewAsType(source, R.id.tv_my_candy, "field 'tv_my_candy'", TextView.class);
        target.tv_product_bag = Utils.findRequiredViewAsType(source, R.id.tv_product_bag, "field 'tv_product_bag'", TextView.class);
        target.view_today_collect = Utils.findRequiredViewAsType(source, R.id.view_today_collect, "field 'view_today_collect'", LinearLayout.class);
        target.view_my_candy = Utils.findRequiredViewAsType(source, R.id.view_my_candy, "field 'view_my_candy'", LinearLayout.class);
        target.view_product_bag = Utils.findRequiredViewAsType(source, R.id.view_product_bag, "field 'view_product_bag'", LinearLayout.class);
        target.iv_product_receive = Utils.findRequiredViewAsType(source, R.id.iv_product_receive, "field 'iv_product_receive'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProductMallFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw instead of clearing twice.
        this.target = null;

        // After this the fragment's fields are null; its login event handler checks base_smart for
        // null before refreshing.
        target.banner_ads = null;
        target.rv_sessions = null;
        target.base_smart = null;
        target.base_list = null;
        target.tv_today_collect = null;
        target.tv_my_candy = null;
        target.tv_product_bag = null;
        target.view_today_collect = null;
        target.view_my_candy = null;
        target.view_product_bag = null;
        target.iv_product_receive = null;
    }
}
