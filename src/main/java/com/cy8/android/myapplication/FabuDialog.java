/*
 * Bottom-anchored dialog offering a live option, a publish option and a close button. initView
 * hides the live option when the stored config's version flag is off; when it is shown, tapping it
 * only shows a toast. Tapping publish dismisses the dialog and asks for camera, microphone and
 * storage permissions. Only when all are granted does it start the video recording screen with
 * preset capture and encoding options. checkLive asks the API for the live room state and, on
 * success, opens the live screen and closes the dialog.
 */
package com.cy8.android.myapplication;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.live.LiveActivity;
import com.cy8.android.myapplication.live.data.LiveRoomCheckBean;
import com.hjq.toast.ToastUtils;
import com.qiniu.shortvideo.app.activity.ConfigActivity;
import com.qiniu.shortvideo.app.activity.VideoRecordActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class FabuDialog extends BaseDialog {
    /**
     * Kept from the constructor because the click handlers start activities with it and cast it to
     * Activity for the permission request; a non-Activity context makes that cast throw.
     */
    Context context;

    public FabuDialog(Context context) {
        super(context, Gravity.BOTTOM);
        this.context = context;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_fabu;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected void initView() {
        ImageView img_close = findViewById(R.id.img_close);
        TextView tv_zhibo = findViewById(R.id.tv_zhibo);
        TextView tv_fabu = findViewById(R.id.tv_fabu);

        if (!KsstoreSp.getConfig().isVersion_exist()) {
            tv_zhibo.setVisibility(View.GONE);
        }
        img_close.setOnClickListener(v -> dismiss());
        tv_zhibo.setOnClickListener(v -> {
            ToastUtils.show("暂未开放，敬请期待");
        });
        tv_fabu.setOnClickListener(v -> {
            // Dismissing first means the dialog is gone whether or not the permissions are then
            // granted.
            dismiss();
            RxPermissions rxPermissions = new RxPermissions((Activity) context);
            // With several permissions, request emits one Boolean that is true only if every one
            // was granted; a denial leaves the user on the current screen with no message.
            rxPermissions.request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                Intent mIntent = new Intent(context, VideoRecordActivity.class);
                                // Each extra passes one ConfigActivity preset position, keyed by
                                // the option it sets: preview size ratio and level, encoding mode,
                                // encoding size and bitrate level, and audio channel count.
                                mIntent.putExtra("PreviewSizeRatio", ConfigActivity.PREVIEW_SIZE_RATIO_POS);
                                mIntent.putExtra("PreviewSizeLevel", ConfigActivity.PREVIEW_SIZE_LEVEL_POS);
                                mIntent.putExtra("EncodingMode", ConfigActivity.ENCODING_MODE_LEVEL_POS);
                                mIntent.putExtra("EncodingSizeLevel", ConfigActivity.ENCODING_SIZE_LEVEL_POS);
                                mIntent.putExtra("EncodingBitrateLevel", ConfigActivity.ENCODING_BITRATE_LEVEL_POS);
                                mIntent.putExtra("AudioChannelNum", ConfigActivity.AUDIO_CHANNEL_NUM_POS);
                                context.startActivity(mIntent);
                            }
                        }
                    });

        });
    }

    private void checkLive() {
        // The observer gets a new RxManager of its own rather than one held by a screen.
        RetrofitClient.createApi(ApiStore.class).checkLive()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(context, false))
                .subscribe(new BaseObserver<LiveRoomCheckBean>(new RxManager(), false) {
                    @Override
                    protected void onSuccess(LiveRoomCheckBean liveRoomCheckBean) {
                        // The live screen is started from the dialog's stored context before the
                        // dialog is dismissed.
                        LiveActivity.start(context, liveRoomCheckBean);
                        FabuDialog.this.dismiss();
                    }
                });
    }
}
