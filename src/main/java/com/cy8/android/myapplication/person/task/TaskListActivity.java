/*
 * Task center screen showing the task list, a horizontal wallet strip and today's and remaining
 * candy totals. getAdapter creates the task adapter and initData builds the wallet strip, then
 * requests wallets and package info. initListener routes each task button tap by the task's mark,
 * and postTask reports sign and ad-watch tasks before reloading. loadListData refetches tasks, and
 * on a refresh also refetches wallets and package info. onResume reloads on every resume except
 * the first.
 */
package com.cy8.android.myapplication.person.task;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.MyApplication;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.TaskBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.mall.adapter.TaskWalletAdapter;
import com.cy8.android.myapplication.mall.data.PackageInfoBean;
import com.cy8.android.myapplication.mall.data.WalletBean;
import com.cy8.android.myapplication.person.RealNameActivity;
import com.cy8.android.myapplication.person.assets.AssetsActivity;
import com.cy8.android.myapplication.person.dialog.SignDialog;
import com.cy8.android.myapplication.person.invite.InviteActivity;
import com.example.common.utils.MD5Util;
import com.example.common.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.qiniu.shortvideo.app.activity.ConfigActivity;
import com.qiniu.shortvideo.app.activity.VideoRecordActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 任务中心
 */
public class TaskListActivity extends BaseListActivity {


