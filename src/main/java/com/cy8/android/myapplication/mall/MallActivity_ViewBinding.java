/*
 * Binds MallActivity's seven view fields to their ids and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, so it must run after the content
 * layout is set. The two-argument form accepts any root that holds every id.
 */
package com.cy8.android.myapplication.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MallActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. A null value here is what makes a second unbind throw.
   */
  private MallActivity target;

  public MallActivity_ViewBinding(MallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MallActivity_ViewBinding(MallActivity target, View source) {
    this.target = target;

    // Each id is required: a missing view, or a view of another type, stops binding with an error
    // that names the quoted field.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    MallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so the binding cannot be reused.
    this.target = null;

    target.ivSearch = null;
    target.iv_close = null;
    target.magicIndicator = null;
    target.viewpager = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_name = null;
  }
}
