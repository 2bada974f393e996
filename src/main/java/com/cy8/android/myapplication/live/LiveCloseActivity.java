/*
 * Shows an end-of-broadcast summary: the current user's avatar, plus the reward, duration and peak
 * viewer count carried by a MsgChildData in the launching Intent. start() stores the data under
 * the "msgChildData" key, and initData reads it back from that key. initData expects the extra to
 * be there: without it msgChildData is null and the first field read throws a
 * NullPointerException.
 */
package com.cy8.android.myapplication.live;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.live.data.MsgChildData;
import com.example.common.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class LiveCloseActivity extends BaseActivity {


    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_reward)
    TextView tv_reward;
    @BindView(R.id.tv_live_time)
    TextView tv_live_time;
    @BindView(R.id.tv_watch_num)
    TextView tv_watch_num;
    private MsgChildData msgChildData;



    @Override
    public void initUi() {
        // The screen draws its own close button, so the shared title bar from the base activity is
        // hidden.
        base_title.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The key must match the one written in start(); the cast holds because start() only puts
        // a MsgChildData there.
        msgChildData= (MsgChildData) getIntent().getSerializableExtra("msgChildData");
        GlideUtil.loadImageUser(mActivity, KsstoreSp.getUserBean().getAvatar(),iv_head);
        tv_reward.setText(msgChildData.ticket);
        tv_live_time.setText(msgChildData.live_duration);
        // Appending "" turns the value into text. For a numeric field this avoids TextView's
        // setText(int) overload, which treats the number as a string resource id.
        tv_watch_num.setText(msgChildData.max_view_num+"");

    }

    @Override
    public void initListener() {
        // Closing only finishes this summary screen; it returns to whatever started it.
        iv_close.setOnClickListener(v->{
            finish();
        });
    }

    @Override
    public boolean blackTitle() {
        return true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_live_close;
    }
    public static void start(Context context, MsgChildData msgChildData){
        Intent intent =new Intent(context,LiveCloseActivity.class);
        intent.putExtra("msgChildData",msgChildData);
        context.startActivity(intent);
    }
}
