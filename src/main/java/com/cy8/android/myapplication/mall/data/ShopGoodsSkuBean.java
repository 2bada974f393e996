/*
 * Sku data holding only its spu id and a String price.
 */
package com.cy8.android.myapplication.mall.data;

public class ShopGoodsSkuBean {
    public int spu_id;
    public String price;
}
