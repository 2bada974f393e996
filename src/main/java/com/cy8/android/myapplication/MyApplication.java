package com.cy8.android.myapplication;

import android.app.Application;

import com.base.core.ui.BaseCore;

/** The application: hands its context to the base library. */
public class MyApplication extends Application {
    /** App id of the IM service (IMTools.initImConfig). */
    public static int imSdkId = 1400000000;
    /** App key of the rewarded-ad service (TaskListActivity's watch-ad task). */
    public static String AD_APP_KEY = "ad-app-key";

    @Override
    public void onCreate() {
        super.onCreate();
        BaseCore.app = this;
    }
}
