/*
 * Sets the detail screen's view fields to views found by id under a root view, and clears them
 * again. The activity-only constructor searches the window's decor view, so it must run after the
 * content view is set. The second constructor does the lookups, each failing when the id is absent
 * or the view has another type. unbind nulls every field it set and may run only once.
 */
package com.cy8.android.myapplication.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.tencent.smtt.sdk.WebView;
import com.zhpan.bannerview.BannerViewPager;

public class SecGoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null marks the bindings as already cleared.
     */
    private SecGoodsDetailActivity target;

    public SecGoodsDetailActivity_ViewBinding(SecGoodsDetailActivity target) {
        // The decor view is the root, so every id below must exist somewhere in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public SecGoodsDetailActivity_ViewBinding(SecGoodsDetailActivity target, View source) {
        this.target = target;

        // The quoted field description appears in the error thrown when a view is missing or has
        // the wrong class.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
        target.tv_store = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tv_store'", TextView.class);
        target.productSpeWeb = Utils.findRequiredViewAsType(source, R.id.product_spe_web, "field 'productSpeWeb'", WebView.class);
        target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
        target.llKefu = Utils.findRequiredViewAsType(source, R.id.ll_kefu, "field 'llKefu'", LinearLayout.class);
        target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target. tv_top_indicator= Utils.findRequiredViewAsType(source, R.id.tv_top_indicator, "field 'tv_top_indicator'", TextView.class);
        target.baner = Utils.findRequiredViewAsType(source, R.id.baner, "field 'baner'", BannerViewPager.class);
        // Here the id and the field name differ, so renaming either one means changing this line.
        target.shouqing_img = Utils.findRequiredViewAsType(source, R.id.pro_de_shouqing_img, "field 'shouqing_img'", ImageView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tv_old_price = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", TextView.class);
        target.tv_limit_time = Utils.findRequiredViewAsType(source, R.id.tv_limit_time, "field 'tv_limit_time'", TextView.class);
        target.view_count_down = Utils.findRequiredViewAsType(source, R.id.view_count_down, "field 'view_count_down'", LinearLayout.class);
        target.tv_time_hour = Utils.findRequiredViewAsType(source, R.id.tv_time_hour, "field 'tv_time_hour'", TextView.class);
        target.tv_time_min = Utils.findRequiredViewAsType(source, R.id.tv_time_min, "field 'tv_time_min'", TextView.class);
        target.tv_time_sec = Utils.findRequiredViewAsType(source, R.id.tv_time_sec, "field 'tv_time_sec'", TextView.class);
    }

    @Override
    public void unbind() {
        SecGoodsDetailActivity target = this.target;
        // A second unbind throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are nulled, so this binding no longer holds the
        // activity.
        this.target = null;

        // Every field assigned in the constructor is nulled here, and a new binding added above
        // needs a matching line.
        target.tvName = null;
        target.tv_collect = null;
        target.tv_store = null;
        target.productSpeWeb = null;
        target.tvKefu = null;
        target.llKefu = null;
        target.tvBuy = null;
        target.llBottom = null;
        target.  tv_top_indicator= null;
        target.baner = null;
        target.shouqing_img = null;
        target.iv_back = null;
        target.tv_address = null;
        target.tv_freight = null;
        target.tvPrice = null;
        target.tv_old_price = null;
        target.tv_limit_time = null;
        target.view_count_down = null;
        target.tv_time_hour = null;
        target.tv_time_min = null;
        target.tv_time_sec = null;
    }
}
