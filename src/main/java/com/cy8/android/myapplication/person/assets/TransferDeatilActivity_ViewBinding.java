/*
 * Connects TransferDeatilActivity's views to its layout: each id is found in the given view, or
 * the decor view for the one-argument constructor, cast and stored in its field. et comes from id
 * et_tans_detail, and tvUser and tvYue are TwoTextview whose tv_top and tv_bottom the activity
 * fills. unbind nulls every field and the target; a second call throws IllegalStateException.
 */
package com.cy8.android.myapplication.person.assets;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.example.common.widgets.TwoTextview;
import com.makeramen.roundedimageview.RoundedImageView;

public class TransferDeatilActivity_ViewBinding implements Unbinder {
  private TransferDeatilActivity target;

  public TransferDeatilActivity_ViewBinding(TransferDeatilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransferDeatilActivity_ViewBinding(TransferDeatilActivity target, View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TwoTextview.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et_tans_detail, "field 'et'", EditText.class);
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TwoTextview.class);
    target.bt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'bt'", Button.class);
    target.img_type = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'img_type'", ImageView.class);
  }

  @Override
  public void unbind() {
    TransferDeatilActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvUser = null;
    target.et = null;
    target.tvYue = null;
    target.bt = null;
    target.img_type = null;
  }
}
