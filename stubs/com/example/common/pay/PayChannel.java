// Stand-in for the payment providers (Alipay and WeChat Pay SDKs): no payment is made; every order comes back cancelled (unpaid).
package com.example.common.pay;

import android.content.Context;

public class PayChannel {
    public static final int PAID = 0;
    public static final int FAILED = 1;
    public static final int CANCELLED = 2;

    /** mode 2: Alipay with bean.getAlipay_result(); other modes: WeChat Pay. */
    public static int pay(Context context, int mode, CashCollectionBean bean) {
        return CANCELLED;
    }
}
