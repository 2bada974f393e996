package com.cy8.android.myapplication.bean;

/** Today's tasks: how many there are and how many are done. */
public class TaskCountBean {
    public Integer total;
    public int complete;
}
