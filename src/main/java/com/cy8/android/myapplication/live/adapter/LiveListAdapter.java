/*
 * Renders one live-room card: cover image, host avatar, host name, viewer count and title. The
 * status label is set to the fixed text "直播中" ("live") for every item, whatever the room data
 * says.
 */
package com.cy8.android.myapplication.live.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.live.data.LiveRoomBean;
import com.example.common.utils.GlideUtil;

public class LiveListAdapter extends BaseQuickAdapter<LiveRoomBean, BaseViewHolder> {

  public LiveListAdapter() {
    super(R.layout.item_live_list);
  }

  @Override protected void convert(BaseViewHolder holder, LiveRoomBean item) {
    ImageView iv_poster=holder.getView(R.id.iv_poster);
    ImageView iv_head=holder.getView(R.id.iv_head);
    TextView tv_status=holder.getView(R.id.tv_status);
    GlideUtil.loadImagePlace(mContext,item.cover,iv_poster);
    GlideUtil.loadImagePlace(mContext,item.user.avatar,iv_head);
    tv_status.setText("直播中");

    // view_num is turned into a String before setText, because an int argument would pick the
    // overload that treats it as a string resource ID.
    holder.setText(R.id.tv_name,item.user.name)
        .setText(R.id.tv_num,item.view_num+"")
        .setText(R.id.tv_title,item.title);
  }
}
