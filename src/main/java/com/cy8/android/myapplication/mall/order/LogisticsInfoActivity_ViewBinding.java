/*
 * Connects LogisticsInfoActivity's annotated fields to the views in its layout and routes clicks
 * on the courier row, the back button and the submit button to onViewClicked. The constructor
 * finds each required view by id and casts it to the field's type. It also keeps the three
 * clickable views so that unbind can detach their listeners. unbind then clears every bound field
 * and may run only once.
 */
package com.cy8.android.myapplication.mall.order;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

import rclayout.RCRelativeLayout;

public class LogisticsInfoActivity_ViewBinding implements Unbinder {
  private LogisticsInfoActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the two fields
   * below.
   */
  private View rcyExpressView;

  private View tvBackView;

  private View tvUpdataView;

  /**
   * Uses the activity window's decor view as the root in which every id is looked up.
   */
  public LogisticsInfoActivity_ViewBinding(LogisticsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsInfoActivity_ViewBinding(final LogisticsInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
    // This view is both a field and a click source, so it is looked up once and then cast, and its
    // reference is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.rcy_express, "field 'rcyExpress' and method 'onViewClicked'");
    target.rcyExpress = Utils.castView(view, R.id.rcy_express, "field 'rcyExpress'", RCRelativeLayout.class);
    rcyExpressView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked with
    // the clicked view, whose id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.rcyCode = Utils.findRequiredViewAsType(source, R.id.rcy_code, "field 'rcyCode'", RCRelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_updata, "field 'tvUpdata' and method 'onViewClicked'");
    target.tvUpdata = Utils.castView(view, R.id.tv_updata, "field 'tvUpdata'", TextView.class);
    tvUpdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_company = Utils.findRequiredViewAsType(source, R.id.rl_company, "field 'rl_company'", RelativeLayout.class);
    target.rcy_company = Utils.findRequiredViewAsType(source, R.id.rcy_company, "field 'rcy_company'", RecyclerView.class);
  }

  /**
   * Breaks the links between the activity and its views so they can be released.
   */
  @Override
  public void unbind() {
    LogisticsInfoActivity target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvContent = null;
    target.tvExpress = null;
    target.rcyExpress = null;
    target.etCode = null;
    target.rcyCode = null;
    target.recyclerView = null;
    target.tvBack = null;
    target.tvUpdata = null;
    target.rl_company = null;
    target.rcy_company = null;

    // Listeners are removed from the stored views, because the activity fields were already set to
    // null above.
    rcyExpressView.setOnClickListener(null);
    rcyExpressView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvUpdataView.setOnClickListener(null);
    tvUpdataView = null;
  }
}
