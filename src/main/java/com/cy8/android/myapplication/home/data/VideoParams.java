package com.cy8.android.myapplication.home.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** The query a video list was loaded with (getVideo's params), handed on to VideoDetailActivity. */
public class VideoParams implements Serializable {
    public final HashMap<String, Object> params;

    public VideoParams(Map<String, Object> params) {
        this.params = new HashMap<>(params);
    }
}
