/*
 * Connects each ExchangeActivity view field to the view with its layout id inside a root view, the
 * activity's decor view unless another root is given. unbind clears the target reference and nulls
 * every field, and a second unbind throws.
 */
package com.cy8.android.myapplication.person.assets;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class ExchangeActivity_ViewBinding implements Unbinder {
  private ExchangeActivity target;

  /**
   * Uses the window's decor view as the root, so the content layout must already be set.
   */
  public ExchangeActivity_ViewBinding(ExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds a view by id under source and casts it to the field type, with the quoted
   * field name used in the error raised when a view is missing or of another type.
   */
  public ExchangeActivity_ViewBinding(ExchangeActivity target, View source) {
    this.target = target;

    target.tv_from_name = Utils.findRequiredViewAsType(source, R.id.tv_from_name, "field 'tv_from_name'", TextView.class);
    target.tv_to_name = Utils.findRequiredViewAsType(source, R.id.tv_to_name, "field 'tv_to_name'", TextView.class);
    // The field name differs from the id here: et_num fills etCount.
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etCount'", EditText.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_fee_name = Utils.findRequiredViewAsType(source, R.id.tv_fee_name, "field 'tv_fee_name'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tv_account_name = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tv_account_name'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_available = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tv_available'", TextView.class);
    target.view_exchange = Utils.findRequiredViewAsType(source, R.id.view_exchange, "field 'view_exchange'", LinearLayout.class);
    target.tv_exchange_candy = Utils.findRequiredViewAsType(source, R.id.tv_exchange_candy, "field 'tv_exchange_candy'", TextView.class);
    target.tv_exchange_bl = Utils.findRequiredViewAsType(source, R.id.tv_exchange_bl, "field 'tv_exchange_bl'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // The id tv_get_code fills the field tv_code.
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_code'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeActivity target = this.target;
    // The target is nulled before the fields, so a repeated call is caught here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_from_name = null;
    target.tv_to_name = null;
    target.etCount = null;
    target.tv_all = null;
    target.tv_fee_name = null;
    target.tvFee = null;
    target.tv_account_name = null;
    target.tv_amount = null;
    target.btn = null;
    target.tv_name = null;
    target.tv_available = null;
    target.view_exchange = null;
    target.tv_exchange_candy = null;
    target.tv_exchange_bl = null;
    target.et_code = null;
    target.tv_code = null;
  }
}
