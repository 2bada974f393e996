/*
 * Binds the invite dialog's banner pager and four text views to its fields by looking each one up
 * by id in a root view, and clears them again on unbind. The one-argument constructor searches the
 * dialog window's decor view. unbind may run only once, because it nulls the stored dialog and a
 * second call throws.
 */
package com.cy8.android.myapplication.person.invite;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.zhpan.bannerview.BannerViewPager;

public class InviteDialog_ViewBinding implements Unbinder {
  private InviteDialog target;

  public InviteDialog_ViewBinding(InviteDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteDialog_ViewBinding(InviteDialog target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.banner_poster, "field 'mViewPager'", BannerViewPager.class);
    target.tv_invite_code = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tv_invite_code'", TextView.class);
    target.tv_copy_code = Utils.findRequiredViewAsType(source, R.id.tv_copy_code, "field 'tv_copy_code'", TextView.class);
    target.tv_share_url = Utils.findRequiredViewAsType(source, R.id.tv_share_url, "field 'tv_share_url'", TextView.class);
    target.tv_save_poster = Utils.findRequiredViewAsType(source, R.id.tv_save_poster, "field 'tv_save_poster'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteDialog target = this.target;
    // A null target means unbind already ran, so a repeat call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tv_invite_code = null;
    target.tv_copy_code = null;
    target.tv_share_url = null;
    target.tv_save_poster = null;
  }
}
