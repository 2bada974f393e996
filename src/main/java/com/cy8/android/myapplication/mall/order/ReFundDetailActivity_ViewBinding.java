/*
 * Connects each annotated field of ReFundDetailActivity to its view in the layout by id. It also
 * routes taps on tv_kefu, tv_back, tv_wuliu and tv_agin to the activity's onViewClicked through
 * debouncing listeners. The constructor does all binding at once, and unbind reverses it by
 * nulling the fields and removing the four listeners. Each view must exist with the expected type,
 * or binding fails at construction. An instance can be unbound only once.
 */
package com.cy8.android.myapplication.mall.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class ReFundDetailActivity_ViewBinding implements Unbinder {
  /**
   * This holds the activity until unbind; null marks the bindings as already cleared.
   */
  private ReFundDetailActivity target;

  /**
   * The four clickable views are kept so that unbind can detach their listeners after the
   * activity's fields have been nulled.
   */
  private View tvKefuView;
  private View tvBackView;
  private View tvWuliuView;
  private View tvAginView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  public ReFundDetailActivity_ViewBinding(ReFundDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReFundDetailActivity_ViewBinding(final ReFundDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not the given class. The
    // quoted field name only serves to describe that failure.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTotalBack = Utils.findRequiredViewAsType(source, R.id.tv_total_back, "field 'tvTotalBack'", TextView.class);
    target.tvDealStatus = Utils.findRequiredViewAsType(source, R.id.tv_deal_status, "field 'tvDealStatus'", TextView.class);
    target.llBohui = Utils.findRequiredViewAsType(source, R.id.ll_bohui, "field 'llBohui'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    View view;
    // For clickable ids the view is found once, then cast for the field. The same object gets the
    // listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    tvKefuView = view;
    // DebouncingOnClickListener filters rapid repeated taps before doClick forwards the tapped
    // view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wuliu, "field 'tvWuliu' and method 'onViewClicked'");
    target.tvWuliu = Utils.castView(view, R.id.tv_wuliu, "field 'tvWuliu'", TextView.class);
    tvWuliuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgGood = Utils.findRequiredViewAsType(source, R.id.img_good, "field 'imgGood'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodDetail = Utils.findRequiredViewAsType(source, R.id.tv_good_detail, "field 'tvGoodDetail'", TextView.class);
    target.tvAmountBack = Utils.findRequiredViewAsType(source, R.id.tv_amount_back, "field 'tvAmountBack'", TextView.class);
    target.tvNumBack = Utils.findRequiredViewAsType(source, R.id.tv_num_back, "field 'tvNumBack'", TextView.class);
    target.tvTimeBack = Utils.findRequiredViewAsType(source, R.id.tv_time_back, "field 'tvTimeBack'", TextView.class);
    target.tvReasonBack = Utils.findRequiredViewAsType(source, R.id.tv_reason_back, "field 'tvReasonBack'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    // line1 and line2 are declared as plain View, so no cast is needed.
    target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line_1, "field 'tvLine1'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line_2, "field 'tvLine2'", TextView.class);
    target.tvLine3 = Utils.findRequiredViewAsType(source, R.id.tv_line_3, "field 'tvLine3'", TextView.class);
    target.fl_back_reason = Utils.findRequiredViewAsType(source, R.id.fl_back_reason, "field 'fl_back_reason'", FrameLayout.class);
    target.ll_button = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
    // tv_agin is wired the same way as the other three clickable views, and its listener is
    // removed last in unbind.
    view = Utils.findRequiredView(source, R.id.tv_agin, "field 'tv_agin' and method 'onViewClicked'");
    target.tv_agin = Utils.castView(view, R.id.tv_agin, "field 'tv_agin'", TextView.class);
    tvAginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_back_reason = Utils.findRequiredViewAsType(source, R.id.tv_back_reason, "field 'tv_back_reason'", TextView.class);
    target.ll_refund_price = Utils.findRequiredViewAsType(source, R.id.ll_refund_price, "field 'll_refund_price'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReFundDetailActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so even the throw above marks this binding as spent.
    this.target = null;

    target.tvStatus = null;
    target.tvTime = null;
    target.tvTotalBack = null;
    target.tvDealStatus = null;
    target.llBohui = null;
    target.tvTips = null;
    target.llStatus = null;
    target.tvKefu = null;
    target.tvBack = null;
    target.tvWuliu = null;
    target.imgGood = null;
    target.tvGoodName = null;
    target.tvGoodDetail = null;
    target.tvAmountBack = null;
    target.tvNumBack = null;
    target.tvTimeBack = null;
    target.tvReasonBack = null;
    target.img1 = null;
    target.line1 = null;
    target.img2 = null;
    target.line2 = null;
    target.img3 = null;
    target.tvLine1 = null;
    target.tvLine2 = null;
    target.tvLine3 = null;
    target.fl_back_reason = null;
    target.ll_button = null;
    target.tv_agin = null;
    target.tv_reason = null;
    target.tv_back_reason = null;
    target.ll_refund_price = null;

    // Listeners are removed so the views stop calling back into the destroyed activity.
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvWuliuView.setOnClickListener(null);
    tvWuliuView = null;
    tvAginView.setOnClickListener(null);
    tvAginView = null;
  }
}
