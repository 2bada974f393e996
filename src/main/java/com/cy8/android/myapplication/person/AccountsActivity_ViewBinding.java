/*
 * Looks up each view of AccountsActivity by its id and stores it in the matching field, then
 * clears those fields on unbind. The one-argument constructor uses the activity window's decor
 * view as the search root, while the other takes any root view. Every lookup is required and
 * typed, so an absent id or a view of another class fails during binding. No click listeners are
 * set here; the activity attaches its own in initListener.
 */
package com.cy8.android.myapplication.person;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AccountsActivity_ViewBinding implements Unbinder {
  private AccountsActivity target;

  public AccountsActivity_ViewBinding(AccountsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountsActivity_ViewBinding(AccountsActivity target, View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    // rlNum is bound as a TextView, matching its field type in the activity.
    target.rlNum = Utils.findRequiredViewAsType(source, R.id.rl_num, "field 'rlNum'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rlDenglu = Utils.findRequiredViewAsType(source, R.id.rl_denglu, "field 'rlDenglu'", RelativeLayout.class);
    target.rlZhifu = Utils.findRequiredViewAsType(source, R.id.rl_zhifu, "field 'rlZhifu'", RelativeLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.rlSex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    target.tvAutograph = Utils.findRequiredViewAsType(source, R.id.tv_autograph, "field 'tvAutograph'", TextView.class);
    target.rlAutograph = Utils.findRequiredViewAsType(source, R.id.rl_autograph, "field 'rlAutograph'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AccountsActivity target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set to null so the activity stops referencing its views after unbind.
    target.imgHead = null;
    target.tvName = null;
    target.rlName = null;
    target.rlNum = null;
    target.tvNum = null;
    target.rlDenglu = null;
    target.rlZhifu = null;
    target.tvSex = null;
    target.rlSex = null;
    target.tvAutograph = null;
    target.rlAutograph = null;
  }
}
