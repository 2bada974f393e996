/*
 * Binds BaocunDialog's save row and cancel text from the dialog window's decor view, or from a
 * given view, and nulls both fields on unbind.
 */
package com.cy8.android.myapplication.mall;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class BaocunDialog_ViewBinding implements Unbinder {
  private BaocunDialog target;

  public BaocunDialog_ViewBinding(BaocunDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaocunDialog_ViewBinding(BaocunDialog target, View source) {
    this.target = target;

    target.rlSave = Utils.findRequiredViewAsType(source, R.id.rl_save, "field 'rlSave'", RelativeLayout.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
  }

  @Override
  public void unbind() {
    BaocunDialog target = this.target;
    // Calling unbind a second time throws, because the target reference is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSave = null;
    target.tvCancle = null;
  }
}
