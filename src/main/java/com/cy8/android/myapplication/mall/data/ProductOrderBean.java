/*
 * Row data for a package order: status code and text, pay price, output, cycles and express data.
 */
package com.cy8.android.myapplication.mall.data;

import com.google.gson.annotations.SerializedName;

public class ProductOrderBean {
    public Integer id;
    public Integer status;
    public String status_str;
    public String pay_price;
    /**
     * Reads the JSON key package, which cannot be used as a Java field name.
     */
    @SerializedName("package")
    public ExcitationBean productPackage;
    public Integer package_id;
    public Integer task_cycle;
    public Integer run_cycle;
    public Integer logisticsStatus;
    public String output;
    public String created_at;
    public String express_no;
    public String express_name;
}
