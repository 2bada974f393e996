/*
 * Wires WindowLogisticActivity's three view fields to views found by id under a root view, and
 * clears them again on unbind. Each lookup fails at once if the id is absent or the view has
 * another type. So the layout ids and the field types must stay in step with the activity.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class WindowLogisticActivity_ViewBinding implements Unbinder {
  private WindowLogisticActivity target;

  @UiThread
  public WindowLogisticActivity_ViewBinding(WindowLogisticActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WindowLogisticActivity_ViewBinding(WindowLogisticActivity target, View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.logisticList = Utils.findRequiredViewAsType(source, R.id.logistic_list, "field 'logisticList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WindowLogisticActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvNumber = null;
    target.tvStyle = null;
    target.logisticList = null;
  }
}
