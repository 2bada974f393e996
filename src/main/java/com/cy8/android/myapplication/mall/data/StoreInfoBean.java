/*
 * Holds a store profile: id, name, intro, logo, pictures, sales volume and goods count. The
 * creation time is kept both as a full timestamp and as a date-only string.
 */
package com.cy8.android.myapplication.mall.data;

public class StoreInfoBean {
    /**
     * id : 12
     * sales_volume : 78
     * created_at : 2021-12-13 15:10:17
     * intro:个人简介
     * <p>
     * created_time : 2021-12-13
     * goods_num:商品数量
     */


    public int id;
    public String intro;
    public String name;
    public String logo;
    public String pics;
    public int sales_volume;
    public String created_at;
    public String created_time;
    public int goods_num;
}
