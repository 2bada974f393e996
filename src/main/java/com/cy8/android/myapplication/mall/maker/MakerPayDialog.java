/*
 * Bottom dialog for choosing WeChat or Alipay and confirming. payType starts as wxpay. Tapping the
 * other row switches payType and swaps the check and uncheck icons. Tapping the row already chosen
 * returns early. The confirm button starts BindSuccessActivity with the dialog's context.
 */
package com.cy8.android.myapplication.mall.maker;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;

public class MakerPayDialog extends BaseDialog {
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.view_wechat)
    RelativeLayout viewWechat;
    @BindView(R.id.view_ali)
    RelativeLayout viewAli;
    @BindView(R.id.iv_wechat_status)
    ImageView ivWechatStatus;
    @BindView(R.id.iv_ali_status)
    ImageView ivAliStatus;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    /**
     * Only the values wxpay and alipay are ever assigned here, and the initial value matches the
     * WeChat row being chosen.
     */
    private String payType = "wxpay";

    public MakerPayDialog(Context context) {
        super(context, Gravity.BOTTOM);
    }


    @Override
    protected void initView() {
        viewAli.setOnClickListener(view -> {
            // The early return skips redrawing icons when Alipay is already chosen.
            if (payType.equals("alipay")) {
                return;
            }
            payType = "alipay";
            ivAliStatus.setImageResource(R.drawable.ic_address_check);
            ivWechatStatus.setImageResource(R.drawable.ic_address_uncheck);
        });
        viewWechat.setOnClickListener(view -> {
            if (payType.equals("wxpay")) {
                return;
            }
            payType = "wxpay";
            ivWechatStatus.setImageResource(R.drawable.ic_address_check);
            ivAliStatus.setImageResource(R.drawable.ic_address_uncheck);
        });
        tv_sure.setOnClickListener(view -> {
            // Starts the next screen without dismissing this dialog or passing payType.
            BindSuccessActivity.start(context);
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_maker_pay;
    }

    @Override
    protected boolean isMach() {
        return true;
    }
}
