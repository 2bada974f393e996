package com.example.common.utils;

public class ResourceMan {
    /** Id of the static field named name in an R inner class (e.g. R.drawable.class), 0 if absent. */
    public static int getResId(String name, Class<?> rClass) {
        try {
            return rClass.getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
