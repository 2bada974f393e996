/*
 * Wires MainSearchActivity's annotated view fields and its click handler: each view is looked up
 * by id in the given root, assigned to the matching field, and clicks on the delete, clear, cancel
 * and scan views are routed to onViewClicked. The views that carry listeners are kept in fields so
 * unbind can detach them, and unbind clears every field and may run only once.
 */
package com.cy8.android.myapplication.home.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainSearchActivity_ViewBinding implements Unbinder {
  private MainSearchActivity target;

  private View imgDeleteView;
  private View imgClearView;
  private View tvCancleView;
  private View flScanView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set; every
   * lookup here is required and fails if the id is missing.
   */
  public MainSearchActivity_ViewBinding(MainSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainSearchActivity_ViewBinding(final MainSearchActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and appears in the error if the view is
    // absent or of the wrong type.
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", NestedScrollView.class);
    target.vp_result = Utils.findRequiredViewAsType(source, R.id.vp_result, "field 'vp_result'", ViewPager.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    target.lineFlow = Utils.findRequiredViewAsType(source, R.id.lineFlow, "field 'lineFlow'", MyLineFlow.class);
    target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    // Cancel and scan have no field in the activity, only a click handler, so only this object
    // keeps their views.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_scan, "method 'onViewClicked'");
    flScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainSearchActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDelete = null;
    target.llHistory = null;
    target.vp_result = null;
    target.edtSearch = null;
    target.imgClear = null;
    target.tvExpand = null;
    target.lineFlow = null;
    target.ll_result = null;
    target.indicator = null;

    // Listeners are removed so the views no longer hold a reference to the activity through the
    // click callbacks.
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    flScanView.setOnClickListener(null);
    flScanView = null;
  }
}
