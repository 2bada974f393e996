/*
 * Assigns a WorksListAdapter's imgCove and tvZan fields from views found by id under a given root
 * view, and sets them back to null on unbind. The target reference is cleared when unbinding, so a
 * binding can be undone only once.
 */
package com.cy8.android.myapplication.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class PersonVideoListFragment$WorksListAdapter_ViewBinding implements Unbinder {
  private PersonVideoListFragment.WorksListAdapter target;

  @UiThread
  public PersonVideoListFragment$WorksListAdapter_ViewBinding(
      PersonVideoListFragment.WorksListAdapter target, View source) {
    this.target = target;

    target.imgCove = Utils.findRequiredViewAsType(source, R.id.img_cove, "field 'imgCove'", ImageView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonVideoListFragment.WorksListAdapter target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCove = null;
    target.tvZan = null;
  }
}
