/*
 * Connects each annotated view field of ProductOrderDetailActivity to its view in the layout and
 * clears them again on unbind. The constructor looks up every id in a source view and stores the
 * result on the activity. Butterknife's Utils helpers throw when a required view is missing or,
 * for the typed lookup, has the wrong class, so the layout must contain every listed id. unbind
 * may run only once because it drops the stored target.
 */
package com.cy8.android.myapplication.mall.productMall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

/**
 * Holds the activity only so unbind can reach its fields; a null target means the bindings have
 * already been cleared.
 */
public class ProductOrderDetailActivity_ViewBinding implements Unbinder {
  private ProductOrderDetailActivity target;

  /**
   * Searches the whole window through its decor view, so any view in the activity's content can be
   * found.
   */
  public ProductOrderDetailActivity_ViewBinding(ProductOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a field description that Butterknife puts in its error message, naming the
   * field whose view failed to resolve.
   */
  public ProductOrderDetailActivity_ViewBinding(ProductOrderDetailActivity target, View source) {
    this.target = target;

    target.tv_cancel_order = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'tv_cancel_order'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.positionLl = Utils.findRequiredViewAsType(source, R.id.position_ll, "field 'positionLl'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.positionTx = Utils.findRequiredViewAsType(source, R.id.position_tx, "field 'positionTx'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.iv_address_right = Utils.findRequiredViewAsType(source, R.id.iv_address_right, "field 'iv_address_right'", ImageView.class);
    // view_line is declared as a plain View, so it uses the untyped lookup and is never cast.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_pay_time = Utils.findRequiredViewAsType(source, R.id.view_pay_time, "field 'view_pay_time'", RelativeLayout.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.view_profit = Utils.findRequiredViewAsType(source, R.id.view_profit, "field 'view_profit'", LinearLayout.class);
    target.tv_active_time = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tv_active_time'", TextView.class);
    target.tv_profit_cycle = Utils.findRequiredViewAsType(source, R.id.tv_profit_cycle, "field 'tv_profit_cycle'", TextView.class);
    target.tv_profit_surplus = Utils.findRequiredViewAsType(source, R.id.tv_profit_surplus, "field 'tv_profit_surplus'", TextView.class);
    target.view_btn = Utils.findRequiredViewAsType(source, R.id.view_btn, "field 'view_btn'", LinearLayout.class);
    target.ll_deal = Utils.findRequiredViewAsType(source, R.id.ll_deal, "field 'll_deal'", LinearLayout.class);
    target.tv_freeze_tg = Utils.findRequiredViewAsType(source, R.id.tv_freeze_tg, "field 'tv_freeze_tg'", TextView.class);
    target.tv_extract = Utils.findRequiredViewAsType(source, R.id.tv_extract, "field 'tv_extract'", TextView.class);
  }

  /**
   * Setting every field to null releases the view references; the activity must not touch these
   * views after this call.
   */
  @Override
  public void unbind() {
    ProductOrderDetailActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above already rejects a repeat call.
    this.target = null;

    target.tv_cancel_order = null;
    target.tv_status = null;
    target.tv_time = null;
    target.ll_address = null;
    target.positionLl = null;
    target.tvName = null;
    target.tv_phone = null;
    target.tv_area = null;
    target.tv_address = null;
    target.positionTx = null;
    target.imgCover = null;
    target.tv_goods_name = null;
    target.tvPrice = null;
    target.tv_num = null;
    target.tv_order_amount = null;
    target.tv_order_number = null;
    target.tv_pay_type = null;
    target.tv_create_time = null;
    target.tv_pay = null;
    target.iv_address_right = null;
    target.view_line = null;
    target.view_pay_time = null;
    target.tv_pay_time = null;
    target.view_profit = null;
    target.tv_active_time = null;
    target.tv_profit_cycle = null;
    target.tv_profit_surplus = null;
    target.view_btn = null;
    target.ll_deal = null;
    target.tv_freeze_tg = null;
    target.tv_extract = null;
  }
}
