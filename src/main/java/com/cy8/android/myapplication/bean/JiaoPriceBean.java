package com.cy8.android.myapplication.bean;

/** One point of a price chart. */
public class JiaoPriceBean {
    private String date;

    public String getDate() { return date; }
}
