package com.example.common.pay;

/** The pay endpoint's answer: an Alipay order string, or empty for the other channel. */
public class CashCollectionBean {
    private String alipay_result;

    public String getAlipay_result() {
        return alipay_result;
    }
}
