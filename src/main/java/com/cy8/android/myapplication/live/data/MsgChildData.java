/*
 * The payload inside a MsgData. Chat messages use desc and user, gift messages use title,
 * reward_item and count, and the remaining fields hold totals for a session. The boxed Integer and
 * Long fields stay null when a message omits them.
 */
package com.cy8.android.myapplication.live.data;

import com.cy8.android.myapplication.mall.data.OrderUserBean;

import java.io.Serializable;

public class MsgChildData implements Serializable{

  public String im_group_id;
  public String title;

  public MsgRewardItemData reward_item;
  public String desc;
  public OrderUserBean user;
  public Integer count;

  public String ticket;

  public String live_duration;
  public Integer max_view_num;
  public Integer view_num;
  public Long start_time;
  public Long end_time;
  public Integer end_status;
}
