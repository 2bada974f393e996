/*
 * Assigns RevisePassWordActivity's annotated view fields from its layout and clears them later.
 * The one-argument constructor looks the views up from the activity window's decor view. The
 * two-argument constructor fills each field from the given source view. unbind nulls every field
 * and may be called once.
 */
package com.cy8.android.myapplication.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class RevisePassWordActivity_ViewBinding implements Unbinder {
  private RevisePassWordActivity target;

  /**
   * Uses the decor view as the search root, so the layout must already be set on the activity when
   * this runs.
   */
  public RevisePassWordActivity_ViewBinding(RevisePassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RevisePassWordActivity_ViewBinding(RevisePassWordActivity target, View source) {
    this.target = target;

    // The three divider lines are bound as plain View. The other fields use the AsType lookup,
    // which casts to the given class and fails if the id is missing or of another type.
    target.viewLineOld = Utils.findRequiredView(source, R.id.view_line_old, "field 'viewLineOld'");
    target.viewLineNew = Utils.findRequiredView(source, R.id.view_line_new, "field 'viewLineNew'");
    target.viewLineSure = Utils.findRequiredView(source, R.id.view_line_sure, "field 'viewLineSure'");
    target.tvForet = Utils.findRequiredViewAsType(source, R.id.tv_foret, "field 'tvForet'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    target.etOld = Utils.findRequiredViewAsType(source, R.id.et_old, "field 'etOld'", EditText.class);
    target.etNew = Utils.findRequiredViewAsType(source, R.id.et_new, "field 'etNew'", EditText.class);
    target.etSure = Utils.findRequiredViewAsType(source, R.id.et_sure, "field 'etSure'", EditText.class);
  }

  @Override
  public void unbind() {
    RevisePassWordActivity target = this.target;
    // A second unbind throws because target was already cleared. The binder drops its own
    // reference before nulling the activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLineOld = null;
    target.viewLineNew = null;
    target.viewLineSure = null;
    target.tvForet = null;
    target.btnSure = null;
    target.etOld = null;
    target.etNew = null;
    target.etSure = null;
  }
}
