/*
 * Binds seven views of MainActivity's layout to its fields and clears them again. The one-argument
 * constructor uses the window's decor view as the search root, and each lookup is required and
 * typed. unbind nulls the same fields and may be called only once.
 */
package com.cy8.android.myapplication;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view only holds these views once the content layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.main_container = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'main_container'", FrameLayout.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.tv_live = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tv_live'", TextView.class);
    target.tv_mall = Utils.findRequiredViewAsType(source, R.id.tv_mall, "field 'tv_mall'", TextView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    target.fl_add = Utils.findRequiredViewAsType(source, R.id.fl_add, "field 'fl_add'", FrameLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_container = null;
    target.tv_home = null;
    target.tv_live = null;
    target.tv_mall = null;
    target.tvMy = null;
    target.fl_add = null;
    target.llBottom = null;
  }
}
