/*
 * A serializable room record holding title, cover, the category both as a nested bean and as an
 * id, a restart flag, a status and the server time.
 */
package com.cy8.android.myapplication.live.data;

import java.io.Serializable;

public class LiveRoomCheckBean implements Serializable {

    public String title;
    public String cover;
    public LiveCategoryBean live_category;
    public int live_category_id;
    public boolean restart;
    public int status;
    public String server_time;
}
