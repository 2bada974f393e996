package com.cy8.android.myapplication.mall.data;

/** A top-level goods category; select is set on the client only. */
public class CategoryBean {
    private int id;
    private String name;
    private String banner_url;
    private boolean select;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getBanner_url() { return banner_url; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
