/*
 * Holds one stock change record: shop, product and variant ids, amount, action code, user id and
 * the nested product.
 */
package com.cy8.android.myapplication.mall.data;

public class StockRecordBean {

    /**
     * id : 1
     * shop_spus : 1
     * spu_id : 1
     * sku_id : 0
     * stock : 1
     * action : 1
     * user_id : 1
     * created_at : 1638417870
     * updated_at : 1638698885
     * spu : {"name":"62BEDF290899EA9329CEDDEBEB038320","img_big":"1","deleted_at":"1638698885"}
     */

    public int id;
    public int shop_spus;
    public int spu_id;
    public int sku_id;
    public int stock;
    public int action;
    public int user_id;
    /**
     * Both timestamps are typed String, so numeric values such as 1638417870 are kept as text.
     */
    public String created_at;
    public String updated_at;
    public ShopGoodsSpuBean spu;
}
