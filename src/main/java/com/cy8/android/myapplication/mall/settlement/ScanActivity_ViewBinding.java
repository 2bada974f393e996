/*
 * Binds the DecoratedBarcodeView with id zxing_barcode_scanner into ScanActivity's scanner field,
 * searching the decor view by default. unbind nulls the field, and a second unbind throws.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    // The lookup throws if the layout lacks this id or holds another view class under it.
    target.scanner = Utils.findRequiredViewAsType(source, R.id.zxing_barcode_scanner, "field 'scanner'", DecoratedBarcodeView.class);
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanner = null;
  }
}
