/*
 * Renders a gift message row: the sender's avatar, the gift icon, the sender's name ("我" when it
 * is the local user), the gift title and the gift count.
 */
package com.cy8.android.myapplication.live.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.live.data.MsgChildData;
import com.example.common.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class GiftAdapter extends BaseQuickAdapter<MsgChildData, BaseViewHolder> {

  public GiftAdapter() {
    super(R.layout.item_gift);
  }

  @Override protected void convert(BaseViewHolder holder, MsgChildData item) {
    RoundedImageView iv_head=holder.getView(R.id.iv_head);
    ImageView iv_gift=holder.getView(R.id.iv_gift);

    GlideUtil.loadImageUser(mContext,item.user.avatar,iv_head);
    GlideUtil.loadImage(iv_gift,item.reward_item.icon,mContext);

    UserBean userBean = KsstoreSp.getUserBean();
    // The displayed name comes from item.user and the gift label from item.title, not from
    // reward_item.name.
    String name=item.user.name;
    if(userBean.getId()==item.user.id){
      name="我";
    }
    // The count is shown as a small "x" plus a bold number; for example, count 3 shows "x3". A
    // null Integer count is concatenated as "null".
    holder.setText(R.id.tv_name,name)
        .setText(R.id.tv_gift_name,item.title)
        .setText(R.id.tv_num, Html.fromHtml("<small>x</small>"+"<b>"+item.count+"</b>"));
  }
}
