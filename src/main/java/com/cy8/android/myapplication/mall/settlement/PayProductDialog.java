/*
 * Bottom-anchored payment prompt that shows a price and a pay button. Tapping pay calls the
 * OnClick callback and then dismisses, while the close icon only dismisses.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;

public class PayProductDialog extends BaseDialog {

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_pay)
    TextView tv_pay;


    private OnClick onClick;

    /**
     * Must be set before the pay button is tapped, since the pay listener calls onClick without a
     * null check.
     */
    public void setOnClick(OnClick onClick) {
        this.onClick=onClick;
    }

    public PayProductDialog(Context context) {
        super(context, Gravity.BOTTOM);
    }

    @Override
    protected void initView() {
         iv_close.setOnClickListener(v -> dismiss());
         tv_pay.setOnClickListener(v -> {
             onClick.onClick();
             dismiss();
         });
    }


    /**
     * Takes the price as ready-made text and writes it to the bound view, so the caller does any
     * formatting and must call this after the views are bound.
     */
    public void setPrice(String price){
        tv_price.setText(price);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_pay_product;
    }

    @Override
    protected boolean isMach() {
        return true;
    }


    public interface OnClick {
        void onClick();
    }
}
