/*
 * Finds the three sort labels by id in the activity's view tree and assigns them to
 * ChooseCenterActivity's fields. It fails on a missing id or a wrong view type, and unbind clears
 * the fields again.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class ChooseCenterActivity_ViewBinding implements Unbinder {
  private ChooseCenterActivity target;

  public ChooseCenterActivity_ViewBinding(ChooseCenterActivity target) {
    // The decor view is the root, so the labels can sit anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCenterActivity_ViewBinding(ChooseCenterActivity target, View source) {
    this.target = target;

    target.tv_zonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'tv_zonghe'", TextView.class);
    target.tv_xiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'tv_xiaoliang'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseCenterActivity target = this.target;
    // The first unbind nulls target, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_zonghe = null;
    target.tv_xiaoliang = null;
    target.tv_price = null;
  }
}
