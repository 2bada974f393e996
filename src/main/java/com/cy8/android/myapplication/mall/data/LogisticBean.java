package com.cy8.android.myapplication.mall.data;

/** One node of a logistics trace. */
public class LogisticBean {
    private String desc;
    private String time;

    public String getDesc() { return desc; }
    public String getTime() { return time; }
}
