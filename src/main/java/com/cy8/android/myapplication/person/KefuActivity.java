/*
 * Online customer-service screen that shows a chat web page in a WebView. initUi configures the
 * WebView settings, and initListener makes the title bar's back area step back through web history
 * before it closes the screen. initData hands downloads to other apps, installs a chrome client
 * whose progress callback drives the progress bar, and then loads the fixed url. Activity results
 * are passed on to that chrome client.
 */
package com.cy8.android.myapplication.person;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.widget.UdeskWebChromeClient;
import com.example.common.tool.NoDoubleClickListener;

/**
 * 客服
 */
public class KefuActivity extends BaseActivity {

    /**
     * Fixed address of the chat page that initData loads.
     */
    public static final String url = "https://YOUR_ACCOUNT_ID.s4.udesk.cn/im_client/?web_plugin_id=YOUR_WEB_PLUGIN_ID";

    @BindView(R.id.webview)
    WebView mwebView;
    @BindView(R.id.pb_bar)
    ProgressBar pbBar;

    /**
     * Held as a field so onActivityResult can forward results to it; it is assigned in initData.
     */
    UdeskWebChromeClient client;

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("在线客服");
        // Lets the web view take focus from a touch, so fields on the page can receive typing.
        mwebView.requestFocusFromTouch();
        //滚动条
        mwebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        //滚动条
        mwebView.setScrollbarFadingEnabled(false);
        //web页面设置
        WebSettings webSettings = mwebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A wide viewport combined with overview mode lays the page out at its viewport width and
        // then zooms out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);//设置页面是否支持缩放
        webSettings.setBuiltInZoomControls(true);//设置页面是否可以用打开缩放机制或者悬浮框
        webSettings.supportMultipleWindows();
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //web默认编码方式
        webSettings.setDefaultTextEncodingName("UTF-8");
        // setDisplayZoomControls exists only from API 11, hence the check; it hides the on-screen
        // zoom buttons while pinch zoom stays on.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }
        webSettings.setLoadsImagesAutomatically(true);
        //启用html5的DOM存储
        webSettings.setDomStorageEnabled(true);
    }

    @Override
    public void initListener() {
        base_title.rlLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Goes back one page while web history exists, and closes the screen only when no
                // page is left to return to.
                if(mwebView.canGoBack()){
                    mwebView.goBack();
                }else{
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Sends the hardware back key through the same click handler, so both back paths behave
        // identically.
        base_title.rlLeft.performClick();
    }

    @Override
    public void initData() {
        //下载交给外部应用处理
        mwebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The download URL goes to whatever app handles ACTION_VIEW; if no app can handle
                // it, the exception is caught and nothing else happens.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app can open this download.
                }
            }
        });
        //回调
         client = new UdeskWebChromeClient(mActivity, new BaseCallback<Integer>() {
            @Override
            public void response(Integer progress) {
                // A value from 1 to 99 shows the bar and sets it, so 40 gives a visible bar at 40;
                // exactly 100 hides the bar and reveals the web view; 0 changes nothing.
                if(progress > 0 && progress < 100){
                    if(View.GONE == pbBar.getVisibility()){
                        pbBar.setVisibility(View.VISIBLE);
                    }
                    //更新进度条
                    pbBar.setProgress(progress);
                }else if(progress == 100){
                    pbBar.setVisibility(View.GONE);
                    mwebView.setVisibility(View.VISIBLE);
                }
            }
        });
        mwebView.setWebChromeClient(client);
        mwebView.loadUrl(url);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the chrome client after the base class has handled them.
        client.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_kefu;
    }
}
