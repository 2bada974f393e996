/*
 * Binds the views of RegisterFragment by id with ButterKnife and routes clicks on tv_get_code and
 * tv_log to onViewClicked. Each required lookup fails on a missing id or a wrong view type. The
 * two clickable views are also kept in their own fields, so unbind can detach their listeners
 * after clearing the fragment's references.
 */
package com.cy8.android.myapplication.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View tvGetCodeView;

  private View tvLogView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    // findRequiredView and castView are used separately here because the same view both fills a
    // field and gets a listener. DebouncingOnClickListener drops clicks that arrive too soon after
    // another.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passing the clicked view lets onViewClicked branch on its id.
        target.onViewClicked(clicked);
      }
    });
    target.edtInviteCode = Utils.findRequiredViewAsType(source, R.id.edt_invite_code, "field 'edtInviteCode'", EditText.class);
    target.btReset = Utils.findRequiredViewAsType(source, R.id.bt_reset, "field 'btReset'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_log, "field 'tv_log' and method 'onViewClicked'");
    target.tv_log = Utils.castView(view, R.id.tv_log, "field 'tv_log'", TextView.class);
    tvLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.tv_privacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind throws, and target is cleared first so the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.edtCode = null;
    target.tvGetCode = null;
    target.edtInviteCode = null;
    target.btReset = null;
    target.tv_log = null;
    target.iv_check = null;
    target.tv_agreement = null;
    target.tv_privacy = null;

    // Detaching the listeners drops the references they hold to the fragment, so these views no
    // longer call into it.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvLogView.setOnClickListener(null);
    tvLogView = null;
  }
}
