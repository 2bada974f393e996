/*
 * Connects TransferActivity's view fields to its layout. The one-argument constructor searches the
 * window's decor view; the other searches any given view. findRequiredViewAsType looks up each id,
 * casts it and includes the field name in its error text. unbind nulls every field and the stored
 * target, and a second call throws IllegalStateException.
 */
package com.cy8.android.myapplication.person.assets;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class TransferActivity_ViewBinding implements Unbinder {
  private TransferActivity target;

  public TransferActivity_ViewBinding(TransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransferActivity_ViewBinding(TransferActivity target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    // Field names differ from ids here: tv_balance comes from tv_available and tv_code from
    // tv_get_code.
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tv_balance'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_code'", TextView.class);
    target.bt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'bt'", Button.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferActivity target = this.target;
    // Clearing target first makes a repeated unbind fail instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.et_phone = null;
    target.et_num = null;
    target.tv_balance = null;
    target.tv_all = null;
    target.tv_fee = null;
    target.et_code = null;
    target.tv_code = null;
    target.bt = null;
    target.tv_amount = null;
  }
}
