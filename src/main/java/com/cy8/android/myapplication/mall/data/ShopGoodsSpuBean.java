/*
 * Spu data: id, name, a list of picture strings, a String price and details.
 */
package com.cy8.android.myapplication.mall.data;

import java.io.Serializable;
import java.util.List;

public class ShopGoodsSpuBean implements Serializable{
    public int id;
    public String name;
    public List<String> pics;
    public String price;
    public String details;
}
