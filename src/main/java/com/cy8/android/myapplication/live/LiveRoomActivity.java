/*
 * Plays one live room's FLV stream and mirrors its chat group on screen. The stream address,
 * follow state, viewer count and chat group id all come from the live-info request in liveInfo,
 * and setLiveStatus then either starts the player or shows a status panel with recommended rooms.
 * Once a group id is known, joinGroup registers the two IM listeners. Group messages then append
 * barrage and gift rows, adjust the viewer count or trigger another liveInfo. onDestroy undoes
 * this by stopping playback, removing the listeners and leaving the group.
 */
package com.cy8.android.myapplication.live;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.GiftBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.home.dialog.RewardDialog;
import com.cy8.android.myapplication.home.util.UserControl;
import com.cy8.android.myapplication.live.adapter.BarrageAdapter;
import com.cy8.android.myapplication.live.adapter.GiftAdapter;
import com.cy8.android.myapplication.live.adapter.LiveListAdapter;
import com.cy8.android.myapplication.live.data.LiveInfoBean;
import com.cy8.android.myapplication.live.data.LiveRoomBean;
import com.cy8.android.myapplication.live.data.MsgData;
import com.cy8.android.myapplication.live.tools.IMTools;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.LogUtils;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.FastGridLayoutManager;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveRoomActivity extends BaseActivity {
    /**
     * The bean travels as a Serializable extra under the key "roomBean"; initData reads it back by
     * the same key, so both must change together.
     */
    public static void start(Context context, LiveRoomBean bean) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("roomBean", bean);
        context.startActivity(intent);
    }

    @BindView(R.id.anchor_video_view)
    TXCloudVideoView mPlayerView;
    @BindView(R.id.et_message)
    EditText et_message;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.tv_watch_num)
    TextView tv_watch_num;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_gift)
    ImageView iv_gift;
    @BindView(R.id.rv_barrage)
    RecyclerView rv_barrage;
    @BindView(R.id.rv_gift)
    RecyclerView rv_gift;
    @BindView(R.id.view_bottom)
    LinearLayout view_bottom;
    @BindView(R.id.view_status)
    LinearLayout view_status;
    @BindView(R.id.iv_status_head)
    RoundedImageView iv_status_head;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;

    /**
     * Room passed in by start; only its user_id is used, as the live_id query value and as the
     * gift dialog's target.
     */
    private LiveRoomBean roomBean;
    private TXLivePlayer mLivePlayer;
    /**
     * Latest live-info response; stays null until the first liveInfo call succeeds, which is why
     * the follow click bails out early.
     */
    LiveInfoBean infoBean;
    private BarrageAdapter barrageAdapter;
    private GiftAdapter giftAdapter;
    private LiveListAdapter mAdapter;
    /**
     * IM group id from the live-info response; an empty value means nothing was joined, and the
     * send, gift and teardown paths all check it first.
     */
    private String groupId;
    /**
     * Static so that it records which LiveRoomActivity instance last installed the SDK-wide group
     * listener, even across instances. When a recommended room replaces this screen, the old
     * instance's quitLive clears the listener only if it is still its own, so it cannot remove the
     * new instance's listener whichever order the two lifecycles run in.
     */
    private static V2TIMGroupListener activeGroupListener;

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        roomBean = (LiveRoomBean) getIntent().getSerializableExtra("roomBean");
        // The player and the three adapters are created before liveInfo runs, because its callback
        // and the IM listeners use them straight away.
        mLivePlayer = new TXLivePlayer(mActivity);
        mLivePlayer.setPlayerView(mPlayerView);

        barrageAdapter = new BarrageAdapter();
        rv_barrage.setLayoutManager(new LinearLayoutManager(this));
        barrageAdapter.bindToRecyclerView(rv_barrage);

        giftAdapter = new GiftAdapter();
        rv_gift.setLayoutManager(new LinearLayoutManager(this));
        giftAdapter.bindToRecyclerView(rv_gift);

        mAdapter = new LiveListAdapter();
        // Recommended rooms are laid out in a two-column grid.
        rv_recommend.setLayoutManager(new FastGridLayoutManager(mActivity, 2));
        rv_recommend.addItemDecoration(new GridDecoration(false, 10, 2));
        mAdapter.bindToRecyclerView(rv_recommend);
        // Opening another room starts a fresh instance and finishes this one, so only one room
        // plays and listens at a time.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveRoomBean item = mAdapter.getItem(position);
            LiveRoomActivity.start(mActivity, item);
            finish();
        });

        liveInfo(true);
    }

    @Override
    public void initListener() {
        // Returning false in every branch leaves the editor's default action handling in place.
        et_message.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // No group yet (info not loaded, or no im_group_id) means there is nowhere to
                // send, so the input is left untouched.
                if (StringUtils.isEmpty(groupId)) return false;
                String message = et_message.getText().toString().trim();
                if (StringUtils.isEmpty(message)) {
                    showMessage("请输入弹幕内容");
                    return false;
                }
                et_message.setText("");
                Gson gson = new Gson();
                // The message is wrapped in MsgData, sent as JSON bytes in the platform default
                // charset, and echoed locally into the barrage list right after sending. The
                // receiving side in msgListener decodes with the same default charset.
                MsgData msgData = IMTools.getMsgData(message, groupId);
                IMTools.sendGroupCustomMsg(gson.toJson(msgData).getBytes(), groupId);
                barrageAdapter.addData(msgData.data);
                // Scrolls to the new last row: with 5 rows after the add, this scrolls to position
                // 4.
                rv_barrage.smoothScrollToPosition(barrageAdapter.getItemCount() - 1);
            }
            return false;
        });

        tv_follow.setOnClickListener(v -> {
            if (infoBean == null) return;
            // The local is_follow flag decides between follow and unfollow, and it flips only
            // after the server answers with a non-Integer result. The button text, background and
            // flag change together, and a RefreshUserInfo event is posted for other screens.
            if (!infoBean.is_follow) {
                UserControl.follow(infoBean.user.id, new BaseCallback() {
                    @Override
                    public void response(Object result) {
                        if (result instanceof Integer) return; // UserControl answers 0 on failure
                        tv_follow.setText("已关注");
                        infoBean.is_follow = true;
                        tv_follow.setBackgroundResource(R.drawable.btn_enabled);
                        EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
                    }
                });
            } else {
                UserControl.unfollow(infoBean.user.id, new BaseCallback() {
                    @Override
                    public void response(Object result) {
                        if (result instanceof Integer) return; // UserControl answers 0 on failure
                        tv_follow.setText("关注");
                        infoBean.is_follow = false;
                        tv_follow.setBackgroundResource(R.drawable.btn_select);
                        EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
                    }
                });
            }
        });

        iv_close.setOnClickListener(v -> finish());

        iv_gift.setOnClickListener(v -> {
            // Gifting is only offered once the room has a chat group.
            if (StringUtils.isEmpty(groupId)) return;
            RewardDialog dialog = new RewardDialog(mActivity, -1, roomBean.user_id + "");
            dialog.show();
            dialog.setCallback(new BaseCallback<GiftBean>() {
                @Override
                public void response(GiftBean bean) {

                }
            });
        });
    }

    /**
     * isShow is passed to BaseObserver: true on the first load from initData, false for the
     * refreshes triggered by group pushes.
     */
    private void liveInfo(boolean isShow) {
        Map<String, Object> map = new HashMap<>();
        map.put("live_id", roomBean.user_id);
        RetrofitClient.createApi(ApiStore.class)
                .liveInfo(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<LiveInfoBean>(rxManager, isShow) {
                    @Override
                    protected void onSuccess(LiveInfoBean bean) {
                        infoBean = bean;
                        // Status is applied first, so the player starts or stops before the header
                        // fields are filled in.
                        setLiveStatus();
                        GlideUtil.loadImage(iv_head, bean.user.avatar, mActivity);
                        tv_user_name.setText(bean.title);
                        if (bean.is_follow) {
                            tv_follow.setText("已关注");
                            tv_follow.setBackgroundResource(R.drawable.btn_enabled);
                        } else {
                            tv_follow.setText("关注");
                            tv_follow.setBackgroundResource(R.drawable.btn_select);
                        }
                        tv_watch_num.setText(bean.view_num + "");
                        // groupId is stored for every status, but joinGroup only runs for status
                        // 0, 1 or 2, and it runs again on each successful refresh in those states.
                        groupId = bean.im_group_id;
                        if (bean.status == 0 || bean.status == 1 || bean.status == 2) {
                            joinGroup();
                        }

                    }
                });
    }

    /**
     * Status -2, -1, 0 and 2 each show the status panel, hide barrage, gift and input views, stop
     * playback and load recommendations. Only -1 also shows the anchor avatar, and each of these
     * statuses sets its own text and icon. Status 1 hides the panel and plays play_flv_address as
     * FLV live. Any other value leaves the screen unchanged.
     */
    private void setLiveStatus() {
        switch (infoBean.status) {
            case -2:
                view_status.setVisibility(View.VISIBLE);
                rv_barrage.setVisibility(View.GONE);
                rv_gift.setVisibility(View.GONE);
                view_bottom.setVisibility(View.GONE);
                tv_status.setText("直播已禁封");
                iv_status.setImageResource(R.drawable.ic_live_prohibit);
                mLivePlayer.stopPlay(true);
                iv_status_head.setVisibility(View.GONE);
                recommendLive();
                break;
            case -1:
                view_status.setVisibility(View.VISIBLE);
                rv_barrage.setVisibility(View.GONE);
                rv_gift.setVisibility(View.GONE);
                view_bottom.setVisibility(View.GONE);
                tv_status.setText("直播已结束");
                iv_status.setImageResource(R.drawable.ic_live_close_flower);
                mLivePlayer.stopPlay(true);
                iv_status_head.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(iv_status_head, infoBean.user.avatar, mActivity);
                recommendLive();
                break;
            case 0:
            case 2:
                view_status.setVisibility(View.VISIBLE);
                rv_barrage.setVisibility(View.GONE);
                rv_gift.setVisibility(View.GONE);
                view_bottom.setVisibility(View.GONE);
                tv_status.setText("主播开了小差");
                iv_status.setImageResource(R.drawable.ic_live_stop);
                mLivePlayer.stopPlay(true);
                iv_status_head.setVisibility(View.GONE);
                recommendLive();
                break;
            case 1:
                view_status.setVisibility(View.GONE);
                rv_barrage.setVisibility(View.VISIBLE);
                rv_gift.setVisibility(View.VISIBLE);
                view_bottom.setVisibility(View.VISIBLE);
                mLivePlayer.startPlay(infoBean.play_flv_address, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
                break;
        }
    }

    private void joinGroup() {
        // groupListener dereferences infoBean, so registering only here, after onSuccess has
        // stored infoBean, keeps it non-null inside the callbacks.
        if (StringUtils.isEmpty(groupId)) return;
        IMTools.joinGroup(groupId);
        //监听消息
        V2TIMManager.getInstance().addSimpleMsgListener(msgListener);
        // setGroupListener replaces any previous group listener, so this instance's listener is
        // recorded in the static field for quitLive to compare against.
        V2TIMManager.getInstance().setGroupListener(groupListener);
        activeGroupListener = groupListener;
    }

    /**
     * Fetches the first page (offset 0, up to 20 rooms) and replaces the adapter's data, so
     * repeated status changes do not stack results.
     */
    public void recommendLive() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        map.put("offset", 0);
        RetrofitClient.createApi(ApiStore.class)
                .liveList(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<LiveRoomBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<LiveRoomBean> list) {
                        mAdapter.setNewData(list);
                    }
                });
    }


    /**
     * Text and one-to-one custom messages are only logged; only group custom messages change the
     * screen.
     */
    private V2TIMSimpleMsgListener msgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvC2CTextMessage(String s, V2TIMUserInfo v2TIMUserInfo, String s1) {
            super.onRecvC2CTextMessage(s, v2TIMUserInfo, s1);
            LogUtils.d(TAG, "onRecvC2CTextMessage text:" + s1);
            LogUtils.d(TAG, "onRecvC2CTextMessage msgID:" + s);
        }

        @Override
        public void onRecvC2CCustomMessage(String s, V2TIMUserInfo v2TIMUserInfo, byte[] bytes) {
            super.onRecvC2CCustomMessage(s, v2TIMUserInfo, bytes);
            LogUtils.d(TAG, "onRecvC2CCustomMessage customData:" + bytes);
            LogUtils.d(TAG, "onRecvC2CCustomMessage msgID:" + s);
        }

        @Override
        public void onRecvGroupTextMessage(String s, String s1, V2TIMGroupMemberInfo v2TIMGroupMemberInfo, String s2) {
            super.onRecvGroupTextMessage(s, s1, v2TIMGroupMemberInfo, s2);
            LogUtils.d(TAG, "onRecvGroupTextMessage text:" + s2);
            LogUtils.d(TAG, "onRecvGroupTextMessage msgID:" + s);
        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
            LogUtils.d(TAG, "onRecvGroupCustomMessage msgID:" + msgID);
            Log.e(TAG, "onRecvGroupCustomMessage customData:" + new String(customData));
            // The payload is parsed as MsgData JSON, and data.type picks the list: one type feeds
            // the barrage list, another the gift list, and any other type is ignored. The list
            // then scrolls to its new last row.
            String jsonStr = new String(customData);
            MsgData data = new Gson().fromJson(jsonStr, MsgData.class);
            if (data.type == 10102) {//公屏消息
                barrageAdapter.addData(data.data);
                rv_barrage.smoothScrollToPosition(barrageAdapter.getItemCount() - 1);
            } else if (data.type == 10103) {//礼物消息
                giftAdapter.addData(data.data);
                rv_gift.smoothScrollToPosition(giftAdapter.getItemCount() - 1);
            }

        }
    };

    /**
     * Member, member-info and group-info callbacks only log or defer to the superclass.
     * Server-pushed custom data drives the room state.
     */
    private V2TIMGroupListener groupListener = new V2TIMGroupListener() {
        @Override
        public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
            super.onMemberEnter(groupID, memberList);
            Log.e(TAG, "onMemberEnter groupID:" + groupID);
        }

        @Override
        public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
            super.onMemberLeave(groupID, member);
            Log.e(TAG, "onMemberLeave groupID:" + member.getNickName());

        }

        @Override
        public void onMemberInfoChanged(String groupID, List<V2TIMGroupMemberChangeInfo> v2TIMMemberChangeInfoList) {
            super.onMemberInfoChanged(groupID, v2TIMMemberChangeInfoList);
        }

        @Override
        public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) {
            super.onGroupInfoChanged(groupID, changeInfos);
        }

        @Override
        public void onReceiveRESTCustomData(String groupID, byte[] customData) {
            super.onReceiveRESTCustomData(groupID, customData);
            Log.e(TAG, "onRecvGroupCustomMessage groupID:" + groupID);
            Log.e(TAG, "onRecvGroupCustomMessage customData:" + new String(customData));
            String jsonStr = new String(customData);
            MsgData data = new Gson().fromJson(jsonStr, MsgData.class);
            // Types 10000, 10002 and 10003 reload the whole live info silently, which can change
            // status, playback and follow state. Type 10101 adds one viewer and posts a barrage
            // row, and 10100 removes one viewer; e.g. a count of 12 becomes 13, then 12 again.
            // Other types are ignored.
            switch (data.type) {
                case 10000:
                    liveInfo(false);
                    break;
                case 10002:
                    liveInfo(false);
                    break;
                case 10003:
                    liveInfo(false);
                    break;
                case 10101:
                    infoBean.view_num += 1;
                    tv_watch_num.setText(infoBean.view_num + "");
                    barrageAdapter.addData(data.data);
                    rv_barrage.smoothScrollToPosition(barrageAdapter.getItemCount() - 1);
                    break;
                case 10100:
                    infoBean.view_num -= 1;
                    tv_watch_num.setText(infoBean.view_num + "");
                    break;
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback stops unconditionally. The early return covers rooms whose info never delivered
        // a group id, so there are no listeners to remove and no group to quit.
        mLivePlayer.stopPlay(true);
        if (StringUtils.isEmpty(groupId)) return;
        this.quitLive();
        IMTools.quitGroup(groupId);
    }

    private void quitLive() {
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
        // The group listener is cleared only while it is still this instance's; another room's
        // screen may have installed its own since.
        if (activeGroupListener == groupListener) {
            V2TIMManager.getInstance().setGroupListener(null);
            activeGroupListener = null;
        }
    }

    @Override
    public void initImmersionBar() {
        // keyboardEnable lets the layout respond to the soft keyboard opened for the barrage
        // input.
        ImmersionBar.with(this).transparentStatusBar().keyboardEnable(true).init();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_live_room;
    }
}
