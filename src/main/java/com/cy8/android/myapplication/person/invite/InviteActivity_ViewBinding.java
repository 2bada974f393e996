/*
 * Connects InviteActivity's annotated view fields to views in a layout and later releases them.
 * The one-argument constructor searches the activity window's decor view, which holds the content
 * layout; the two-argument form takes any root view. Each field is looked up by its id through
 * Utils.findRequiredViewAsType, which throws if the id is missing or the view has another type, so
 * every bound id must exist with a matching widget class in that layout. unbind clears the target
 * reference and every field, and may be called only once.
 */
package com.cy8.android.myapplication.person.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which marks the binding as cleared.
   */
  private InviteActivity target;

  /**
   * Uses the decor view, so this form works only after the activity's content view has been set.
   */
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The field name string in each lookup appears in the exception message when that view is
   * missing or has the wrong type.
   */
  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.target = target;

    // Fields are assigned straight on the target, so they must not be private in InviteActivity.
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_invite_code = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tv_invite_code'", TextView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.iv_create_poster = Utils.findRequiredViewAsType(source, R.id.iv_create_poster, "field 'iv_create_poster'", ImageView.class);
    target.iv_copy_url = Utils.findRequiredViewAsType(source, R.id.iv_copy_url, "field 'iv_copy_url'", ImageView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.tv_active_fans = Utils.findRequiredViewAsType(source, R.id.tv_active_fans, "field 'tv_active_fans'", TextView.class);
    target.tv_candy_reward_amount = Utils.findRequiredViewAsType(source, R.id.tv_candy_reward_amount, "field 'tv_candy_reward_amount'", TextView.class);
    target.tv_candy_team_amount = Utils.findRequiredViewAsType(source, R.id.tv_candy_team_amount, "field 'tv_candy_team_amount'", TextView.class);
    target.view_active_fans = Utils.findRequiredViewAsType(source, R.id.view_active_fans, "field 'view_active_fans'", LinearLayout.class);
    target.view_fans = Utils.findRequiredViewAsType(source, R.id.view_fans, "field 'view_fans'", LinearLayout.class);
    target.view_bottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'view_bottom'", LinearLayout.class);
    target.view_scroll = Utils.findRequiredViewAsType(source, R.id.view_scroll, "field 'view_scroll'", NestedScrollView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.tv_invite_ld = Utils.findRequiredViewAsType(source, R.id.tv_invite_ld, "field 'tv_invite_ld'", TextView.class);
    target.tv_user_ld = Utils.findRequiredViewAsType(source, R.id.tv_user_ld, "field 'tv_user_ld'", TextView.class);
    target.iv_go_deduction = Utils.findRequiredViewAsType(source, R.id.iv_go_deduction, "field 'iv_go_deduction'", ImageView.class);
    // iv_poster must be a RoundedImageView in the layout, not a plain ImageView, or the type check
    // fails.
    target.iv_poster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'iv_poster'", RoundedImageView.class);
    target.tv_turn_name = Utils.findRequiredViewAsType(source, R.id.tv_turn_name, "field 'tv_turn_name'", TextView.class);
    target.iv_go = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'iv_go'", ImageView.class);
    target.view_turntable = Utils.findRequiredViewAsType(source, R.id.view_turntable, "field 'view_turntable'", RelativeLayout.class);
  }

  /**
   * Drops all view references so the activity no longer holds views after release.
   */
  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind call throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the check above catches a repeat call.
    this.target = null;

    target.imgReturn = null;
    target.tvTitle = null;
    target.tv_invite_code = null;
    target.tv_copy = null;
    target.iv_create_poster = null;
    target.iv_copy_url = null;
    target.tv_fans = null;
    target.tv_active_fans = null;
    target.tv_candy_reward_amount = null;
    target.tv_candy_team_amount = null;
    target.view_active_fans = null;
    target.view_fans = null;
    target.view_bottom = null;
    target.view_scroll = null;
    target.tv_share = null;
    target.tv_invite_ld = null;
    target.tv_user_ld = null;
    target.iv_go_deduction = null;
    target.iv_poster = null;
    target.tv_turn_name = null;
    target.iv_go = null;
    target.view_turntable = null;
  }
}
