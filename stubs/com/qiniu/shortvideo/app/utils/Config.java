// Stand-in for the Qiniu short-video demo module (com.qiniu.shortvideo.app): where recordings and edited videos are written.
package com.qiniu.shortvideo.app.utils;

import android.os.Environment;

public class Config {
    public static final String VIDEO_STORAGE_DIR = Environment.getExternalStorageDirectory() + "/ShortVideo/";
    public static final String RECORD_FILE_PATH = VIDEO_STORAGE_DIR + "record.mp4";
    public static final String EDITED_FILE_PATH = VIDEO_STORAGE_DIR + "edited.mp4";
}
