/*
 * Looks up each view that LifeMallFragment needs by its resource id inside a given root view, and
 * stores it in the fragment's matching field. unbind clears the same fields again. Every lookup is
 * required, so the constructor can only succeed once a layout holding all twenty ids exists. Each
 * binding can be unbound once, because unbind marks itself spent by clearing target.
 */
package com.cy8.android.myapplication.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.view.BlockTextSwitcher;
import com.example.common.widgets.MyGridView;
import com.zhpan.bannerview.BannerViewPager;

public class LifeMallFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. A null value marks the binding as cleared, and that
   * is what unbind checks.
   */
  private LifeMallFragment target;

  /**
   * source is the root searched for every id below, so all of them must be present in it. The
   * fragment's fields can be used only after this constructor returns. The quoted text names the
   * field in the error that is raised when an id is missing or its view has another type.
   */
  public LifeMallFragment_ViewBinding(LifeMallFragment target, View source) {
    this.target = target;

    target.banner_ads = Utils.findRequiredViewAsType(source, R.id.banner_ads, "field 'banner_ads'", BannerViewPager.class);
    target.gv_category = Utils.findRequiredViewAsType(source, R.id.gv_category, "field 'gv_category'", MyGridView.class);
    // The field name and the id differ in spelling here: viewRecommend is bound to view_recommend.
    target.viewRecommend = Utils.findRequiredViewAsType(source, R.id.view_recommend, "field 'viewRecommend'", LinearLayout.class);
    target.tv_zonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'tv_zonghe'", TextView.class);
    target.tv_xiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'tv_xiaoliang'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // The field is named switcher but is bound to the id home_switcher.
    target.switcher = Utils.findRequiredViewAsType(source, R.id.home_switcher, "field 'switcher'", BlockTextSwitcher.class);
    target.iv_high_quality = Utils.findRequiredViewAsType(source, R.id.iv_high_quality, "field 'iv_high_quality'", ImageView.class);
    target.iv_brand_sale = Utils.findRequiredViewAsType(source, R.id.iv_brand_sale, "field 'iv_brand_sale'", ImageView.class);
    target.iv_settle = Utils.findRequiredViewAsType(source, R.id.iv_settle, "field 'iv_settle'", ImageView.class);
    target.iv_bd_exchange = Utils.findRequiredViewAsType(source, R.id.iv_bd_exchange, "field 'iv_bd_exchange'", ImageView.class);
    target.rv_sessions = Utils.findRequiredViewAsType(source, R.id.rv_sessions, "field 'rv_sessions'", RecyclerView.class);
    target.tv_limit_time = Utils.findRequiredViewAsType(source, R.id.tv_limit_time, "field 'tv_limit_time'", TextView.class);
    target.tv_time_hour = Utils.findRequiredViewAsType(source, R.id.tv_time_hour, "field 'tv_time_hour'", TextView.class);
    target.tv_time_min = Utils.findRequiredViewAsType(source, R.id.tv_time_min, "field 'tv_time_min'", TextView.class);
    target.tv_time_sec = Utils.findRequiredViewAsType(source, R.id.tv_time_sec, "field 'tv_time_sec'", TextView.class);
    target.view_count_down = Utils.findRequiredViewAsType(source, R.id.view_count_down, "field 'view_count_down'", LinearLayout.class);
    target.rv_sec_goods = Utils.findRequiredViewAsType(source, R.id.rv_sec_goods, "field 'rv_sec_goods'", RecyclerView.class);
    target.tv_sec_more = Utils.findRequiredViewAsType(source, R.id.tv_sec_more, "field 'tv_sec_more'", TextView.class);
    target.iv_product_receive = Utils.findRequiredViewAsType(source, R.id.iv_product_receive, "field 'iv_product_receive'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared. A second call then finds null
    // and throws, instead of writing into the fragment again.
    LifeMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the old view tree be freed while the fragment object lives on.
    // The fragment must not use these fields after this point.
    target.banner_ads = null;
    target.gv_category = null;
    target.viewRecommend = null;
    target.tv_zonghe = null;
    target.tv_xiaoliang = null;
    target.tv_price = null;
    target.switcher = null;
    target.iv_high_quality = null;
    target.iv_brand_sale = null;
    target.iv_settle = null;
    target.iv_bd_exchange = null;
    target.rv_sessions = null;
    target.tv_limit_time = null;
    target.tv_time_hour = null;
    target.tv_time_min = null;
    target.tv_time_sec = null;
    target.view_count_down = null;
    target.rv_sec_goods = null;
    target.tv_sec_more = null;
    target.iv_product_receive = null;
  }
}
