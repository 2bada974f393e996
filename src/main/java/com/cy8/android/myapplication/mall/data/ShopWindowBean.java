/*
 * Shop summary: name, logo, pictures and shop status, int counts of goods per state from wait_send
 * through after_sales, and profit totals as Strings.
 */
package com.cy8.android.myapplication.mall.data;

public class ShopWindowBean {
    public int package_id;

    public String shopname;

    public String logo;

    public String pics;

    public int wait_send;

    public int wait_receipt;

    public int wait_up;

    public int uping;

    public int finished;

    public int sell_out;

    public int recycle;

    public int after_sales;

    public int shopstatus;

    public String all_profit;

    public String wait_profit;

    public String profit;

}
