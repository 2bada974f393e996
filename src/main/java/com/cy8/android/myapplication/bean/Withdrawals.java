package com.cy8.android.myapplication.bean;

/** A withdrawal request as the server recorded it (the app reads nothing of it). */
public class Withdrawals {
}
