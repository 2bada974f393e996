/*
 * Plain holder for one chat message: type, time, avatar, text, image and an isOwn flag.
 */
package com.cy8.android.myapplication.message.data;

public class IMMessageBean {
    public int type;
    public long time;
    public String headStr;//用户头像地址头像
    public String msgStr;//消息内容
    public String imgStr;
    public boolean isOwn;

}
