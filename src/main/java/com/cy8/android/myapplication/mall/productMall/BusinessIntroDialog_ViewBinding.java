/*
 * Binds the close icon and the WebView fields of BusinessIntroDialog by id, from the dialog's
 * decor view or a given source, and fails if either view is missing or of another type. unbind
 * nulls both fields and throws IllegalStateException if it is called a second time.
 */
package com.cy8.android.myapplication.mall.productMall;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.tencent.smtt.sdk.WebView;

public class BusinessIntroDialog_ViewBinding implements Unbinder {
  private BusinessIntroDialog target;

  public BusinessIntroDialog_ViewBinding(BusinessIntroDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessIntroDialog_ViewBinding(BusinessIntroDialog target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.productSpeWeb = Utils.findRequiredViewAsType(source, R.id.product_spe_web, "field 'productSpeWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    BusinessIntroDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.productSpeWeb = null;
  }
}
