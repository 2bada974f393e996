/*
 * Looks up each bound view of ApplyForRefundActivity under a root view and stores it in the
 * matching field. Taps on the reason row and on the next button are routed to onViewClicked.
 * unbind clears the fields and detaches both listeners.
 */
package com.cy8.android.myapplication.mall.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class ApplyForRefundActivity_ViewBinding implements Unbinder {
  private ApplyForRefundActivity target;

  /**
   * The two clickable views are held here so unbind can remove their listeners.
   */
  private View view7f090418;

  private View view7f0900e3;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public ApplyForRefundActivity_ViewBinding(ApplyForRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyForRefundActivity_ViewBinding(final ApplyForRefundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field from the description string.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_reason, "field 'rlReason' and method 'onViewClicked'");
    target.rlReason = Utils.castView(view, R.id.rl_reason, "field 'rlReason'", RelativeLayout.class);
    view7f090418 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgPrice = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'imgPrice'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.imgPassCard = Utils.findRequiredViewAsType(source, R.id.img_pass_card, "field 'imgPassCard'", ImageView.class);
    target.tvPassCard = Utils.findRequiredViewAsType(source, R.id.tv_pass_card, "field 'tvPassCard'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", EditText.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_img, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view7f0900e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    ApplyForRefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.tvName = null;
    target.tvContent = null;
    target.rlReason = null;
    target.imgPrice = null;
    target.tvPrice = null;
    target.tvAdd = null;
    target.imgPassCard = null;
    target.tvPassCard = null;
    target.tvFreight = null;
    target.etExplain = null;
    target.tvReason = null;
    target.recyclerView = null;
    target.btnNext = null;
    target.tv_num = null;

    // Listeners are removed so the views no longer reference the activity after unbinding.
    view7f090418.setOnClickListener(null);
    view7f090418 = null;
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
  }
}
