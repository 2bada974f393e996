/*
 * Shows a page passed through intent extras in a WebView under the title bar. The static starter
 * packs the url and title; initUi titles the bar and enables JavaScript and DOM storage, then
 * initData loads the extra as a URL or as inline HTML. The back key walks the page history before
 * leaving, and onDestroy releases the WebView.
 */
package com.base.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.base.core.R;

/** Shows a web page (or an HTML string) under a title. */
public class WebActivity extends BaseActivity {
    private WebView webView;

    public static void startToWEBActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Starting from a non-Activity context, such as the application, requires a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.core_activity_web;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.core_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain client keeps link navigation inside this view.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        if (url == null) return;
        if (url.startsWith("http") || url.startsWith("file:")) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
