/*
 * Shows a centered dialog whose receive button opens a follow-up screen chosen by the status
 * passed in. Status 1 opens RealNameActivity, status 2 opens SettlementActivity with a null
 * argument, and the close button dismisses the dialog.
 */
package com.cy8.android.myapplication.mall;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.settlement.SettlementActivity;
import com.cy8.android.myapplication.person.RealNameActivity;

public class ProductReceiveDialog extends BaseDialog {

    @BindView(R.id.iv_receive)
    ImageView iv_receive;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    private int status;

    public ProductReceiveDialog(Context context, int status) {
        super(context, Gravity.CENTER);
        this.status = status;
    }

    @Override
    protected void initView() {
        iv_close.setOnClickListener(view -> dismiss());
        iv_receive.setOnClickListener(view -> {
            // Any status other than 1 or 2 makes the receive tap do nothing. In every case the
            // dialog stays open after the tap, since only the close button calls dismiss.
            if (status == 1) {
                RealNameActivity.start(context);
            } else if (status == 2) {
                SettlementActivity.start(context,null);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_product_receive;
    }
}
