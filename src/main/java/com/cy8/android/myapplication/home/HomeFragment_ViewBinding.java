/*
 * Connects HomeFragment's BindView fields to views in an inflated layout and clears them again, in
 * the form Butter Knife generates. The constructor looks up each view ID in the source view and
 * assigns the matching field. unbind nulls the same fields and may be called only once.
 */
package com.cy8.android.myapplication.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.widget.AttachView;
import com.cy8.android.myapplication.mall.view.RoundProgressBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each lookup goes through Butter Knife's Utils, which fails if the view is missing or, for the
   * typed lookups, is not of the given class. The three fields declared as plain View use the
   * untyped lookup.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ViewPager.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.view_mengban = Utils.findRequiredView(source, R.id.view_mengban, "field 'view_mengban'");
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.view_statu = Utils.findRequiredView(source, R.id.view_statu, "field 'view_statu'");
    target.imgZhibo = Utils.findRequiredViewAsType(source, R.id.img_zhibo, "field 'imgZhibo'", ImageView.class);
    target.imgFabu = Utils.findRequiredViewAsType(source, R.id.img_fabu, "field 'imgFabu'", ImageView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
    target.taskBar = Utils.findRequiredViewAsType(source, R.id.bar_task, "field 'taskBar'", RoundProgressBar.class);
    target.tv_task_count = Utils.findRequiredViewAsType(source, R.id.tv_task_count, "field 'tv_task_count'", TextView.class);
    target.view_task = Utils.findRequiredViewAsType(source, R.id.view_task, "field 'view_task'", LinearLayout.class);
    target.attachView = Utils.findRequiredViewAsType(source, R.id.view_attach, "field 'attachView'", AttachView.class);
    target.imgTobarMore = Utils.findRequiredViewAsType(source, R.id.img_tobar_more, "field 'imgTobarMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws because target has already been cleared; this enforces one unbind for
    // each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the fragment before it clears the fields, so the fragment
    // is not kept alive through the binding.
    this.target = null;

    target.indicator = null;
    target.imgSearch = null;
    target.vpHome = null;
    target.fl = null;
    target.view_mengban = null;
    target.viewTop = null;
    target.view_statu = null;
    target.imgZhibo = null;
    target.imgFabu = null;
    target.imgAdd = null;
    target.taskBar = null;
    target.tv_task_count = null;
    target.view_task = null;
    target.attachView = null;
    target.imgTobarMore = null;
  }
}
