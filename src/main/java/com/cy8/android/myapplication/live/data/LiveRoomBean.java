/*
 * A serializable summary of a live room, bound by LiveListAdapter: IM group, title, cover, viewer
 * count and host user.
 */
package com.cy8.android.myapplication.live.data;

import com.cy8.android.myapplication.mall.data.OrderUserBean;

import java.io.Serializable;

public class LiveRoomBean implements Serializable {

  public int user_id;
  public String im_group_id;
  public String title;
  public String cover;
  public int view_num;
  public OrderUserBean user;
}
