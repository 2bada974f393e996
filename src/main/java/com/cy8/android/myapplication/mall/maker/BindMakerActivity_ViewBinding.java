/*
 * Links BindMakerActivity to its views by looking up et_code and bt_next by id and assigning them
 * to the activity's fields. unbind clears those fields again.
 */
package com.cy8.android.myapplication.mall.maker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class BindMakerActivity_ViewBinding implements Unbinder {
  private BindMakerActivity target;

  /**
   * Searches from the window's decor view, so the content layout must already be set, or the
   * required lookups fail.
   */
  public BindMakerActivity_ViewBinding(BindMakerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindMakerActivity_ViewBinding(BindMakerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the requested
    // type. The quoted field name is used in that error message.
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.bt_next = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'bt_next'", Button.class);
  }

  @Override
  public void unbind() {
    BindMakerActivity target = this.target;
    // Nulling target makes unbind one-shot; a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_code = null;
    target.bt_next = null;
  }
}
