/*
 * Assigns the dialog's six view fields by id from a source view and clears them again on unbind.
 * The one-argument constructor uses the dialog window's decor view as that source.
 * findRequiredViewAsType fails when an id is missing or the view has the wrong type.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShareStoreDialog_ViewBinding implements Unbinder {
  private ShareStoreDialog target;

  public ShareStoreDialog_ViewBinding(ShareStoreDialog target) {
    // Delegates here, so the window's decor view must already hold the inflated content.
    this(target, target.getWindow().getDecorView());
  }

  public ShareStoreDialog_ViewBinding(ShareStoreDialog target, View source) {
    this.target = target;

    target.iv_poster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'iv_poster'", RoundedImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_shop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'iv_shop'", RoundedImageView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.img_code = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'img_code'", ImageView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareStoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any second unbind call hits the guard above and
    // throws.
    this.target = null;

    target.iv_poster = null;
    target.iv_close = null;
    target.iv_shop = null;
    target.tv_store_name = null;
    target.img_code = null;
    target.tv_sure = null;
  }
}
