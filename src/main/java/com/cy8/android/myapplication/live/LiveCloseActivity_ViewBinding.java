/*
 * Binds the five views of the broadcast summary screen to LiveCloseActivity's fields and releases
 * them on unbind. Each lookup throws if its id is missing from the layout or has the wrong view
 * type. A second unbind throws IllegalStateException, because the first one clears target.
 */
package com.cy8.android.myapplication.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LiveCloseActivity_ViewBinding implements Unbinder {
  private LiveCloseActivity target;

  public LiveCloseActivity_ViewBinding(LiveCloseActivity target) {
    // The window's decor view is used as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LiveCloseActivity_ViewBinding(LiveCloseActivity target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
    target.tv_live_time = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tv_live_time'", TextView.class);
    target.tv_watch_num = Utils.findRequiredViewAsType(source, R.id.tv_watch_num, "field 'tv_watch_num'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveCloseActivity target = this.target;
    // This null check is what rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.iv_head = null;
    target.tv_reward = null;
    target.tv_live_time = null;
    target.tv_watch_num = null;
  }
}
