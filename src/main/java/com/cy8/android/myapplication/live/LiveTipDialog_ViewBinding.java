/*
 * Binds the three TextViews of a LiveTipDialog to the dialog's fields, and clears them again on
 * unbind.
 */
package com.cy8.android.myapplication.live;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class LiveTipDialog_ViewBinding implements Unbinder {
  private LiveTipDialog target;

  public LiveTipDialog_ViewBinding(LiveTipDialog target) {
    // The dialog window's decor view is the lookup root, so all three IDs are searched across the
    // whole dialog content.
    this(target, target.getWindow().getDecorView());
  }

  public LiveTipDialog_ViewBinding(LiveTipDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or is not a TextView, so
    // a layout change breaks the dialog at construction.
    target.tv_give_up = Utils.findRequiredViewAsType(source, R.id.tv_give_up, "field 'tv_give_up'", TextView.class);
    target.tv_continue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tv_continue'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveTipDialog target = this.target;
    // A second unbind on the same binding throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_give_up = null;
    target.tv_continue = null;
    target.tv_info = null;
  }
}
