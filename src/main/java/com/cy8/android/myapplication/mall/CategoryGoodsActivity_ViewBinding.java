/*
 * Looks up three TextViews of a CategoryGoodsActivity by resource id and stores them in its
 * fields, and unbind nulls those fields again so the activity stops holding the views.
 */
package com.cy8.android.myapplication.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class CategoryGoodsActivity_ViewBinding implements Unbinder {
  private CategoryGoodsActivity target;

  /**
   * With no source view given, lookups run against the window's decor view, so the activity's
   * content view must already be set when this runs.
   */
  public CategoryGoodsActivity_ViewBinding(CategoryGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CategoryGoodsActivity_ViewBinding(CategoryGoodsActivity target, View source) {
    this.target = target;

    target.tv_zonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'tv_zonghe'", TextView.class);
    target.tv_xiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'tv_xiaoliang'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override public void unbind() {
    CategoryGoodsActivity target = this.target;
    // Unbinding is one-shot: a second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_zonghe = null;
    target.tv_xiaoliang = null;
    target.tv_price = null;
  }
}
