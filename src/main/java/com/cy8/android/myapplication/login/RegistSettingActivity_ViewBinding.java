/*
 * Binds the views of RegistSettingActivity by id with ButterKnife and releases them on unbind. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument one
 * looks up each required view, fails if an id is missing or has the wrong type, and assigns the
 * view to the activity field.
 */
package com.cy8.android.myapplication.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class RegistSettingActivity_ViewBinding implements Unbinder {
  private RegistSettingActivity target;

  public RegistSettingActivity_ViewBinding(RegistSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegistSettingActivity_ViewBinding(RegistSettingActivity target, View source) {
    this.target = target;

    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.img_eye = Utils.findRequiredViewAsType(source, R.id.img_eye, "field 'img_eye'", ImageView.class);
    target.edtPassword2 = Utils.findRequiredViewAsType(source, R.id.edt_password2, "field 'edtPassword2'", EditText.class);
    target.imgCheckPass = Utils.findRequiredViewAsType(source, R.id.img_check_pass, "field 'imgCheckPass'", ImageView.class);
    target.btReset = Utils.findRequiredViewAsType(source, R.id.bt_reset, "field 'btReset'", Button.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegistSettingActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPassword = null;
    target.img_eye = null;
    target.edtPassword2 = null;
    target.imgCheckPass = null;
    target.btReset = null;
    target.tvAgree = null;
    target.img_close = null;
  }
}
