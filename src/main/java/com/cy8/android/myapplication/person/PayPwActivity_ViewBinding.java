/*
 * Finds the title text, password widget and confirm button for the payment-password screen, stores
 * them in its fields, and clears them in unbind.
 */
package com.cy8.android.myapplication.person;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.example.common.widgets.PasswordView;

public class PayPwActivity_ViewBinding implements Unbinder {
  private PayPwActivity target;

  /**
   * Without an explicit root, views are searched from the activity window's decor view.
   */
  public PayPwActivity_ViewBinding(PayPwActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayPwActivity_ViewBinding(PayPwActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view type differs, naming the
    // field in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.passwordview = Utils.findRequiredViewAsType(source, R.id.passwordview, "field 'passwordview'", PasswordView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
  }

  @Override
  public void unbind() {
    PayPwActivity target = this.target;
    // unbind works only once; after target is nulled, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.passwordview = null;
    target.btnSure = null;
  }
}
