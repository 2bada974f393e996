package com.example.common.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Hands an order to the payment provider (mode 2: Alipay with the order string, otherwise WeChat Pay) and reports the outcome. */
public class PayUtils {
    private final Context context;

    private PayUtils(Context context) {
        this.context = context;
    }

    public static PayUtils getInstance(Context context) {
        return new PayUtils(context);
    }

    public void pay(int mode, CashCollectionBean bean) {
        int result = PayChannel.pay(context, mode, bean);
        new Handler(Looper.getMainLooper()).post(() -> {
            PayListenerUtils listeners = PayListenerUtils.getInstance(context);
            if (result == PayChannel.PAID) {
                listeners.notifySuccess();
            } else if (result == PayChannel.CANCELLED) {
                listeners.notifyCancel();
            } else {
                listeners.notifyError();
            }
        });
    }
}
