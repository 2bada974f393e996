/*
 * Binds OrderDetailsActivity's annotated view fields to views in a layout and clears them again.
 * The constructor looks up each view by its resource id inside the source view, casts it to the
 * field's type and assigns it to the target. unbind sets each bound field back to null and drops
 * the target, so it may run only once per binding. Every lookup goes through ButterKnife's
 * required-view helpers, which throw if an id is absent from the layout or the view has the wrong
 * type; the text argument names the field in that error message.
 */
package com.cy8.android.myapplication.mall.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; null after unbind, which is how a second unbind is
   * detected.
   */
  private OrderDetailsActivity target;

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Finds every view within source and assigns it straight to the activity's package-visible
   * fields.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvDikouCount = Utils.findRequiredViewAsType(source, R.id.tv_dikou_count, "field 'tvDikouCount'", TextView.class);
    target.tvShijiMoney = Utils.findRequiredViewAsType(source, R.id.tv_shiji_money, "field 'tvShijiMoney'", TextView.class);
    target.tvOrderBianhao = Utils.findRequiredViewAsType(source, R.id.tv_order_bianhao, "field 'tvOrderBianhao'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvChuangjianTime = Utils.findRequiredViewAsType(source, R.id.tv_chuangjian_time, "field 'tvChuangjianTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.ll_deal = Utils.findRequiredViewAsType(source, R.id.ll_deal, "field 'll_deal'", LinearLayout.class);
    // The divider is bound without a cast because its field is a plain View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rl_dikou = Utils.findRequiredViewAsType(source, R.id.rl_dikou, "field 'rl_dikou'", RelativeLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvYunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'tvYunfei'", TextView.class);
    target.rlYunfei = Utils.findRequiredViewAsType(source, R.id.rl_yunfei, "field 'rlYunfei'", RelativeLayout.class);
    target.tvFahuoTime = Utils.findRequiredViewAsType(source, R.id.tv_fahuo_time, "field 'tvFahuoTime'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvCoinName = Utils.findRequiredViewAsType(source, R.id.tv_coin_name, "field 'tvCoinName'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // A second unbind throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first releases the activity even though the fields are cleared
    // afterwards.
    this.target = null;

    target.tvStatus = null;
    target.tvTime = null;
    target.imgGoods = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvCount = null;
    target.tvDikouCount = null;
    target.tvShijiMoney = null;
    target.tvOrderBianhao = null;
    target.tvCopy = null;
    target.tvChuangjianTime = null;
    target.tvPayTime = null;
    target.ll_deal = null;
    target.line = null;
    target.rl_dikou = null;
    target.tvUserName = null;
    target.tvAddress = null;
    target.tvYunfei = null;
    target.rlYunfei = null;
    target.tvFahuoTime = null;
    target.tvReason = null;
    target.tvCoinName = null;
  }
}
