package com.cy8.android.myapplication.bean;

/** One task of the task centre, with how often it is done today. */
public class TaskBean {
    private String name;
    private String icon;
    private String reward;
    private String intr;
    private String mark;
    private int frequency;
    private int done;

    public String getName() { return name; }
    public String getIcon() { return icon; }
    public String getReward() { return reward; }
    public String getIntr() { return intr; }
    public String getMark() { return mark; }
    public int getFrequency() { return frequency; }
    public int getDone() { return done; }
}
