/*
 * The result of starting a broadcast: room identity and counters, the sender's profile, and the
 * push_address and stream_name for the stream.
 */
package com.cy8.android.myapplication.live.data;

import com.cy8.android.myapplication.mall.data.OrderUserBean;

public class StartLiveBean {

  public int user_id;
  public String im_group_id;
  public String title;
  public String cover;
  public int view_num;
  public int max_view_num;
  public int ticket;
  public int status;
  public OrderUserBean sender;
  public String push_address;
  public String stream_name;
}
