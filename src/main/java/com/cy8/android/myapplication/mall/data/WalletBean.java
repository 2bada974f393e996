/*
 * Read-only wallet row with currency, icon, balance and yesterday's figure, the amounts kept as
 * the server's strings so none are rounded on the client.
 */
package com.cy8.android.myapplication.mall.data;

/** A wallet of one currency with yesterday's income. */
public class WalletBean {
    private String currency;
    private String icon;
    private String balance;
    private String yesterday;

    public String getCurrency() { return currency; }
    public String getIcon() { return icon; }
    public String getBalance() { return balance; }
    public String getYesterday() { return yesterday; }
}
