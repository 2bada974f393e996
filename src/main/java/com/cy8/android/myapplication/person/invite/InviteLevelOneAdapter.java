/*
 * Fills each invite-record row with the avatar, name, join time, a masked phone number and the
 * contribution value, plus two optional level badges. A badge is hidden when its star rating is 0.
 * Otherwise its icon is picked by a drawable name built from the rating, and tapping it opens a
 * level dialog with the larger icon and the level name. convert calls getPhone for every row to
 * mask the number.
 */
package com.cy8.android.myapplication.person.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.base.core.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.InviteRecordBean;
import com.cy8.android.myapplication.person.dialog.ShowLevelDialog;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.ResourceMan;
import com.example.common.utils.TimeUtils;
import com.example.common.widgets.NoDoubleClickListener;

public class InviteLevelOneAdapter extends BaseQuickAdapter<InviteRecordBean, BaseViewHolder> {

 public InviteLevelOneAdapter() {
  super(R.layout.item_invite);
 }

 @Override
 protected void convert(BaseViewHolder helper, InviteRecordBean item) {
  GlideUtil.loadUserImage(helper.getView(R.id.img_head), item.getAvatar(), mContext);
  //会员等级
  RelativeLayout view_level = helper.getView(R.id.view_level);
  RelativeLayout view_dlevel = helper.getView(R.id.view_dlevel);

  ImageView iv_Level = helper.getView(R.id.iv_level);
  ImageView iv_dLevel = helper.getView(R.id.iv_dlevel);

  // A rating of 3, for example, resolves the drawable named ic_level_3 against R.drawable; a
  // rating of 0 has no icon, so the badge is hidden.
  if (item.getLevelStarrating() == 0) {
   view_level.setVisibility(View.GONE);
  }else {
   view_level.setVisibility(View.VISIBLE);
   iv_Level.setImageResource(ResourceMan.getResId("ic_level_"+item.getLevelStarrating(), R.drawable.class));
  }

  if (item.getMlevelStarrating() == 0){
   view_dlevel.setVisibility(View.GONE);
  }else {
   view_dlevel.setVisibility(View.VISIBLE);
   iv_dLevel.setImageResource(ResourceMan.getResId("ic_dlevel_" + item.getMlevelStarrating(), R.drawable.class));
  }

  // Listeners are reattached on every bind, so a recycled row's dialog reads the item it now shows
  // rather than an earlier one.
  view_level.setOnClickListener(new NoDoubleClickListener() {
   @Override
   public void onNoDoubleClick(View v) {

    ShowLevelDialog showLevelDialog = new ShowLevelDialog(mContext,1);
    showLevelDialog.show();
    showLevelDialog.setImg(ResourceMan.getResId("ic_level_big_"+item.getLevelStarrating(), R.drawable.class));
    showLevelDialog.setLevelTex(item.getLevelName());
   }
  });

  view_dlevel.setOnClickListener(new NoDoubleClickListener() {
   @Override
   public void onNoDoubleClick(View v) {
    ShowLevelDialog showLevelDialog = new ShowLevelDialog(mContext,1);
    showLevelDialog.show();

    showLevelDialog.setImg(ResourceMan.getResId("ic_dlevel_big_"+item.getMlevelStarrating(), R.drawable.class));
    showLevelDialog.setLevelTex(item.getMlevelName());
   }
  });

  helper.setText(R.id.tv_name, item.getName());
  helper.setText(R.id.tv_time, TimeUtils.string2String(item.getCreated_at(), "yyyy-MM-dd HH:mm"));
  helper.setText(R.id.tv_number, "手机号码：" + getPhone(item.getPhone()));
  helper.setText(R.id.tv_price, "贡献值：" + item.getPerformance());
 }

 public String getPhone(String phone) {
  if (EmptyUtils.isEmpty(phone)) {
   return "";
  }
  // Masks the middle four digits of an 11-digit run, so 12345678901 becomes 123****8901; a string
  // with no such run passes through unchanged.
  String p = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
  return p;
 }
}
