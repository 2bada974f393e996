/*
 * Binds the views of UpgradeInfoActivity's layout into its fields and clears them again. The
 * two-argument constructor looks up each view id under a root view and stores it in the matching
 * field, failing at once if any view is absent. The one-argument form uses the window's decor view
 * as that root. unbind nulls every field and can succeed only once per binding.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class UpgradeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the binding as cleared.
   */
  private UpgradeInfoActivity target;

  public UpgradeInfoActivity_ViewBinding(UpgradeInfoActivity target) {
    // Searches the whole window, so the activity's content view must already be set or the lookups
    // below fail.
    this(target, target.getWindow().getDecorView());
  }

  public UpgradeInfoActivity_ViewBinding(UpgradeInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted name appears in that error.
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", TextView.class);
    target.edt_number = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'edt_number'", TextView.class);
    target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
    target.edt_introduce = Utils.findRequiredViewAsType(source, R.id.edt_introduce, "field 'edt_introduce'", TextView.class);
    target.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", TextView.class);
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
    // These two fields are plain View, so no type check is made for them.
    target.view_industry = Utils.findRequiredView(source, R.id.view_industry, "field 'view_industry'");
    target.view_area = Utils.findRequiredView(source, R.id.view_area, "field 'view_area'");
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
  }

  @Override
  public void unbind() {
    UpgradeInfoActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_name = null;
    target.edt_number = null;
    target.tv_industry = null;
    target.edt_introduce = null;
    target.edt_address = null;
    target.bt_commit = null;
    target.view_industry = null;
    target.view_area = null;
    target.tv_area = null;
    target.iv_check = null;
    target.tv_agreement = null;
  }
}
