/*
 * Seckill goods entry with a String price, a status, a double schedule and its spu object.
 */
package com.cy8.android.myapplication.mall.data;

public class SecGoodsBean {
    public int id;
    public int tb_id;
    public String price;
    public int spu_id;
    public ShopGoodsSpuBean spus;
    public int status;
    public int sku_id;
    public double schedule;
}
