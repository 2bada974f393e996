/*
 * Read-only record of one wallet entry; amount and created_at stay strings for display.
 */
package com.cy8.android.myapplication.bean;

/** One wallet record: action 1 income, 2 expense. */
public class WalletStreamBean {
    private String currency;
    private String title;
    /**
     * An unset action reads 0, which matches neither code in the class comment.
     */
    private int action;
    private String amount;
    private String icon;
    private String created_at;

    public String getCurrency() { return currency; }
    public String getTitle() { return title; }
    public int getAction() { return action; }
    public String getAmount() { return amount; }
    public String getIcon() { return icon; }
    public String getCreated_at() { return created_at; }
}
