/*
 * Screen that shows the about text from the saved config and the installed version name, with two
 * clickable rows. One row deletes the app cache directory and resets the size label; the other
 * decides from the stored config flag whether to report being up to date or start the update flow.
 * Text and version are filled in initData, and the click handlers are attached in initListener.
 */
package com.cy8.android.myapplication.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.example.common.apkupdate.ApkUpdateUtils;
import com.example.common.utils.AppUtil;
import com.example.common.utils.FileUtils;

//关于我们
public class AboutHtActivity extends BaseActivity {


    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_banben)
    TextView tvBanben;
    @BindView(R.id.rl_banben)
    RelativeLayout rlBanben;
    @BindView(R.id.rl_hauncun)
    RelativeLayout rl_hauncun;

    @BindView(R.id.tv_huancun)
    TextView tv_huancun;

    @Override
    public int getContentLayout() {
        return R.layout.activity_about_ht;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("关于我们");

    }

    @Override
    public void initData() {
        // The about text comes from the config already stored in KsstoreSp, not from a network
        // call.
        tvName.setText(KsstoreSp.getConfig().getAbout());
        tvBanben.setText(AppUtil.getVersionName(mActivity));

    }

    @Override
    public void initListener() {
        rl_hauncun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The size label is reset to 0.0B and the message shown only when deleteDir
                // reports success; otherwise nothing is shown and the label keeps its old text.
                if (FileUtils.deleteDir(FileUtils.getCacheFile(mActivity.getApplicationContext(), false))) {
                    showMessage("嘿，清除完毕请验收～");
                    tv_huancun.setText("0.0B");
                }
            }
        });
        rlBanben.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No server request is made here: the answer comes from the config saved in
                // KsstoreSp, and ApkUpdateUtils runs only when that config says a newer version
                // exists.
                if (!KsstoreSp.getConfig().isVersion_exist()) {
                    showMessage("已经是最新版本啦~");
                } else {
                    ApkUpdateUtils.appUpdate(mActivity, true);
                }
            }
        });
    }


}
