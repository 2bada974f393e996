/*
 * Read-only holder of a currency and two balances, all strings, so any arithmetic must parse them
 * first.
 */
package com.cy8.android.myapplication.bean;

/** The user's wallet in one currency. */
public class WalletBean {
    private String currency;
    private String balance;
    private String trade_balance;

    public String getCurrency() { return currency; }
    public String getBalance() { return balance; }
    public String getTrade_balance() { return trade_balance; }
}
