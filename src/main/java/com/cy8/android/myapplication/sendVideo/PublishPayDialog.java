/*
 * Centered dialog that shows the publishing fee amount as text. The left button only dismisses it.
 * The right button dismisses it and calls the callback, which EditeVideoActivity uses to open the
 * pay-password dialog; setCallback must be called before the right button is tapped.
 */
package com.cy8.android.myapplication.sendVideo;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.base.core.ui.BaseCallback;
import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;

public class PublishPayDialog extends BaseDialog {

    BaseCallback callback;
    int amount;

    public PublishPayDialog(Context context, int amount) {
        super(context, Gravity.CENTER);
        this.amount = amount;
    }

    @Override
    protected void initView() {
        TextView tv_count = (TextView) findViewById(R.id.tv_count);
        TextView tv_left = (TextView) findViewById(R.id.tv_left);
        TextView tv_right = (TextView) findViewById(R.id.tv_right);

        tv_count.setText(amount+"");

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The argument 0 carries no value; the activity's callback ignores it.
                callback.response(0);
            }
        });


    }

    public void setCallback(BaseCallback callback) {
        this.callback = callback;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_publish_pay;
    }
}
