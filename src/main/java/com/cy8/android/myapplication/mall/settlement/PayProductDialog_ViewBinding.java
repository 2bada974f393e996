/*
 * Binds the close icon, price text and pay button of a PayProductDialog into its fields. It
 * searches the window's decor view unless another root is given, and unbind nulls the fields
 * again.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class PayProductDialog_ViewBinding implements Unbinder {
  private PayProductDialog target;

  public PayProductDialog_ViewBinding(PayProductDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayProductDialog_ViewBinding(PayProductDialog target, View source) {
    this.target = target;

    // Each id must exist in the dialog's layout with a matching view class, or the lookup throws.
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
  }

  @Override
  public void unbind() {
    PayProductDialog target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.tv_price = null;
    target.tv_pay = null;
  }
}
