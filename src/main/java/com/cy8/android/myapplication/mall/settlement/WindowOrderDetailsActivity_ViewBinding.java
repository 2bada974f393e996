/*
 * Wires the twenty-five view fields of WindowOrderDetailsActivity to views found by id under a
 * root view, and unbind clears the same fields. Every lookup is required: a missing id or a view
 * of the wrong type makes binding fail straight away. The layout set on the activity must
 * therefore contain each id with a matching view type. The constructor must run before the
 * activity reads any of these fields, and the fields are null again after unbind.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class WindowOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which lets a second unbind be
   * detected.
   */
  private WindowOrderDetailsActivity target;

  @UiThread
  public WindowOrderDetailsActivity_ViewBinding(WindowOrderDetailsActivity target) {
    // This one-argument form binds against the activity's decor view, so the content layout must
    // be in place before it is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WindowOrderDetailsActivity_ViewBinding(WindowOrderDetailsActivity target, View source) {
    this.target = target;

    // The string argument names the field in the error message when the lookup fails, so a failed
    // bind points at the field by name.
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
    // line is declared as a plain View, so it is looked up without any type check, unlike the
    // other fields.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rl_dikou = Utils.findRequiredViewAsType(source, R.id.rl_dikou, "field 'rl_dikou'", RelativeLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvYunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'tvYunfei'", TextView.class);
    target.rlYunfei = Utils.findRequiredViewAsType(source, R.id.rl_yunfei, "field 'rlYunfei'", RelativeLayout.class);
    target.tvFahuoTime = Utils.findRequiredViewAsType(source, R.id.tv_fahuo_time, "field 'tvFahuoTime'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvCoinName = Utils.findRequiredViewAsType(source, R.id.tv_coin_name, "field 'tvCoinName'", TextView.class);
    // view_user must be a RelativeLayout and iv_user_head a RoundedImageView to match the field
    // types. initUi later makes view_user visible.
    target.view_user = Utils.findRequiredViewAsType(source, R.id.view_user, "field 'view_user'", RelativeLayout.class);
    target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_user_head'", RoundedImageView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WindowOrderDetailsActivity target = this.target;
    // Calling unbind twice throws rather than quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is reset here. A field added to one list must be added
    // to the other, or the activity keeps a reference to that view after unbind.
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
    target.view_user = null;
    target.iv_user_head = null;
    target.tv_store_name = null;
  }
}
