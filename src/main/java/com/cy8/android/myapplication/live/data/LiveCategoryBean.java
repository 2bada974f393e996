/*
 * A serializable category with a numeric id and a display name. It is shown by LiveCategoryAdapter
 * and nested in LiveRoomCheckBean.
 */
package com.cy8.android.myapplication.live.data;

import java.io.Serializable;

public class LiveCategoryBean implements Serializable{
  /**
   * id : 2
   * name : 分类2
   */

  public int id;
  public String name;
}
