/*
 * Centered confirmation dialog with an info text and two buttons whose labels the caller sets.
 * "Give up" only closes it, and "continue" runs the caller's OnClick and then closes it.
 */
package com.cy8.android.myapplication.live;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;

public class LiveTipDialog extends BaseDialog {
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_continue)
    TextView tv_continue;
    @BindView(R.id.tv_give_up)
    TextView tv_give_up;

    public interface OnClick{
        public void onClick();
    }

    private OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public LiveTipDialog(Context context) {
        super(context, Gravity.CENTER);
    }

    @Override
    protected void initView() {

        tv_give_up.setOnClickListener(v -> dismiss());

        // With no OnClick set, "continue" does nothing and the dialog stays open. Otherwise the
        // callback runs before dismiss.
        tv_continue.setOnClickListener(v -> {
            if (onClick==null)return;
            onClick.onClick();
            dismiss();
        });
    }

    public void setInfoTxt(String info) {
        tv_info.setText(info);
    }

    public void setGiveUpTxt(String giveUp) {
        tv_give_up.setText(giveUp);
    }

    public void setContinueTxt(String continueTxt) {
        tv_continue.setText(continueTxt);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_live_tip;
    }

    @Override
    protected boolean isMach() {
        return true;
    }
}
