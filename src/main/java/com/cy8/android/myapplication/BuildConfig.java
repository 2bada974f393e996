package com.cy8.android.myapplication;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.glcchain.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xst_release";
  public static final int VERSION_CODE = 234;
  public static final String VERSION_NAME = "2.3.4";
  public static final String BASE_URL = "https://www.backend.example/";
}
