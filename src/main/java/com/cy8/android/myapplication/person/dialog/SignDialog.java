/*
 * Shows a centered dialog with the task sign layout that ignores outside touches and closes itself
 * 1500 ms after initView runs.
 */
package com.cy8.android.myapplication.person.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;

public class SignDialog extends BaseDialog {


    public SignDialog(Context context) {
        super(context, Gravity.CENTER);
    }


    @Override
    protected boolean isMach(){
        return  true;
    }
    @Override
    protected int getContentView() {
        return R.layout.dialog_task_sign;
    }

    @Override
    protected void initView() {
        setCanceledOnTouchOutside(false);
        // Handler() binds to the calling thread's looper, so initView must run on a looper thread
        // such as the UI thread for the delayed dismiss to fire.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 1500);
    }
}
