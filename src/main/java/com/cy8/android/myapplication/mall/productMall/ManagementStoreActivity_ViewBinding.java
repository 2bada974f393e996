/*
 * Binds the close icon, title text, tab indicator and pager of ManagementStoreActivity by id, from
 * the window's decor view unless a source is given; each lookup fails if the view is missing or
 * has another type. unbind nulls the four fields after clearing the target, so calling it twice
 * throws IllegalStateException.
 */
package com.cy8.android.myapplication.mall.productMall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ManagementStoreActivity_ViewBinding implements Unbinder {
  private ManagementStoreActivity target;

  /**
   * Reads the decor view, so setContentView must already have run.
   */
  public ManagementStoreActivity_ViewBinding(ManagementStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManagementStoreActivity_ViewBinding(ManagementStoreActivity target, View source) {
    this.target = target;

    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ManagementStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.tvName = null;
    target.tabs = null;
    target.vpOrder = null;
  }
}
