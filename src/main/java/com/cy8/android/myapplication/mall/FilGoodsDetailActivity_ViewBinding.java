/*
 * Looks up seventeen views of FilGoodsDetailActivity by resource id and stores each in the
 * matching field, and unbind nulls the same seventeen fields again. Every lookup is required: a
 * missing id or a view of another type fails the bind instead of leaving a null field.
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

public class FilGoodsDetailActivity_ViewBinding implements Unbinder {
  private FilGoodsDetailActivity target;

  /**
   * Without a source view the decor view is searched, so setContentView must have run before this
   * constructor.
   */
  public FilGoodsDetailActivity_ViewBinding(FilGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilGoodsDetailActivity_ViewBinding(FilGoodsDetailActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the view is missing or has the wrong
    // type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceCny = Utils.findRequiredViewAsType(source, R.id.tv_price_cny, "field 'tvPriceCny'", TextView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.tv_store = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tv_store'", TextView.class);
    target.tv_yiqiang = Utils.findRequiredViewAsType(source, R.id.tv_yiqiang, "field 'tv_yiqiang'", TextView.class);
    // The detail WebView is the X5 WebView class, so the layout must declare that type for this
    // cast to pass.
    target.productSpeWeb = Utils.findRequiredViewAsType(source, R.id.product_spe_web, "field 'productSpeWeb'", WebView.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    target.llKefu = Utils.findRequiredViewAsType(source, R.id.ll_kefu, "field 'llKefu'", LinearLayout.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tv_top_indicator = Utils.findRequiredViewAsType(source, R.id.tv_top_indicator, "field 'tv_top_indicator'", TextView.class);
    target.baner = Utils.findRequiredViewAsType(source, R.id.baner, "field 'baner'", BannerViewPager.class);
    // The field name shouqing_img differs from its resource id pro_de_shouqing_img; renaming
    // either must keep this pairing.
    target.shouqing_img = Utils.findRequiredViewAsType(source, R.id.pro_de_shouqing_img, "field 'shouqing_img'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilGoodsDetailActivity target = this.target;
    // Unbinding is one-shot: a second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.tvPriceCny = null;
    target.tv_collect = null;
    target.tv_store = null;
    target.tv_yiqiang = null;
    target.productSpeWeb = null;
    target.tvKefu = null;
    target.llKefu = null;
    target.tvBuy = null;
    target.llBottom = null;
    target.tv_top_indicator = null;
    target.baner = null;
    target.shouqing_img = null;
    target.iv_back = null;
    target.iv_share = null;
    target.iv_search = null;
  }
}
