/*
 * Looks up each view of AboutHtActivity by its id, stores it in the matching field, and clears
 * those fields again on unbind. The one-argument constructor searches the activity window's decor
 * view, while the two-argument form searches the given root. Every lookup is required and typed,
 * so an absent id or a view of another class fails during binding rather than later.
 */
package com.cy8.android.myapplication.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class AboutHtActivity_ViewBinding implements Unbinder {
  private AboutHtActivity target;

  public AboutHtActivity_ViewBinding(AboutHtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutHtActivity_ViewBinding(AboutHtActivity target, View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBanben = Utils.findRequiredViewAsType(source, R.id.tv_banben, "field 'tvBanben'", TextView.class);
    target.rlBanben = Utils.findRequiredViewAsType(source, R.id.rl_banben, "field 'rlBanben'", RelativeLayout.class);
    target.rl_hauncun = Utils.findRequiredViewAsType(source, R.id.rl_hauncun, "field 'rl_hauncun'", RelativeLayout.class);
    target.tv_huancun = Utils.findRequiredViewAsType(source, R.id.tv_huancun, "field 'tv_huancun'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutHtActivity target = this.target;
    // unbind may run only once: target is cleared on the first call, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the activity no longer refers to its views after unbind.
    target.imgHead = null;
    target.tvName = null;
    target.tvBanben = null;
    target.rlBanben = null;
    target.rl_hauncun = null;
    target.tv_huancun = null;
  }
}
