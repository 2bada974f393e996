/*
 * Goods a user has placed in a shop: stock, num, status, sort, price and bd_cny as Strings, and
 * its spu. Serializable, as is ShopGoodsSpuBean.
 */
package com.cy8.android.myapplication.mall.data;

import java.io.Serializable;

public class ShopGoodsBean implements Serializable {
    public int id;
    public int sku_id;
    public int spu_id;
    public int stock;
    public int num;
    public int shop_spus;
    public int user_id;
    public ShopGoodsSpuBean spu;
    public int status;
    public String price;
    public String created_at;
    public String updated_at;
    public String bd_cny;
    public int sort;
}
