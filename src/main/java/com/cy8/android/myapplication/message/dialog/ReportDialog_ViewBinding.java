/*
 * Connects the dialog's two clickable views to its onViewClicked handler, and later disconnects
 * them. The two-argument constructor finds each required view, keeps a reference to it and
 * attaches a debouncing listener that forwards the clicked view. unbind clears target first, so it
 * may run only once.
 */
package com.cy8.android.myapplication.message.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class ReportDialog_ViewBinding implements Unbinder {
  private ReportDialog target;

  private View tvReport;
  private View tvCancel;

  public ReportDialog_ViewBinding(ReportDialog target) {
    // Views are looked up under the dialog window's decor view, so the dialog must already have a
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ReportDialog_ViewBinding(final ReportDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source, and the description names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    tvReport = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag, and null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes' hold on target.
    tvReport.setOnClickListener(null);
    tvReport = null;
    tvCancel.setOnClickListener(null);
    tvCancel = null;
  }
}
