/*
 * Binds ShareGoodsDialog's six view fields to views under the dialog's window, or under a given
 * root, and nulls them again on unbind(). Every lookup is required, so a missing id or a
 * mismatched view class throws during construction.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShareGoodsDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a second call then throws.
   */
  private ShareGoodsDialog target;

  public ShareGoodsDialog_ViewBinding(ShareGoodsDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set when
    // this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ShareGoodsDialog_ViewBinding(ShareGoodsDialog target, View source) {
    this.target = target;

    target.iv_poster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'iv_poster'", RoundedImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.img_code = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'img_code'", ImageView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareGoodsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_poster = null;
    target.iv_close = null;
    target.tv_price = null;
    target.tv_store_name = null;
    target.img_code = null;
    target.tv_sure = null;
  }
}
