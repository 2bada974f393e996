/*
 * A serializable gift item. GiftAdapter loads its icon as an image, and price and currency are
 * kept as strings.
 */
package com.cy8.android.myapplication.live.data;

import java.io.Serializable;

public class MsgRewardItemData implements Serializable {

  public int id;
  public String icon;
  public String name;
  public String price;
  public String currency;
}
