/*
 * Wires the views of an ExtractionActivity screen into that activity's fields and clears them
 * again. The one-argument constructor searches the window's decor view and the two-argument one
 * searches any given root, so the layout must be in place first. Every lookup is required:
 * Utils.findRequiredViewAsType throws when an id is absent or its view has another class. unbind
 * reverses the work once, nulling each field the constructor set.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ExtractionActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set by the constructor and cleared by unbind, which
   * reads null as a sign it already ran.
   */
  private ExtractionActivity target;

  public ExtractionActivity_ViewBinding(ExtractionActivity target) {
    // Uses the whole window's decor view as the search root, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ExtractionActivity_ViewBinding(ExtractionActivity target, View source) {
    this.target = target;

    // Each lookup passes a field label that goes into the error message when the view is missing
    // or of the wrong class.
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.positionLl = Utils.findRequiredViewAsType(source, R.id.position_ll, "field 'positionLl'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.positionTx = Utils.findRequiredViewAsType(source, R.id.position_tx, "field 'positionTx'", TextView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_good_type = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tv_good_type'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // The minus and plus quantity buttons come from the btn_sku_quantity ids and are bound as
    // TextView even though the field names say Img; the amount between them is an EditText, so it
    // can be typed into.
    target.orderLessImg = Utils.findRequiredViewAsType(source, R.id.btn_sku_quantity_minus, "field 'orderLessImg'", TextView.class);
    target.orderMountTx = Utils.findRequiredViewAsType(source, R.id.order_mount_tx, "field 'orderMountTx'", EditText.class);
    target.orderPlusImg = Utils.findRequiredViewAsType(source, R.id.btn_sku_quantity_plus, "field 'orderPlusImg'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
    target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
    target.iv_shop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'iv_shop'", RoundedImageView.class);
    // The confirm button with id tv_sure is stored in tvBuy, so the field name and the layout id
    // differ.
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvBuy'", TextView.class);
  }

  @Override
  public void unbind() {
    ExtractionActivity target = this.target;
    // A second unbind throws here instead of quietly nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this object no longer keeps the activity reachable.
    this.target = null;

    // Nulling the fields releases the view tree; the activity must not use these fields after
    // unbind.
    target.llAddress = null;
    target.positionLl = null;
    target.tvName = null;
    target.tv_phone = null;
    target.tv_area = null;
    target.tv_address = null;
    target.positionTx = null;
    target.tv_store_name = null;
    target.imgCover = null;
    target.tv_goods_name = null;
    target.tv_good_type = null;
    target.tvPrice = null;
    target.tv_num = null;
    target.orderLessImg = null;
    target.orderMountTx = null;
    target.orderPlusImg = null;
    target.tvLeft = null;
    target.etRemarks = null;
    target.tv_freight = null;
    target.tv_order_amount = null;
    target.iv_shop = null;
    target.tvBuy = null;
  }
}
