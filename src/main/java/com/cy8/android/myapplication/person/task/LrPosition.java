/*
 * Holds string position keys as static, non-final fields, so any code can reassign them;
 * TaskListActivity hashes REWARD_POS together with the app key to build its task request id.
 */
package com.cy8.android.myapplication.person.task;

public class LrPosition {
    public static  String BANNER_POS = "20000007";
    public static  String LR_DATA_POS = "lr_data_pos";
    public static  String SPLASH_POS = "20000004";
    public static  String NATIVE_POS_IMAGE = "20000010";//图文
    public static  String NATIVE_POS_VIDEO_IMAGE = "20000005";//图文
    public static  String NATIVE_POS_VIDEO = "20000011";//视频
    public static  String REWARD_POS = "20000143";    //激励视频
    public static  String CONTENT_ALLIANCE_POS = "20000081";//内容联盟
    public static  String DRAW_EXPRESS_POS = "20000079";//模板渲染广告
    public static  String LR_FULL_SCREEN = "20000082";//全屏
}
