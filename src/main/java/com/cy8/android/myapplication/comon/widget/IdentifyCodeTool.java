package com.cy8.android.myapplication.comon.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/** Counts a "get code" button down for 60 s after a code was sent; it can't be tapped meanwhile. */
public class IdentifyCodeTool {

    public static void startTime(TextView view) {
        view.setEnabled(false);
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
                view.setText("重新获取");
            }
        }.start();
    }
}
