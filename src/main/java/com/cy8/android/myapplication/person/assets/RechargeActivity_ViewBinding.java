/*
 * Connects each RechargeActivity view field to the view with its layout id inside a root view, the
 * decor view by default. unbind nulls the target reference and every bound field, and throws if
 * the bindings were already cleared.
 */
package com.cy8.android.myapplication.person.assets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Looks views up under the window's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    // The lookup fails with the quoted field name when the id is absent or the view is not an
    // ImageView.
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
    target.tvDizhi = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tvDizhi'", TextView.class);
    target.tv_copy_url = Utils.findRequiredViewAsType(source, R.id.tv_copy_url, "field 'tv_copy_url'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tv_save_qr = Utils.findRequiredViewAsType(source, R.id.tv_save_qr, "field 'tv_save_qr'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of repeating the nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCode = null;
    target.tvDizhi = null;
    target.tv_copy_url = null;
    target.tv_name = null;
    target.tvTip = null;
    target.tv_save_qr = null;
  }
}
