/*
 * Binds the web view and progress bar of the customer-service screen to its fields and clears them
 * again in unbind.
 */
package com.cy8.android.myapplication.person;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class KefuActivity_ViewBinding implements Unbinder {
  private KefuActivity target;

  /**
   * Uses the activity window's decor view as the root to search when no root is given.
   */
  public KefuActivity_ViewBinding(KefuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KefuActivity_ViewBinding(KefuActivity target, View source) {
    this.target = target;

    target.mwebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mwebView'", WebView.class);
    target.pbBar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'pbBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    KefuActivity target = this.target;
    // Because target is nulled right after this check, a second unbind call throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mwebView = null;
    target.pbBar = null;
  }
}
