/*
 * Looks up seven views of a FilUploadActivity by resource id and stores them in the activity's
 * fields, then sets those fields back to null on unbind. The one-argument constructor searches the
 * activity's window decor view, while the two-argument one searches any root it is given. Unbind
 * may run only once: the held target is cleared first, and a second call throws.
 */
package com.cy8.android.myapplication.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FilUploadActivity_ViewBinding implements Unbinder {
  private FilUploadActivity target;

  public FilUploadActivity_ViewBinding(FilUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilUploadActivity_ViewBinding(FilUploadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is missing from the layout or its view
    // has a different class, so a layout change must keep these ids and types.
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
    target.tv_account_name = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tv_account_name'", TextView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_account_num = Utils.findRequiredViewAsType(source, R.id.tv_account_num, "field 'tv_account_num'", TextView.class);
    target.iv_voucher = Utils.findRequiredViewAsType(source, R.id.iv_voucher, "field 'iv_voucher'", RoundedImageView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
  }

  @Override
  public void unbind() {
    FilUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_number = null;
    target.tv_order_amount = null;
    target.tv_account_name = null;
    target.tv_bank_name = null;
    target.tv_account_num = null;
    target.iv_voucher = null;
    target.tv_pay = null;
  }
}
