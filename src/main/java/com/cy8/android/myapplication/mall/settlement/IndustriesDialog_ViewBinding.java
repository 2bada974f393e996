/*
 * Looks up the close icon, title and list views of an IndustriesDialog by id, in its window's
 * decor view or in a given root, and stores them in the dialog's fields. unbind nulls them once
 * and throws on a repeat call.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.example.common.widgets.MaxHeightRecyclerView;

public class IndustriesDialog_ViewBinding implements Unbinder {
  private IndustriesDialog target;

  public IndustriesDialog_ViewBinding(IndustriesDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public IndustriesDialog_ViewBinding(IndustriesDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the stated class, so
    // the dialog layout must hold all three views.
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", MaxHeightRecyclerView.class);
  }

  @Override
  public void unbind() {
    IndustriesDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.tvTitle = null;
    target.recycler_view = null;
  }
}
