/*
 * Forwards page load progress to a callback, and on a file request starts the chooser intent for a
 * result. The host activity must pass its onActivityResult here so the chosen files reach the
 * page.
 */
package com.cy8.android.myapplication.comon.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.base.core.ui.BaseCallback;

/** Chrome client of the customer-service page: reports load progress and lets the page pick a file. */
public class UdeskWebChromeClient extends WebChromeClient {
    private static final int CHOOSE_FILE = 0x3e9;
    private final Activity activity;
    private final BaseCallback<Integer> progress;
    private ValueCallback<Uri[]> fileCallback;

    public UdeskWebChromeClient(Activity activity, BaseCallback<Integer> progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (progress != null) progress.response(newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // Keeps the page's callback until the result comes back; a second request before then
        // replaces it.
        fileCallback = callback;
        activity.startActivityForResult(params.createIntent(), CHOOSE_FILE);
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, and the null check stops a result from being delivered
        // twice. parseResult gives null on cancel, which ends the pick for the page.
        if (requestCode != CHOOSE_FILE || fileCallback == null) return;
        fileCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
        fileCallback = null;
    }
}
