/*
 * Seckill item with price, surplus and status. The package it sells is read from the JSON key
 * package into productPackage.
 */
package com.cy8.android.myapplication.mall.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SeckillListBean implements Serializable {
    public Integer id;
    public Integer tb_id;
    public String price;
    public Integer spu_id;
    /**
     * A Serializable holder needs Serializable nested fields, and ExcitationBean is one.
     */
    @SerializedName("package")
    public ExcitationBean productPackage;
    public Integer surplus;
    public Integer status;
    public Integer c_id;
}
