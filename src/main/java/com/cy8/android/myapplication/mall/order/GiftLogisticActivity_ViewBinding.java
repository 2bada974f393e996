/*
 * Looks up GiftLogisticActivity's tracking number, carrier and list views under a root view and
 * stores them in its fields. There are no click handlers, so unbind only nulls the fields and
 * throws if called twice.
 */
package com.cy8.android.myapplication.mall.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class GiftLogisticActivity_ViewBinding implements Unbinder {
  private GiftLogisticActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public GiftLogisticActivity_ViewBinding(GiftLogisticActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiftLogisticActivity_ViewBinding(GiftLogisticActivity target, View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.logisticList = Utils.findRequiredViewAsType(source, R.id.logistic_list, "field 'logisticList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GiftLogisticActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvStyle = null;
    target.logisticList = null;
  }
}
