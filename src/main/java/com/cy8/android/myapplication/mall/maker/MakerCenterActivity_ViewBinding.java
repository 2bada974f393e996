/*
 * Links MakerCenterActivity to its view by finding bottom_navigation by id and assigning it to the
 * activity's field. unbind clears that field again.
 */
package com.cy8.android.myapplication.mall.maker;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class MakerCenterActivity_ViewBinding implements Unbinder {
  private MakerCenterActivity target;

  public MakerCenterActivity_ViewBinding(MakerCenterActivity target) {
    // The decor view is the search root, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MakerCenterActivity_ViewBinding(MakerCenterActivity target, View source) {
    this.target = target;

    target.bottom_navigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottom_navigation'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MakerCenterActivity target = this.target;
    // Calling unbind twice reaches this throw, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_navigation = null;
  }
}
