/*
 * Binds CheckPhoneActivity's views by id and routes clicks on the Next button and the code text to
 * its onClickView, which switches on the view id. It keeps both clickable views so unbind can
 * remove their listeners as well as null the activity's fields. Debouncing listeners are used, so
 * taps arriving together are collapsed into one call instead of each starting a request. Lookups
 * are required, so an absent id fails during binding.
 */
package com.cy8.android.myapplication.person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class CheckPhoneActivity_ViewBinding implements Unbinder {
  private CheckPhoneActivity target;

  private View btnNextView;

  private View tvCodeView;

  public CheckPhoneActivity_ViewBinding(CheckPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckPhoneActivity_ViewBinding(final CheckPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // view_line_et is bound as a plain View with no type cast.
    target.view_line_et = Utils.findRequiredView(source, R.id.view_line_et, "field 'view_line_et'");
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickView'");
    // The view is found once, cast to Button for the field, and kept in btnNextView so the same
    // instance gets and later loses the listener.
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClickView'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CheckPhoneActivity target = this.target;
    // A second unbind throws because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etCode = null;
    target.view_line_et = null;
    target.btnNext = null;
    target.tvCode = null;

    // The listeners are removed so the views no longer call into the activity after unbind.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
  }
}
