/*
 * Package group summary: id, name, picture, simul_quantity and hold counts.
 */
package com.cy8.android.myapplication.mall.data;

public class ProductGroupBean {
    public int id;
    public String name;
    public String pics;
    public int simul_quantity;
    public int hold;
}
