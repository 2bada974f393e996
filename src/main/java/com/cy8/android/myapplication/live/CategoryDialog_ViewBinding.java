/*
 * Looks up CategoryDialog's close icon and recycler view by id and assigns them to its fields,
 * then clears them again on unbind. The one-argument constructor searches the dialog window's
 * decor view.
 */
package com.cy8.android.myapplication.live;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.example.common.widgets.MaxHeightRecyclerView;

public class CategoryDialog_ViewBinding implements Unbinder {
  private CategoryDialog target;

  public CategoryDialog_ViewBinding(CategoryDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CategoryDialog_ViewBinding(CategoryDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain both ids.
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", MaxHeightRecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryDialog target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.recycler_view = null;
  }
}
