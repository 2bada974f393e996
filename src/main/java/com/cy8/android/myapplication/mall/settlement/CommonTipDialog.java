/*
 * Centred two-button prompt. The three text setters write into views assigned in initView, so they
 * need initView to have run first.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;

/** A centred question with a give-up and a continue button; continue runs the OnClick. */
public class CommonTipDialog extends BaseDialog {
    /**
     * Optional, and read only at click time, so it can be set before or after the dialog is shown.
     */
    private OnClick onClick;
    private TextView tv_info, tv_give_up, tv_continue;

    public CommonTipDialog(Activity activity) {
        super(activity, Gravity.CENTER);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_common_tip;
    }

    @Override
    protected void initView() {
        tv_info = findViewById(R.id.tv_info);
        tv_give_up = findViewById(R.id.tv_give_up);
        tv_continue = findViewById(R.id.tv_continue);
        tv_give_up.setOnClickListener(v -> dismiss());
        tv_continue.setOnClickListener(v -> {
            // Dismisses first, so the dialog is already closing when the callback runs; with no
            // callback set, the button just closes it.
            dismiss();
            if (onClick != null) onClick.onClick();
        });
    }

    public void setInfoTxt(String text) {
        tv_info.setText(text);
    }

    public void setGiveUpTxt(String text) {
        tv_give_up.setText(text);
    }

    public void setContinueTxt(String text) {
        tv_continue.setText(text);
    }

    public interface OnClick {
        void onClick();
    }
}
