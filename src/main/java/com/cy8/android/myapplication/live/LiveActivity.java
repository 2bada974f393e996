/*
 * Anchor-side live screen. It previews the camera through TXLivePusher and collects a title, an
 * uploaded cover and a category. It then starts or resumes a broadcast on the server and pushes to
 * the returned address. After the push starts it joins an IM group, whose custom JSON messages
 * feed the barrage list, the gift list, the viewer count and the room-closed exit. initData starts
 * the preview and fills in the form when a restart bean is passed. initListener wires the
 * controls. onDestroy stops the pusher and detaches the IM listeners.
 */
package com.cy8.android.myapplication.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.base.core.ui.Dialogs;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.comon.utils.QnUploadHelper;
import com.cy8.android.myapplication.live.adapter.BarrageAdapter;
import com.cy8.android.myapplication.live.adapter.GiftAdapter;
import com.cy8.android.myapplication.live.data.LiveCategoryBean;
import com.cy8.android.myapplication.live.data.LiveRoomCheckBean;
import com.cy8.android.myapplication.live.data.MsgData;
import com.cy8.android.myapplication.live.data.StartLiveBean;
import com.cy8.android.myapplication.live.tools.IMTools;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.PhotoPickUtils;
import com.example.common.utils.StringUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveActivity extends BaseActivity {
    private String TAG = LiveActivity.class.getSimpleName();
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_live_close)
    ImageView iv_live_close;

    @BindView(R.id.rv_barrage)
    RecyclerView rv_barrage;
    @BindView(R.id.rv_gift)
    RecyclerView rv_gift;

    @BindView(R.id.anchor_video_view)
    TXCloudVideoView mPusherView;

    @BindView(R.id.iv_switch_camera)
    ImageView iv_switch_camera;
    @BindView(R.id.view_info)
    RelativeLayout view_info;
    @BindView(R.id.tv_select_type)
    TextView tv_select_type;
    @BindView(R.id.iv_poster)
    RoundedImageView iv_poster;

    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.tv_start_live)
    TextView tv_start_live;

    @BindView(R.id.view_barrage)
    RelativeLayout view_barrage;
    @BindView(R.id.iv_switch_camera_2)
    ImageView iv_switch_camera_2;

    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_watch_num)
    TextView tv_watch_num;

    private TXLivePusher mLivePusher;

    private List<LiveCategoryBean> liveCategoryBeanList;
    /**
     * -1 means no category chosen; setStartBtnStatus treats it as missing.
     */
    private int cId = -1;
    /**
     * When non-null with restart true, it pre-fills the form and routes the start button to
     * restartLive instead of startLive.
     */
    private LiveRoomCheckBean restartData;
    /**
     * Set only from restart data or a non-empty upload result, and required before the start
     * button is enabled.
     */
    private String posterUrl;
    /**
     * Read once when the activity is constructed; joinGroup uses its IM user id.
     */
    private UserBean userBean = KsstoreSp.getUserBean();

    /**
     * The bean travels under the "restart" key, which initData reads back.
     */
    public static void start(Context context, LiveRoomCheckBean bean) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("restart", bean);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The pusher is created and the preview started before anything else, so every later
        // handler can use mLivePusher. This happens whether or not this is a restart.
        initPushConfig();
        restartData = (LiveRoomCheckBean) getIntent().getSerializableExtra("restart");
        // The restart path enables the button directly without setStartBtnStatus, since cId, cover
        // and title all come from the bean. It also reads live_category.name, so that object must
        // be present.
        if (restartData != null && restartData.restart) {
            cId = restartData.live_category_id;
            posterUrl = restartData.cover;
            et_title.setText(restartData.title);
            tv_select_type.setText(restartData.live_category.name);
            GlideUtil.loadUserImage(iv_poster, posterUrl, mActivity);
            tv_start_live.setText("恢复直播");
            tv_start_live.setEnabled(true);
        }

        // Both adapters must exist before the IM listeners are registered, because message
        // handlers append to them.
        barrageAdapter = new BarrageAdapter();
        rv_barrage.setLayoutManager(new LinearLayoutManager(this));
        barrageAdapter.bindToRecyclerView(rv_barrage);

        giftAdapter = new GiftAdapter();
        rv_gift.setLayoutManager(new LinearLayoutManager(this));
        giftAdapter.bindToRecyclerView(rv_gift);
    }

    private void initPushConfig() {
        TXLivePushConfig mLivePushConfig = new TXLivePushConfig();
        mLivePusher = new TXLivePusher(this);
        mLivePusher.setConfig(mLivePushConfig);
        mLivePusher.startCameraPreview(mPusherView);
    }

    /**
     * It joins with the user's IM id and then registers the message and group listeners. It is
     * only called after a push has started and liveBean is set.
     */
    private void joinGroup() {
        IMTools.joinGroup(userBean.getIm_user_id());
        V2TIMManager.getInstance().addSimpleMsgListener(msgListener);
        V2TIMManager.getInstance().setGroupListener(groupListener);
    }

    @Override
    public void initListener() {
        iv_close.setOnClickListener(view -> finish());
        // This icon closes a running broadcast; iv_close above just finishes the screen before
        // going live.
        iv_live_close.setOnClickListener(v -> {
            LiveTipDialog dialog = new LiveTipDialog(mActivity);
            dialog.setOnClick(() -> {
                // Leaving is driven by the group close event: closeLive's success handler does
                // nothing, and this non-cancelable progress dialog is dismissed when that
                // event arrives or when the close request fails.
                quitLiveDialog = Dialogs.progress(mActivity);
                quitLiveDialog.setCancelable(false);
                quitLiveDialog.show();
                closeLive();
            });
            dialog.show();
            dialog.setInfoTxt("你要退出直播吗？");
            dialog.setContinueTxt("退出");
            dialog.setGiveUpTxt("继续直播");
        });

        iv_switch_camera.setOnClickListener(v -> mLivePusher.switchCamera());
        iv_switch_camera_2.setOnClickListener(v -> mLivePusher.switchCamera());

        // The first tap fetches categories, and getCategory opens the dialog when they arrive.
        // Later taps reuse the cached list without another request.
        tv_select_type.setOnClickListener(v -> {
            if (liveCategoryBeanList == null) {
                getCategory();
            } else {
                showCategory();
            }
        });

        // Uses the same restart test as initData, so a pre-filled form resumes the old room.
        tv_start_live.setOnClickListener(v -> {
            if (restartData != null && restartData.restart) {
                restartLive();
            } else {
                startLive();
            }
        });

        // Only the first picked item's compressed path is uploaded; cancelling changes nothing.
        iv_poster.setOnClickListener(v -> PhotoPickUtils.pickSingle(mActivity, true, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                uploadImg(result.get(0).getCompressPath());
            }

            @Override
            public void onCancel() {

            }
        }));

        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-evaluates the start button, so clearing the title disables it
                // again.
                setStartBtnStatus();
            }
        });

    }

    /**
     * The button is enabled only when the trimmed title, posterUrl and category are all set. For
     * example, a title of three spaces trims to empty and keeps it disabled.
     */
    private void setStartBtnStatus() {
        if (StringUtils.isEmpty(et_title.getText().toString().trim())
                || StringUtils.isEmpty(posterUrl)
                || cId == -1
        ) {
            tv_start_live.setEnabled(false);
        } else {
            tv_start_live.setEnabled(true);
        }
    }

    /**
     * A new dialog is built on each call from the cached list. A selection updates the label and
     * cId and rechecks the button.
     */
    private void showCategory() {
        CategoryDialog dialog = new CategoryDialog(mActivity, liveCategoryBeanList);
        dialog.setOnClick(bean -> {
            tv_select_type.setText(bean.name);
            cId = bean.id;
            setStartBtnStatus();
        });
        dialog.show();
    }

    /**
     * An empty URL in the response is ignored, which keeps the previous cover and button state.
     */
    final void uploadImg(String path) {
        QnUploadHelper.uploadPic(path, new BaseCallback<String>() {
            @Override
            public void response(String url) {
                if (EmptyUtils.isNotEmpty(url)) {
                    posterUrl = url;
                    GlideUtil.loadUserImage(iv_poster, url, mActivity);
                    setStartBtnStatus();
                }
            }
        });
    }

    /**
     * The fetched list is cached in liveCategoryBeanList, so later taps skip the request.
     */
    private void getCategory() {
        RetrofitClient.createApi(ApiStore.class).liveCategory()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<LiveCategoryBean>>(rxManager, false) {
                    @Override
                    protected void onSuccess(List<LiveCategoryBean> bean) {
                        liveCategoryBeanList = bean;
                        showCategory();
                    }
                });
    }

    /**
     * Sends the trimmed title, the uploaded cover URL and the category id, and expects a push
     * address back.
     */
    private void startLive() {
        Map<String, Object> params = new HashMap<>();
        params.put("title", et_title.getText().toString().trim());
        params.put("cover", posterUrl);
        params.put("live_category_id", cId);
        RetrofitClient.createApi(ApiStore.class).startLive(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<StartLiveBean>(rxManager) {
                    @Override
                    protected void onSuccess(StartLiveBean bean) {
                        // A -5 result, or a pusher that did not start, aborts here. liveBean must
                        // be set before setLiveData, which reads it. joinGroup comes last so group
                        // events, which also read liveBean, only arrive once it exists.
                        if (mLivePusher.startPusher(bean.push_address) == -5) {
                            showMessage("校验失败");
                            return;
                        }
                        if (!mLivePusher.isPushing()) return;
                        liveBean = bean;
                        setLiveData();
                        joinGroup();
                    }
                });
    }

    /**
     * Same parameters as startLive, but sent to the restart endpoint; the success path is
     * identical.
     */
    private void restartLive() {
        Map<String, Object> params = new HashMap<>();
        params.put("title", et_title.getText().toString().trim());
        params.put("cover", posterUrl);
        params.put("live_category_id", cId);
        RetrofitClient.createApi(ApiStore.class).restartLive(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<StartLiveBean>(rxManager) {
                    @Override
                    protected void onSuccess(StartLiveBean bean) {
                        if (mLivePusher.startPusher(bean.push_address) == -5) {
                            showMessage("校验失败");
                            return;
                        }
                        if (!mLivePusher.isPushing()) return;
                        liveBean = bean;
                        setLiveData();
                        joinGroup();
                    }
                });
    }

    private BarrageAdapter barrageAdapter;
    private GiftAdapter giftAdapter;
    /**
     * Null until a start or restart succeeds; setLiveData and the viewer-count events dereference
     * it.
     */
    private StartLiveBean liveBean;

    /**
     * Swaps the setup panel for the barrage panel and seeds the viewer count from max_view_num.
     */
    private void setLiveData() {
        view_info.setVisibility(View.GONE);
        view_barrage.setVisibility(View.VISIBLE);
        GlideUtil.loadImageUser(mActivity, liveBean.sender.avatar, iv_head);
        tv_watch_num.setText(liveBean.max_view_num + "");
    }

    /**
     * Created by the close confirmation. It is dismissed either by a failed close request or by
     * the room-closed group event.
     */
    private Dialog quitLiveDialog;

    /**
     * The request also runs through requestWithDlg. On failure the progress dialog is dismissed so
     * the anchor can keep broadcasting.
     */
    private void closeLive() {
        RetrofitClient.createApi(ApiStore.class)
                .closeLive()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager, false) {
                    @Override
                    protected void onSuccess(Object bean) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (quitLiveDialog != null)
                            quitLiveDialog.dismiss();
                    }
                });
    }

    /**
     * Text and one-to-one messages are only logged. Group custom messages are parsed as JSON into
     * MsgData and dispatched on type; unmatched types are ignored.
     */
    private V2TIMSimpleMsgListener msgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
            super.onRecvC2CTextMessage(msgID, sender, text);
            Log.e(TAG, "onRecvC2CTextMessage text:" + text);
            Log.e(TAG, "onRecvC2CTextMessage msgID:" + msgID);
        }

        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
            super.onRecvC2CCustomMessage(msgID, sender, customData);
            Log.e(TAG, "onRecvC2CCustomMessage customData:" + customData);
            Log.e(TAG, "onRecvC2CCustomMessage msgID:" + msgID);
        }

        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            super.onRecvGroupTextMessage(msgID, groupID, sender, text);

            Log.e(TAG, "onRecvGroupTextMessage text:" + text);
            Log.e(TAG, "onRecvGroupTextMessage msgID:" + msgID);

        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
            Log.e(TAG, "onRecvGroupCustomMessage msgID:" + msgID);
            Log.e(TAG, "onRecvGroupCustomMessage customData:" + new String(customData));
            String customData_ = new String(customData);
            Gson gson = new Gson();
            MsgData bean = gson.fromJson(customData_, MsgData.class);
            // Each match appends bean.data and scrolls to the new last row. For example, a type
            // 10103 message growing the gift list to 4 items scrolls to position 3.
            if (bean.type == 10102) {
                //用户弹幕
                barrageAdapter.addData(bean.data);
                rv_barrage.smoothScrollToPosition(barrageAdapter.getItemCount() - 1);
            } else if (bean.type == 10103) {
                //用户礼物
                giftAdapter.addData(bean.data);
                rv_gift.smoothScrollToPosition(giftAdapter.getItemCount() - 1);
            } else if (bean.type == 10104) {
                //自己弹幕
                barrageAdapter.addData(bean.data);
                rv_barrage.smoothScrollToPosition(barrageAdapter.getItemCount() - 1);
            }
        }
    };


    /**
     * Member events are only logged. Server-pushed custom data is parsed as JSON into MsgData and
     * drives the viewer count and the room-closed exit.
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
        public void onMemberInfoChanged(String groupID, List<V2TIMGroupMemberChangeInfo> v2TIMGroupMemberChangeInfoList) {
            super.onMemberInfoChanged(groupID, v2TIMGroupMemberChangeInfoList);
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
            String customData_ = new String(customData);
            Gson gson = new Gson();
            MsgData bean = gson.fromJson(customData_, MsgData.class);
            // The count is kept locally, starting from max_view_num and moving by one per event.
            // For example, 12 becomes 13 on a join and 12 again on a leave. Joins are also
            // appended to the barrage.
            if (bean.type == 10101) {
                //用户加入直播间
                liveBean.max_view_num++;
                tv_watch_num.setText(liveBean.max_view_num + "");
                barrageAdapter.addData(bean.data);
                rv_barrage.smoothScrollToPosition(barrageAdapter.getItemCount() - 1);
            } else if (bean.type == 10100) {
                //用户离开直播间
                liveBean.max_view_num--;
                tv_watch_num.setText(liveBean.max_view_num + "");
            } else if (bean.type == 10000) {
                //主播关闭直播间
                if (quitLiveDialog != null)
                    quitLiveDialog.dismiss();
                quitLive();
                LiveCloseActivity.start(mActivity, bean.data);
                finish();
            } else if (bean.type == 10002) {

            } else if (bean.type == 10003) {

            }
        }
    };


    /**
     * Removes only the message listener; onDestroy clears the group listener separately.
     */
    private void quitLive() {
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
    }

    /**
     * Runs whether or not a push ever started. It stops pushing and the preview, then detaches
     * both IM listeners.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLivePusher.stopPusher();
        mLivePusher.stopCameraPreview(true);
        quitLive();
        V2TIMManager.getInstance().setGroupListener(null);
    }

    @Override
    public void initImmersionBar() {
        // keyboardEnable lets the title field stay usable above the keyboard under the transparent
        // status bar.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .keyboardEnable(true)
                .init();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_live;
    }
}
