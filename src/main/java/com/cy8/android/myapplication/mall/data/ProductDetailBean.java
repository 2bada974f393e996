/*
 * Detail of one package order: payment type, price and texts, timestamps, express data, the
 * ordered package, the receiving address and logistics entries, plus pledge, cycle and countdown
 * values.
 */
package com.cy8.android.myapplication.mall.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetailBean {
    public String pay_type;
    public String payStr;
    public String payPriceStr;
    public Integer id;
    public Integer user_id;
    public Integer package_id;
    public String order_no;
    public Integer status;
    public String pay_price;
    public String created_at;
    public String takeeffect_at;
    public String send_at;
    public String paid_at;
    public String express_no;
    public String express_name;
    /**
     * package is a reserved word in Java, so SerializedName maps that JSON key to productPackage.
     */
    @SerializedName("package")
    public ExcitationBean productPackage;
    public OrderBean.ReceivingAddressBean receiving_address;
    public String orderStatus;
    public Integer logisticsStatus;
    public List<LogisticBean> logistics;
    public String total_price;
    public double pledge;
    public Integer run_cycle;
    public Integer countdown;
    public Integer surplus;
}
