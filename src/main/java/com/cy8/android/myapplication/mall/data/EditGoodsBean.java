/*
 * Shop goods entry pairing stock with its spu and sku objects and their ids.
 */
package com.cy8.android.myapplication.mall.data;

public class EditGoodsBean {
    public int id;
    public int spu_id;
    public int stock;
    public ShopGoodsSpuBean spu;
    public ShopGoodsSkuBean skus;
    public int sku_id;
}
