/*
 * User attached to an order: id, name, avatar and IM user id.
 */
package com.cy8.android.myapplication.mall.data;

import java.io.Serializable;

public class OrderUserBean implements Serializable {
    public int id;
    public String name;
    public String avatar;
    public String im_user_id;
}
