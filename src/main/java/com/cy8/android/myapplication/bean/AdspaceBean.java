package com.cy8.android.myapplication.bean;

/** An ad space, found by its alias. */
public class AdspaceBean {
    private int id;
    private String alias;

    public int getId() { return id; }
    public String getAlias() { return alias; }
}
