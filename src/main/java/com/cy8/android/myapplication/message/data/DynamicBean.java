/*
 * Serializable data holder for one posted dynamic item: its author, images, text, audit status,
 * like and comment counts, and timestamps, plus a showMore flag kept for display only.
 */
package com.cy8.android.myapplication.message.data;

import com.cy8.android.myapplication.mall.data.OrderUserBean;

import java.io.Serializable;
import java.util.List;

public class DynamicBean implements Serializable {

    public int id;
    public OrderUserBean user;
    public int type;
    public List<String> images;
    public String content;
    public int audit_status;
    public int user_id;
    public boolean is_like;
    public int like_num;
    public int comment_num;
    public String created_at;
    public String format_created_at;

    public boolean showMore;//是否在展开状态

}
