/*
 * Merchant record with name, logo, pictures, texts and its seckill goods. It is Serializable, and
 * its SeckillListBean items are Serializable too.
 */
package com.cy8.android.myapplication.mall.data;

import java.io.Serializable;
import java.util.List;

public class BusinessBean implements Serializable {
    public int id;
    public String details;
    public String intro;
    public String logo;
    public String name;
    public String pics;
    public String ongoing;
    public List<SeckillListBean> seckillgoods;
}
