/*
 * Holds one product-variant entry with its shop, product and variant ids, a text price, the num
 * and surplus counts, and the nested product.
 */
package com.cy8.android.myapplication.mall.data;

public class UpGoodsDetailBean {

    /**
     * id : 34
     * shop_spus : 45
     * spu_id : 45
     * sku_id : 36
     * price : 88.98
     * num : 495
     * surplus : 5
     */


    public int id;
    public int shop_spus;
    public int spu_id;
    public int sku_id;
    public String price;
    public int num;
    public int surplus;
    public ShopGoodsSpuBean spu;
}
