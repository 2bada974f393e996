/*
 * Bottom dialog for choosing a gift and sending it to a video or, when liveId is non-empty, to a
 * live session. getGifts loads the gift grid and the wallet balance in two separate requests.
 * Tapping a gift records its position in the adapter and shows its price. Confirming through a
 * TipsDialog captures the selected gift, sends it to the matching endpoint, hands it to the
 * callback on success and then closes the dialog.
 */
package com.cy8.android.myapplication.home.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCallback;
import com.base.core.ui.BaseDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.GiftBean;
import com.cy8.android.myapplication.bean.WalletBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.PayDialogManger;
import com.cy8.android.myapplication.home.adapter.RewardAdapter;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RewardDialog extends BaseDialog {

    TextView tv_dashang, tv_chongzhi, tv_huodou, tv_num;
    RecyclerView rv_gift;
    RewardAdapter adapter;
    /**
     * Target of the video reward path, used only when liveId is empty.
     */
    int videoId;
    /**
     * Chooses the send path: empty goes to the video endpoint, and non-empty goes to the live gift
     * endpoint with this id.
     */
    private String liveId;
    private PayDialogManger payDialogManger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    public RewardDialog(Context context, int videoId, String liveId) {
        super(context, Gravity.BOTTOM);
        this.videoId = videoId;
        this.liveId = liveId;
    }

    @Override
    protected void initView() {
        tv_dashang = findViewById(R.id.tv_dashang);
        tv_chongzhi = findViewById(R.id.tv_chongzhi);
        tv_huodou = findViewById(R.id.tv_huodou);
        tv_num = findViewById(R.id.tv_num);
        rv_gift = findViewById(R.id.rv_gift);
        adapter = new RewardAdapter();
        // Shows five gifts per row.
        rv_gift.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rv_gift.setAdapter(adapter);
        getGifts();
        tv_chongzhi.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter stores the selection index. notifyDataSetChanged then rebinds every
                // row so each one reflects the new position.
                RewardDialog.this.adapter.setPosition(position);
                RewardDialog.this.adapter.notifyDataSetChanged();
                // The label shows the selected gift's price followed by BD, so a price of 10
                // displays as 10BD.
                tv_num.setText(RewardDialog.this.adapter.getData().get(RewardDialog.this.adapter.getPosition()).getPrice() + "BD");
            }
        });
        tv_dashang.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // A position of -1 counts as nothing chosen. A toast asks the user to pick a gift,
                // and no confirmation opens.
                if (adapter.getPosition() == -1) {
                    ToastUtils.show("请选择打赏的礼物");
                    return;
                }
                TipsDialog tipsDialog = new TipsDialog(context);
                // show() comes before the setters because TipsDialog looks up its views in
                // onCreate. Its setters do nothing while those views are still null.
                tipsDialog.show();
                tipsDialog.setTitle("", "是否打赏该礼物？");
                tipsDialog.setLeft("取消");
                tipsDialog.setRight("确定");
                tipsDialog.setListener(new TipsDialog.CommonListener() {
                    @Override
                    public void left() {

                    }

                    @Override
                    public void right() {
                        Map<String, Object> map = new HashMap<>();
                        final GiftBean sentGift = adapter.getItem(adapter.getPosition());
                        if (StringUtils.isEmpty(liveId)) {
                            // The video path posts an empty JSON body; the gift id and the video
                            // id travel as call arguments.
                            RetrofitClient.createApi(ApiStore.class).rewardVideo(adapter.getId(), videoId, JsonPostUtil.getNormalBody(map))
                                    .compose(RxHelper.handleResult())
                                    .subscribe(new BaseObserver<Object>(null) {
                                        @Override
                                        protected void onSuccess(Object o) {
                                            if (callback != null) {
                                                // The item is the one captured at confirm time, so
                                                // later selection changes do not affect it.
                                                callback.response(sentGift);
                                            }
                                            // Only the video path posts this refresh event before
                                            // closing.
                                            EventBus.getDefault().post(new KSEventBusBean.RefreshFlashExchange());
                                            dismiss();
                                        }
                                    });
                        } else {
                            // The live path sends one item per confirmation, with the count fixed
                            // at 1.
                            map.put("live_id", liveId);
                            map.put("reward_item_id", adapter.getId());
                            map.put("reward_item_count", 1);
                            RetrofitClient.createApi(ApiStore.class).sendGift(map).compose(RxHelper.handleResult())
                                    .subscribe(new BaseObserver<Object>(null) {
                                        @Override
                                        protected void onSuccess(Object o) {
                                            if (callback != null) {
                                                callback.response(sentGift);
                                            }
                                            dismiss();
                                        }
                                    });
                        }

                    }
                });
            }
        });
    }

    BaseCallback<GiftBean> callback;

    public void setCallback(BaseCallback<GiftBean> callback) {
        this.callback = callback;
    }

    public void getGifts() {
        // The two requests are independent, so the grid and the balance can fill in in either
        // order.
        RetrofitClient.createApi(ApiStore.class).getGifts()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<GiftBean>>(null) {
                    @Override
                    protected void onSuccess(List<GiftBean> giftBeans) {
                        adapter.setNewData(giftBeans);
                    }
                });
        Map<String, Object> map = new HashMap<>();
        // Requests the wallet in the bl currency. Its balance goes through ConvertUtils.subToTwo
        // before it is shown in tv_huodou.
        map.put("currency", "bl");
        RetrofitClient.createApi(ApiStore.class).getwallet(map).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<WalletBean>(null) {
                    @Override
                    protected void onSuccess(WalletBean walletBean) {
                        tv_huodou.setText(ConvertUtils.subToTwo(walletBean.getBalance()));
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_reward;
    }

}
