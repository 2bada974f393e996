/*
 * Binds SettlementDetailActivity's view fields to views found by id under a root view, and clears
 * them again through the Unbinder contract. The one-argument constructor searches the activity's
 * window decor view, and the two-argument form takes an explicit root. Each bound field gets its
 * view during construction. unbind() nulls those same fields once and throws if it is called
 * again.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SettlementDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind().
   */
  private SettlementDetailActivity target;

  public SettlementDetailActivity_ViewBinding(SettlementDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettlementDetailActivity_ViewBinding(SettlementDetailActivity target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, throws IllegalStateException here with the field
    // name in its message, so mismatches between the layout and these field types are reported at
    // bind time.
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", RoundedImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", RoundedImageView.class);
    target.view_bottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'view_bottom'", RelativeLayout.class);
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
    // view_1 must be a LinearLayout in the layout to match the field type the activity declares;
    // it is the block the activity hides for an approved application.
    target.view_1 = Utils.findRequiredViewAsType(source, R.id.view_1, "field 'view_1'", LinearLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
  }

  @Override
  public void unbind() {
    SettlementDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before resetting the fields is what makes a second call hit the exception
    // above.
    this.target = null;

    target.iv_status = null;
    target.tv_status = null;
    target.tv_reason = null;
    target.tv_name = null;
    target.tv_number = null;
    target.tv_industry = null;
    target.tv_create_time = null;
    target.tv_introduce = null;
    target.tv_address = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.view_bottom = null;
    target.bt_commit = null;
    target.view_1 = null;
    target.tv_type = null;
    target.tv_area = null;
  }
}
