/*
 * One merchant order payment record: its spu order, pay price and type, receipt time, status and
 * close_seconds.
 */
package com.cy8.android.myapplication.mall.data;

public class ProfitRecordBean {
    public int id;
    public int merchant_id;
    public String order_no;
    public SpuOrderBean spu_order;
    public String pay_price;
    public String pay_type;
    public String receipt_at;
    public String tg;
    public int status;
    public int close_seconds;
}
