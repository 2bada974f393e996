package com.cy8.android.myapplication.bean;

/** Invite counts and rewards of the signed-in user. */
public class InviteCountBean {
    public String fans;
    public String activeFans;
    public String totalTg;
    public String teamTg;
    public String userLd;
    public String todayLd;
}
