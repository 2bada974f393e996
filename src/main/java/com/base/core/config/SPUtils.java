/*
 * Wraps a SharedPreferences file by name. The file is looked up from BaseCore.app on every call
 * and never cached, so an instance can be built before BaseCore.app is set but can only be used
 * after.
 */
package com.base.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.base.core.ui.BaseCore;

/** A named SharedPreferences file; needs BaseCore.app. */
public class SPUtils {
    private final String spName;

    public SPUtils(String spName) {
        this.spName = spName;
    }

    private SharedPreferences sp() {
        return BaseCore.app.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply() writes to disk in the background, but the next read already sees the new value
        // in memory.
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /** A missing key gives "". */
    public String getString(String key) {
        return sp().getString(key, "");
    }

    public boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }
}