    @BindView(R.id.img_return)
    ImageView img_return;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rv_wallet)
    RecyclerView rv_wallet;

    /**
     * Created in getAdapter and dereferenced in initListener, so initListener relies on getAdapter
     * having run first.
     */
    TaskAdapter adapter;

    private TaskWalletAdapter walletAdapter;

    @BindView(R.id.tv_received)
    TextView tv_received;
    @BindView(R.id.tv_not_received)
    TextView tv_not_received;

    /**
     * Stays null until packageInfo succeeds; a wallet tap before then re-requests package info
     * instead of navigating.
     */
    private String pledge;


    @BindView(R.id.view_coin_list)
    LinearLayout view_coin_list;

    private LayoutInflater layoutInflater;

    /**
     * The first onResume is skipped; later resumes, such as returning from a task screen, reload
     * the list.
     */
    boolean isFirst = true;

    private int  effectivePackage = 1;


    public static void start(Context context) {
        Intent intent = new Intent(context, TaskListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Load-more is turned off because getTasks takes no paging arguments and returns the whole
     * list in one response.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        tvTitle.setText("我的任务");
        TransparentBar(titlebar);
        adapter = new TaskAdapter();
        refreshLayout.setEnableLoadMore(false);
        return adapter;
    }

    @Override
    public void initData() {
        super.initData();
        getSwipeBackLayout().setEnableGesture(false);
        layoutInflater = LayoutInflater.from(mActivity);
        walletAdapter = new TaskWalletAdapter();
        rv_wallet.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_wallet.setAdapter(walletAdapter);

        // Opening the assets screen needs both the tapped wallet's currency and pledge from
        // package info.
        walletAdapter.setOnItemClickListener((adapter1, view, position) -> {
            if(StringUtils.isEmpty(pledge)){
                packageInfo();
                return;
            }

            AssetsActivity.toAssetsActivity(mActivity,walletAdapter.getItem(position).getCurrency(),pledge);
        });

        getWalletList();
        packageInfo();
    }

    @Override
    public void initListener() {
        img_return.setOnClickListener(v -> finish());

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Every task tap first requires cer_status 1; any other status shows a prompt and
            // opens real-name verification instead.
            if(KsstoreSp.getUserBean().getCer_status()!=1){
                showMessage("请实名认证");
                mActivity.startNewActivity(RealNameActivity.class);
                return;
            }


            String mark = this.adapter.getItem(position).getMark();
            // Marks this chain does not recognize post a TaskDeal event and close the screen.
            if ("sign".equals(mark)) {
                postTask(mark);
            }else if("auth".equals(mark)){
                InviteActivity.start(mActivity);
            }else if("upload:video".equals(mark)){
                RxPermissions rxPermissions = new RxPermissions(mActivity);
                // The camera, audio and storage permissions are requested together, and the
                // recorder only opens when the single boolean reports that all of them were
                // granted.
                rxPermissions.request(Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean bl) throws Exception {
                        if (bl) {
                            Intent intent = new Intent(mActivity, VideoRecordActivity.class);
                            intent.putExtra("PreviewSizeRatio", ConfigActivity.PREVIEW_SIZE_RATIO_POS);
                            intent.putExtra("PreviewSizeLevel", ConfigActivity.PREVIEW_SIZE_LEVEL_POS);
                            intent.putExtra("EncodingMode", ConfigActivity.ENCODING_MODE_LEVEL_POS);
                            intent.putExtra("EncodingSizeLevel", ConfigActivity.ENCODING_SIZE_LEVEL_POS);
                            intent.putExtra("EncodingBitrateLevel", ConfigActivity.ENCODING_BITRATE_LEVEL_POS);
                            intent.putExtra("AudioChannelNum", ConfigActivity.AUDIO_CHANNEL_NUM_POS);
                            startActivity(intent);
                        }
                    }
                });
            }else if("real:name:auth".equals(mark)){
                startActivity(new Intent(mActivity,RealNameActivity.class));
            }else if("watch:ads".equals(mark)){
                postTask(mark);
            } else{
                EventBus.getDefault().post(new KSEventBusBean.TaskDeal());
                finish();
            }
        });
    }

    private void getWalletList() {
        RetrofitClient.createApi(ApiStore.class).walletList()
                .compose(RxHelper.handleResult()).subscribe(new BaseObserver<List<WalletBean>>(rxManager) {
            @Override
            protected void onSuccess(List<WalletBean> walletBeans) {
                // When the config reports no version, the first wallet with currency "glc" is
                // removed. The break stops after one removal, which also avoids skipping the
                // element that slides into index i.
                if(!KsstoreSp.getConfig().isVersion_exist()){
                    for (int i = 0; i < walletBeans.size(); i++) {
                        if(walletBeans.get(i).getCurrency().equals("glc")){
                            walletBeans.remove(i);
                            break;
                        }

                    }
                }
                walletAdapter.setNewData(walletBeans);
            }
        });
    }


    private void packageInfo(){
        RetrofitClient.createApi(ApiStore.class).packageInfo()
                .compose(RxHelper.handleResult()).subscribe(new BaseObserver<PackageInfoBean>(rxManager) {
            @Override
            protected void onSuccess(PackageInfoBean mTaskNum) {
                tv_received.setText(mTaskNum.today+"糖果");
                tv_not_received.setText(mTaskNum.surplus+"糖果");

                effectivePackage = mTaskNum.effectivePackage;
                pledge = mTaskNum.pledge;
            }

            @Override
            protected void onFailure(String errorMsg, int code) {
                super.onFailure(errorMsg, code);
            }
        });
    }

    /**
     * Used for the "sign" and "watch:ads" marks. tid is the SHA-256 hex of AD_APP_KEY + "#" +
     * REWARD_POS, so it is the same for both marks. On success the list is reloaded, a sign dialog
     * is shown for sign, and a RefreshTask event is posted.
     */
    private void postTask(String mark) {
        HashMap<String, Object> postMap = new HashMap<>();
        postMap.put("mark", mark);
        postMap.put("tid", MD5Util.sha256Hex(MyApplication.AD_APP_KEY + "#" + LrPosition.REWARD_POS));

        RetrofitClient.createApi(ApiStore.class).postTasks(JsonPostUtil.getNormalBody(postMap))
                .compose(RxHelper.handleResult()).compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object o) {
                        loadListData();

                        if (mark.equals("sign")){
                            new SignDialog(mActivity).show();
                        }

                        EventBus.getDefault().post(new KSEventBusBean.RefreshTask());
                    }
                });
    }

    @Override
    public void loadListData() {
        // Wallets and package totals are only refetched on a refresh; the task list is fetched on
        // every call.
        if(isRefresh){
            getWalletList();
            packageInfo();
        }

        RetrofitClient.createApi(ApiStore.class).getTasks()
                .compose(RxHelper.handleResult()).subscribe(new BaseObserver<List<TaskBean>>(rxManager) {
            @Override
            protected void onSuccess(List<TaskBean> list) {
                // finishLoad runs on both success and failure so the refresh indicator always
                // stops.
                finishLoad();
                adapter.setNewData(list);
            }

            @Override
            protected void onFailure(String errorMsg, int code) {
                super.onFailure(errorMsg, code);
                finishLoad();
            }
        });
    }


    private void setCoinListView(List<WalletBean> walletBeans) {

        view_coin_list.removeAllViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        } else {
            loadListData();
        }
    }


    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_task_list;
    }


    private class ViewHolder {
        RelativeLayout view_wallet;
        ImageView iv_coin_logo;
        TextView tv_coin_name;
        TextView tv_today;
        TextView tv_last_day;
    }
}
