/*
 * The envelope for IM messages: a numeric type, a send-time string and a MsgChildData payload. It
 * is built by IMTools.getMsgData and IMTools.getC2CMsgData.
 */
package com.cy8.android.myapplication.live.data;

public class MsgData {

  public int type;
  public String send_time;
  public MsgChildData data;

}
