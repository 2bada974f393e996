package com.cy8.android.myapplication.mall.data;

import java.util.List;

/** A shop card of the shop list with a few of its goods. */
public class ShopListBean {
    private int user_id;
    private String name;
    private String intro;
    private String avatar;
    private int sales_volume;
    private List<StoreSpuBean> spus;

    public int getUser_id() { return user_id; }
    public String getName() { return name; }
    public String getIntro() { return intro; }
    public String getAvatar() { return avatar; }
    public int getSales_volume() { return sales_volume; }
    public List<StoreSpuBean> getSpus() { return spus; }
}
