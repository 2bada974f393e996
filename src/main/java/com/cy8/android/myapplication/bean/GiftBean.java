package com.cy8.android.myapplication.bean;

/** A gift that can be given to a video or a live room. */
public class GiftBean {
    private int id;
    private String name;
    private String icon;
    private String price;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getIcon() { return icon; }
    public String getPrice() { return price; }
}
