package com.cy8.android.myapplication.mall.data;

/** A sub-category shown as a tile. */
public class CategoryChildBean {
    private int id;
    private String name;
    private String pic_url;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getPic_url() { return pic_url; }
}
