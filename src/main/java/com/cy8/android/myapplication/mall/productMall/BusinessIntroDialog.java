/*
 * Bottom-anchored dialog that shows a merchant's detail text. initView converts the text with
 * MarkDownUtils.getHtmlData and loads the result as HTML into a WebView, and the close icon
 * dismisses the dialog.
 */
package com.cy8.android.myapplication.mall.productMall;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.example.common.utils.MarkDownUtils;
import com.tencent.smtt.sdk.WebView;

public class BusinessIntroDialog extends BaseDialog {
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.product_spe_web)
    WebView productSpeWeb;
    private String txt;
    public BusinessIntroDialog(Context context, String txt) {
        super(context, Gravity.BOTTOM);
        this.txt = txt;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_business_intro;
    }

    @Override
    protected void initView() {
        iv_close.setOnClickListener(view->{
            dismiss();
        });
        // Scripts in the generated HTML run only with this setting enabled.
        productSpeWeb.getSettings().setJavaScriptEnabled(true);
        String text = MarkDownUtils.getHtmlData(txt);
        // No base URL is given. The "" + concatenation turns a null result into the text null
        // instead of passing null.
        productSpeWeb.loadDataWithBaseURL(null, "" + text, "text/html", "utf-8", null);
    }
}
