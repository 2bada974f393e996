/*
 * Callbacks that a screen registers with PayListenerUtils. Each of its notify methods calls the
 * matching one.
 */
package com.example.common.pay;

public interface PayResultListener {
    void onPaySuccess();

    void onPayError();

    void onPayCancel();
}
