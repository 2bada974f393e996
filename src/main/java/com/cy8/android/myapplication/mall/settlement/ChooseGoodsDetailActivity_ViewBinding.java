/*
 * Connects the views of ChooseGoodsDetailActivity to its fields and releases them again. The
 * two-argument constructor looks up each view by id in the given source view, and the one-argument
 * form uses the activity's decor view as that source. Each lookup throws, naming the field, if the
 * id is absent or the view has the wrong type. unbind clears every bound field and the stored
 * target, so a second call throws.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.tencent.smtt.sdk.WebView;
import com.zhpan.bannerview.BannerViewPager;

public class ChooseGoodsDetailActivity_ViewBinding implements Unbinder {
  private ChooseGoodsDetailActivity target;

  public ChooseGoodsDetailActivity_ViewBinding(ChooseGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseGoodsDetailActivity_ViewBinding(ChooseGoodsDetailActivity target, View source) {
    this.target = target;

    target.baner = Utils.findRequiredViewAsType(source, R.id.baner, "field 'baner'", BannerViewPager.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_yiqiang = Utils.findRequiredViewAsType(source, R.id.tv_yiqiang, "field 'tv_yiqiang'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.productSpeWeb = Utils.findRequiredViewAsType(source, R.id.product_spe_web, "field 'productSpeWeb'", WebView.class);
    target.llKefu = Utils.findRequiredViewAsType(source, R.id.ll_kefu, "field 'llKefu'", LinearLayout.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tv_bd = Utils.findRequiredViewAsType(source, R.id.tv_bd, "field 'tv_bd'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseGoodsDetailActivity target = this.target;
    // Target is nulled just below, so only a repeated unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's views be released after unbinding.
    target.baner = null;
    target.tvPrice = null;
    target.tv_yiqiang = null;
    target.tvName = null;
    target.productSpeWeb = null;
    target.llKefu = null;
    target.tvBuy = null;
    target.tv_bd = null;
    target.iv_back = null;
  }
}
