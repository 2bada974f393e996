/*
 * Renders each chat message as one TextView: the sender's name in yellow followed by the message
 * text. Once the view is laid out, it picks a rounded background according to how many lines the
 * text wraps to.
 */
package com.cy8.android.myapplication.live.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.live.data.MsgChildData;

public class BarrageAdapter extends BaseQuickAdapter<MsgChildData, BaseViewHolder> {

  public BarrageAdapter() {
    super(R.layout.item_barrage);
  }

  @Override protected void convert(BaseViewHolder holder, MsgChildData item) {
    TextView tv_barrage=holder.getView(R.id.tv_barrage);
    UserBean userBean = KsstoreSp.getUserBean();
    String name=item.user.name+":";
    // When the stored local user is the sender, the label becomes "我:" ("me:") instead of the
    // sender's name.
    if(userBean.getId()==item.user.id){
      name="我:";
    }
    // Both parts are HTML-escaped before Html.fromHtml, so markup typed by users shows as literal
    // text. String.valueOf makes a null desc appear as "null".
    tv_barrage.setText(Html.fromHtml("<font color='#FFD500'>"+TextUtils.htmlEncode(name)+"</font>"+TextUtils.htmlEncode(String.valueOf(item.desc))));

    // The line count is only known after layout, so it is read just before drawing. The listener
    // removes itself first so it runs once per bind.
    tv_barrage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      public boolean onPreDraw() {
        tv_barrage.getViewTreeObserver().removeOnPreDrawListener(this);
        int lines = tv_barrage.getLineCount();
        Log.e("http","行数："+lines);
        // Wrapped text gets bg_black_corner_8_60; a single line gets bg_black_corner_25_60.
        if(lines>1){
          tv_barrage.setBackgroundResource(R.drawable.bg_black_corner_8_60);
        }else {
          tv_barrage.setBackgroundResource(R.drawable.bg_black_corner_25_60);
        }
        return true;
      }
    });
  }
}
