/*
 * Detail form of a seckill goods entry: the full goods detail in spus, plus startSecs, endSecs and
 * purchased.
 */
package com.cy8.android.myapplication.mall.data;

public class SecGoodsDetailBean {
    public int id;
    public int tb_id;
    public String price;
    public int spu_id;
    public GoodsDetailBean spus;
    public int status;
    public int sku_id;
    public int startSecs;
    public int endSecs;
    public double purchased;
}
