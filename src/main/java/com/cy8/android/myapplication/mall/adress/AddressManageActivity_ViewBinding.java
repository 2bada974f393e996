/*
 * Binds AddressManageActivity's view fields to the views with matching ids in its layout and sends
 * clicks on the add-address text to onViewClicked through a debouncing click listener. The
 * one-argument constructor uses the window's decor view as the root. unbind clears the fields and
 * the listener, and a second call throws.
 */
package com.cy8.android.myapplication.mall.adress;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddressManageActivity_ViewBinding implements Unbinder {
  private AddressManageActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View view7f090512;

  public AddressManageActivity_ViewBinding(AddressManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is not found under source.
    target.btNew = Utils.findRequiredViewAsType(source, R.id.bt_new, "field 'btNew'", LinearLayout.class);
    target.base_smart = Utils.findRequiredViewAsType(source, R.id.base_smart, "field 'base_smart'", SmartRefreshLayout.class);
    target.base_list = Utils.findRequiredViewAsType(source, R.id.base_list, "field 'base_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'onViewClicked'");
    view7f090512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressManageActivity target = this.target;
    // The cleared target marks an earlier unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btNew = null;
    target.base_smart = null;
    target.base_list = null;

    view7f090512.setOnClickListener(null);
    view7f090512 = null;
  }
}
