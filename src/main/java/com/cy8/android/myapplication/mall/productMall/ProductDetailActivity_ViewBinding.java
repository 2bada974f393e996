/*
 * Wires the eight views of ProductDetailActivity's layout into the activity's fields and nulls
 * them again in unbind. Each lookup fails with the quoted field name if its id is missing or has a
 * different type.
 */
package com.cy8.android.myapplication.mall.productMall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.smtt.sdk.WebView;

public class ProductDetailActivity_ViewBinding implements Unbinder {
    private ProductDetailActivity target;

    @UiThread
    public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
        // Without an explicit root the activity window's decor view is searched, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
        this.target = target;

        // The quoted string is used only in the error message when the lookup fails.
        target.iv_poster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'iv_poster'", RoundedImageView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_can_hold = Utils.findRequiredViewAsType(source, R.id.tv_can_hold, "field 'tv_can_hold'", TextView.class);
        target.tv_profit_cycle = Utils.findRequiredViewAsType(source, R.id.tv_profit_cycle, "field 'tv_profit_cycle'", TextView.class);
        // Binds com.tencent.smtt.sdk.WebView rather than android.webkit.WebView, so the layout
        // element must be of that class.
        target.productSpeWeb = Utils.findRequiredViewAsType(source, R.id.product_spe_web, "field 'productSpeWeb'", WebView.class);
        target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw rather than clear twice.
        this.target = null;

        target.iv_poster = null;
        target.iv_back = null;
        target.tv_price = null;
        target.tv_name = null;
        target.tv_can_hold = null;
        target.tv_profit_cycle = null;
        target.productSpeWeb = null;
        target.tv_buy = null;
    }
}
