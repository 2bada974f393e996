// Stand-in for the Qiniu short-video demo module (com.qiniu.shortvideo.app): ConfigActivity's static recorder settings (list positions), passed as extras to VideoRecordActivity.
package com.qiniu.shortvideo.app.activity;

public class ConfigActivity {
    public static int PREVIEW_SIZE_RATIO_POS = 1;
    public static int PREVIEW_SIZE_LEVEL_POS = 3;
    public static int ENCODING_MODE_LEVEL_POS = 0;
    public static int ENCODING_SIZE_LEVEL_POS = 7;
    public static int ENCODING_BITRATE_LEVEL_POS = 2;
    public static int AUDIO_CHANNEL_NUM_POS = 0;
}
