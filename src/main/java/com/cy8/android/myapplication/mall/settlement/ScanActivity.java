/*
 * Barcode scanning screen built on the ZXing embedded scanner. onCreate narrows the scan frame,
 * creates a CaptureManager over the bound DecoratedBarcodeView and starts decoding. The resume,
 * pause, destroy, save and permission callbacks are each forwarded to that manager so the camera
 * follows the activity's state.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class ScanActivity extends BaseActivity {
    @BindView(R.id.zxing_barcode_scanner)
    DecoratedBarcodeView scanner;
    private CaptureManager capture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The scanner field must be bound by the time super.onCreate returns, since it is read
        // right after.
        super.onCreate(savedInstanceState);

        BarcodeView barcodeView = scanner.findViewById(R.id.zxing_barcode_surface);
        // 0.16 of the view's size is left as margin around the framing rectangle, which sets the
        // size of the scan area.
        barcodeView.setMarginFraction(0.16f);

        capture = new CaptureManager(this, scanner);
        // Reads scan options from the launching intent and restores any state from the saved
        // bundle before decoding starts.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("扫一扫");
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded so the manager can act on the answer to its camera permission request.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets each key first, and only keys it does not consume reach the
        // default handling.
        return scanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_scan;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
