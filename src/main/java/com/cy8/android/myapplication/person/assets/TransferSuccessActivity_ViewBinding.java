/*
 * Connects TransferSuccessActivity's three text views to ids tv_count, tv_typename and tv_name,
 * searching the decor view when no view is given. unbind nulls them and the target, and throws
 * IllegalStateException if called again.
 */
package com.cy8.android.myapplication.person.assets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class TransferSuccessActivity_ViewBinding implements Unbinder {
  private TransferSuccessActivity target;

  public TransferSuccessActivity_ViewBinding(TransferSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransferSuccessActivity_ViewBinding(TransferSuccessActivity target, View source) {
    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTypename = Utils.findRequiredViewAsType(source, R.id.tv_typename, "field 'tvTypename'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.tvTypename = null;
    target.tvName = null;
  }
}
