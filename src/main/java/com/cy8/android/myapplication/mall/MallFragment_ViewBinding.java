/*
 * Binds MallFragment's seven view fields from a given root view and clears them on unbind. Unlike
 * MallActivity_ViewBinding, it has only the constructor that takes a root, so the caller must pass
 * the fragment's inflated view.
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

public class MallFragment_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind, so a second unbind throws.
   */
  private MallFragment target;

  public MallFragment_ViewBinding(MallFragment target, View source) {
    this.target = target;

    // Every lookup is required, so fragment_mall must keep all seven ids. iv_close is bound even
    // though the fragment only hides it.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    MallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes unbind single-use before any field is touched.
    this.target = null;

    target.ivSearch = null;
    target.magicIndicator = null;
    target.viewpager = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_name = null;
    target.iv_close = null;
  }
}
