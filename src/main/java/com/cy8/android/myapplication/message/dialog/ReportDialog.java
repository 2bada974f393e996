/*
 * Report dialog built on BaseDialog. It passes Gravity.BOTTOM to the base constructor and supplies
 * the dialog_report layout. ButterKnife's @OnClick wires its two buttons to one handler, which
 * either just closes the dialog or shows a toast and then closes it.
 */
package com.cy8.android.myapplication.message.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.hjq.toast.ToastUtils;

public class ReportDialog extends BaseDialog {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public ReportDialog(Context context) {
        super(context, Gravity.BOTTOM);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_report;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected boolean isMach() {
        return true;
    }


    /**
     * Both ids route here and the switch on the view id picks the action; any other id falls
     * through with no effect.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_report:
                // Reporting does nothing beyond this toast, and the dialog closes on either
                // button.
                ToastUtils.show("举报成功");
                dismiss();
                break;
        }
    }
}
