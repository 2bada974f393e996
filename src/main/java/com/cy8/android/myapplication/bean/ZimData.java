package com.cy8.android.myapplication.bean;

/** A face-verification session opened by api/face/senior. */
public class ZimData {
    private String bizId;
    private String zimId;

    public String getBizId() { return bizId; }
    public String getZimId() { return zimId; }
}
