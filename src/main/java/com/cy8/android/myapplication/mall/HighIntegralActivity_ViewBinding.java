/*
 * Connects the activity's back image and title text fields to the views with those ids in the
 * loaded layout, and clears them again on unbind.
 */
package com.cy8.android.myapplication.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class HighIntegralActivity_ViewBinding implements Unbinder {
  private HighIntegralActivity target;

  public HighIntegralActivity_ViewBinding(HighIntegralActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public HighIntegralActivity_ViewBinding(HighIntegralActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class fails here
    // rather than later.
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HighIntegralActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReturn = null;
    target.tvTitle = null;
  }
}
