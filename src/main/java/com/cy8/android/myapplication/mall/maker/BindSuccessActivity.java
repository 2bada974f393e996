/*
 * Confirmation screen that the pay dialog's confirm button starts. It sets the shared title, uses
 * the black title style and the activity_bind_success layout. Its title-bar left button, given the
 * black back icon, starts MakerCenterActivity.
 */
package com.cy8.android.myapplication.mall.maker;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCore;
import com.cy8.android.myapplication.R;

public class BindSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_look)
    TextView tv_look;


    /**
     * Starts this screen from the given Context without extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BindSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("创客商城");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        tv_look.setOnClickListener(view -> {

        });
        // Tapping this left button opens MakerCenterActivity and does not finish this screen.
        base_title.setLeft(BaseCore.backImgBlack, v -> {
            MakerCenterActivity.start(mActivity);
        });

    }

    @Override
    public boolean blackTitle() {
        return true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_bind_success;
    }
}
