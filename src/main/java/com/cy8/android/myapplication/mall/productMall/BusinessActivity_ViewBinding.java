/*
 * Binds BusinessActivity's annotated view fields for ButterKnife: the constructor looks each id up
 * in the source view and assigns it to the matching field, and unbind clears them. The
 * one-argument constructor uses the window's decor view as the source, so the content view must
 * already be set. findRequiredViewAsType throws an exception naming the field when a view is
 * missing or of another type.
 */
package com.cy8.android.myapplication.mall.productMall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusinessActivity_ViewBinding implements Unbinder {
  private BusinessActivity target;

  public BusinessActivity_ViewBinding(BusinessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessActivity_ViewBinding(BusinessActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.base_smart = Utils.findRequiredViewAsType(source, R.id.base_smart, "field 'base_smart'", SmartRefreshLayout.class);
    target.img_shop = Utils.findRequiredViewAsType(source, R.id.img_shop, "field 'img_shop'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.rv_sessions = Utils.findRequiredViewAsType(source, R.id.rv_sessions, "field 'rv_sessions'", RecyclerView.class);
    target.base_list = Utils.findRequiredViewAsType(source, R.id.base_list, "field 'base_list'", RecyclerView.class);
  }

  /**
   * Nulls the fields so the activity no longer holds its views. target is cleared first, so a
   * second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    BusinessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.base_smart = null;
    target.img_shop = null;
    target.tv_name = null;
    target.tv_intro = null;
    target.iv_more = null;
    target.rv_sessions = null;
    target.base_list = null;
  }
}
