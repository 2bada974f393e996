package com.cy8.android.myapplication.home.cache;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/** The feed's preload queue: the video urls bound near the screen, with their positions. */
public class PreloadManager {
    private static PreloadManager instance;
    private final Map<String, Integer> tasks = new LinkedHashMap<>();

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) instance = new PreloadManager();
        return instance;
    }

    public synchronized void addPreloadTask(String url, int position) {
        if (url != null) tasks.put(url, position);
    }

    public synchronized void removePreloadTask(String url) {
        tasks.remove(url);
    }
}
