/*
 * Binds the indicator, add button and pager of MessageHomeFragment by id from the given root view,
 * and clears them on unbind.
 */
package com.cy8.android.myapplication.message;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MessageHomeFragment_ViewBinding implements Unbinder {
  private MessageHomeFragment target;

  @UiThread
  public MessageHomeFragment_ViewBinding(MessageHomeFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view is of another type.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageHomeFragment target = this.target;
    // Unbinding twice throws, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.img_add = null;
    target.vpHome = null;
  }
}
