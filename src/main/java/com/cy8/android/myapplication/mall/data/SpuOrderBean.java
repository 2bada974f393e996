/*
 * Holds one ordered product: its name, picture, quantity, order id and chosen attributes.
 */
package com.cy8.android.myapplication.mall.data;

import java.util.List;

public class SpuOrderBean {
    public String spu_name;
    public String spu_pic;
    public int num;
    public int order_id;
    public List<SpuOrderAttrsBean> attrs;
}
