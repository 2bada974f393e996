/*
 * Links BindSuccessActivity to its single view by looking up tv_look in the view tree and storing
 * it in the activity's field. unbind clears the field.
 */
package com.cy8.android.myapplication.mall.maker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class BindSuccessActivity_ViewBinding implements Unbinder {
  private BindSuccessActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  public BindSuccessActivity_ViewBinding(BindSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindSuccessActivity_ViewBinding(BindSuccessActivity target, View source) {
    this.target = target;

    target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);
  }

  @Override
  public void unbind() {
    BindSuccessActivity target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_look = null;
  }
}
