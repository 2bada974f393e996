/*
 * Details of one live room: the host, the IM group id, timing strings, viewer and ticket counters,
 * the follow state, and three play addresses (FLV, RTMP and HLS).
 */
package com.cy8.android.myapplication.live.data;

import com.cy8.android.myapplication.mall.data.OrderUserBean;

public class LiveInfoBean {

    public int user_id;
    public String im_group_id;
    public String title;
    public String cover;
    public String start_time;
    public String server_time;
    public int view_num;
    public int ticket;
    public int status;
    public boolean is_follow;
    public OrderUserBean user;
    public OrderUserBean sender;
    public String play_flv_address;
    public String play_rtmp_address;
    public String play_hls_address;
}
