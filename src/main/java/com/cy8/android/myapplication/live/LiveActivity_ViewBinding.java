/*
 * Looks up the live-streaming screen's views by resource id, stores them in the activity's fields,
 * and clears those fields again on unbind. The one-argument constructor hands off to the
 * two-argument one and uses the window's decor view as the search root, so it must run after the
 * activity's content view is set. Each lookup goes through Utils.findRequiredViewAsType, which
 * throws when a view is missing or has the wrong type. unbind works only once: it nulls target, so
 * a second call fails the null check and throws IllegalStateException.
 */
package com.cy8.android.myapplication.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, kept until unbind; null means the bindings are already cleared.
   */
  private LiveActivity target;

  public LiveActivity_ViewBinding(LiveActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public LiveActivity_ViewBinding(LiveActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the exception message when the view is missing
    // or of the wrong type.
    target.mPusherView = Utils.findRequiredViewAsType(source, R.id.anchor_video_view, "field 'mPusherView'", TXCloudVideoView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_switch_camera = Utils.findRequiredViewAsType(source, R.id.iv_switch_camera, "field 'iv_switch_camera'", ImageView.class);
    target.iv_poster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'iv_poster'", RoundedImageView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.tv_select_type = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tv_select_type'", TextView.class);
    target.tv_start_live = Utils.findRequiredViewAsType(source, R.id.tv_start_live, "field 'tv_start_live'", TextView.class);
    target.view_info = Utils.findRequiredViewAsType(source, R.id.view_info, "field 'view_info'", RelativeLayout.class);
    target.rv_barrage = Utils.findRequiredViewAsType(source, R.id.rv_barrage, "field 'rv_barrage'", RecyclerView.class);
    target.view_barrage = Utils.findRequiredViewAsType(source, R.id.view_barrage, "field 'view_barrage'", RelativeLayout.class);
    target.rv_gift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rv_gift'", RecyclerView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.iv_switch_camera_2 = Utils.findRequiredViewAsType(source, R.id.iv_switch_camera_2, "field 'iv_switch_camera_2'", ImageView.class);
    target.iv_live_close = Utils.findRequiredViewAsType(source, R.id.iv_live_close, "field 'iv_live_close'", ImageView.class);
    target.tv_watch_num = Utils.findRequiredViewAsType(source, R.id.tv_watch_num, "field 'tv_watch_num'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local and the field is nulled before the views are released, so
    // a repeated unbind hits the check instead of clearing an already cleared activity.
    LiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPusherView = null;
    target.iv_close = null;
    target.iv_switch_camera = null;
    target.iv_poster = null;
    target.et_title = null;
    target.tv_select_type = null;
    target.tv_start_live = null;
    target.view_info = null;
    target.rv_barrage = null;
    target.view_barrage = null;
    target.rv_gift = null;
    target.iv_head = null;
    target.iv_switch_camera_2 = null;
    target.iv_live_close = null;
    target.tv_watch_num = null;
  }
}
