/*
 * Thin Log wrappers. String.valueOf lets a null message log as "null", and e and i use the fixed
 * tag.
 */
package com.example.common.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
