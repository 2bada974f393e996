/*
 * Links MakerPayDialog to its views by finding the price text, both payment rows, both status
 * icons and the confirm button by id and assigning them to the dialog's fields. unbind clears all
 * of them again.
 */
package com.cy8.android.myapplication.mall.maker;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class MakerPayDialog_ViewBinding implements Unbinder {
  private MakerPayDialog target;

  public MakerPayDialog_ViewBinding(MakerPayDialog target) {
    // Uses the dialog window's decor view, so the dialog's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public MakerPayDialog_ViewBinding(MakerPayDialog target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view type throws, and the quoted field
    // name appears in that error.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.viewWechat = Utils.findRequiredViewAsType(source, R.id.view_wechat, "field 'viewWechat'", RelativeLayout.class);
    target.viewAli = Utils.findRequiredViewAsType(source, R.id.view_ali, "field 'viewAli'", RelativeLayout.class);
    target.ivWechatStatus = Utils.findRequiredViewAsType(source, R.id.iv_wechat_status, "field 'ivWechatStatus'", ImageView.class);
    target.ivAliStatus = Utils.findRequiredViewAsType(source, R.id.iv_ali_status, "field 'ivAliStatus'", ImageView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
  }

  @Override
  public void unbind() {
    MakerPayDialog target = this.target;
    // target is nulled below, so a second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the dialog's references to its views once bindings are released.
    target.tv_price = null;
    target.viewWechat = null;
    target.viewAli = null;
    target.ivWechatStatus = null;
    target.ivAliStatus = null;
    target.tv_sure = null;
  }
}
