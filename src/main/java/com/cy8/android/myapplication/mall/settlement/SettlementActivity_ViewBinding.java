/*
 * Connects SettlementActivity's form fields to views in an inflated layout, and later releases
 * them, following ButterKnife's Unbinder contract. One constructor searches the activity's window
 * decor view, and the other accepts any root view. Both write each looked-up view straight into
 * the activity's fields. unbind() may run only once after binding: it clears the stored target
 * first and then nulls each field it set, so later code in the activity sees null instead of
 * detached views.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SettlementActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null once unbind() has run, which is how a
   * repeated unbind is detected.
   */
  private SettlementActivity target;

  public SettlementActivity_ViewBinding(SettlementActivity target) {
    // Delegates with the window's decor view, so the ids are looked up across the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public SettlementActivity_ViewBinding(SettlementActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the field name in its message, if the id is
    // missing under source or the view is not of the requested class. A layout that no longer
    // matches these field types therefore fails here at bind time rather than later as a null
    // field.
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_number = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'edt_number'", EditText.class);
    target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
    target.edt_introduce = Utils.findRequiredViewAsType(source, R.id.edt_introduce, "field 'edt_introduce'", EditText.class);
    target.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", EditText.class);
    target.tv_business_license = Utils.findRequiredViewAsType(source, R.id.tv_business_license, "field 'tv_business_license'", TextView.class);
    target.tv_upload_id = Utils.findRequiredViewAsType(source, R.id.tv_upload_id, "field 'tv_upload_id'", TextView.class);
    target.iv_business_license = Utils.findRequiredViewAsType(source, R.id.iv_business_license, "field 'iv_business_license'", RoundedImageView.class);
    target.iv_id_face = Utils.findRequiredViewAsType(source, R.id.iv_id_face, "field 'iv_id_face'", RoundedImageView.class);
    target.iv_id_emblem = Utils.findRequiredViewAsType(source, R.id.iv_id_emblem, "field 'iv_id_emblem'", RoundedImageView.class);
    target.view_first = Utils.findRequiredViewAsType(source, R.id.view_first, "field 'view_first'", RelativeLayout.class);
    target.view_second = Utils.findRequiredViewAsType(source, R.id.view_second, "field 'view_second'", RelativeLayout.class);
    target.view_third = Utils.findRequiredViewAsType(source, R.id.view_third, "field 'view_third'", RelativeLayout.class);
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
    // These four fields are bound as plain View with no cast, so a view of any type under these
    // ids satisfies the binding.
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
    target.view_industry = Utils.findRequiredView(source, R.id.view_industry, "field 'view_industry'");
    target.view_area = Utils.findRequiredView(source, R.id.view_area, "field 'view_area'");
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading the target into a local and clearing the field before nulling the views makes a
    // second unbind() fail fast with the exception below instead of silently repeating.
    SettlementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_name = null;
    target.edt_number = null;
    target.tv_industry = null;
    target.edt_introduce = null;
    target.edt_address = null;
    target.tv_business_license = null;
    target.tv_upload_id = null;
    target.iv_business_license = null;
    target.iv_id_face = null;
    target.iv_id_emblem = null;
    target.view_first = null;
    target.view_second = null;
    target.view_third = null;
    target.bt_commit = null;
    target.view_1 = null;
    target.view_2 = null;
    target.view_industry = null;
    target.view_area = null;
    target.tv_area = null;
    target.tv_type = null;
    target.iv_check = null;
    target.tv_agreement = null;
  }
}
