/*
 * Runs real-name verification. The user enters a name and an ID number, the server starts a
 * verification, the Aliyun face SDK checks the user, and the server is then asked to approve. A
 * button click leads to senior, whose response is kept in mData and whose bizId starts verify. A
 * successful SDK callback leads to faceVerify, which sends bizId and zimId from mData. On approval
 * the cached user's cer_status is set to 1, three refresh events go out on the EventBus and the
 * screen closes.
 */
package com.cy8.android.myapplication.person;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.aliyun.aliyunface.api.ZIMCallback;
import com.aliyun.aliyunface.api.ZIMFacade;
import com.aliyun.aliyunface.api.ZIMFacadeBuilder;
import com.aliyun.aliyunface.api.ZIMResponse;
import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.bean.ZimData;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.example.common.utils.DefaultWacher;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RealNameActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.btn)
    Button btn;


    public static void start(Context mActivity) {
        Intent intent = new Intent(mActivity, RealNameActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("实名认证");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_real_name;
    }

    /**
     * Installs the face SDK with this activity as context; the click handler and verify both call
     * into it later.
     */
    @Override
    public void initData() {
        ZIMFacade.install(this);
    }

    @Override
    public void initListener() {
        // Both fields re-run checkBt after each edit, so the button follows whether both trimmed
        // inputs are non-empty.
        etName.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                checkBt();
            }
        });
        etNum.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                checkBt();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ID number goes first, matching senior's (certNo, certName, metaInfo)
                // parameter order; meta info is read fresh on every tap.
                String metaInfo = ZIMFacade.getMetaInfos(mActivity);
                senior(etNum.getText().toString().trim(), etName.getText().toString().trim(), metaInfo);
            }
        });

    }

    /**
     * Response of the senior call; faceVerify reads bizId and zimId from it, and it is set before
     * verify starts.
     */
    private ZimData mData;

    /**
     * Posts certName, certNo, metainfo and a fixed type of 3 as a JSON body through
     * RxHelper.requestWithDlg; only a success continues to verify, and failures are left to
     * BaseObserver.
     */
    private void senior(String certNo, String certName, String metaInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("certName", certName);
        map.put("certNo", certNo);
        map.put("metainfo", metaInfo);
        map.put("type", 3);

        RetrofitClient.createApi(ApiStore.class)
                .senior(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<ZimData>(rxManager) {
                    @Override
                    protected void onSuccess(ZimData data) {
                        mData = data;
                        verify(data.getBizId());
                    }
                });
    }

    /**
     * Starts the SDK verification for bizId; only a non-null response with code 1000 goes on to
     * faceVerify, and any other result, null included, shows a failure message and ends the flow.
     */
    private void verify(String bizId) {
        ZIMFacadeBuilder
                .create(mActivity)
                .verify(bizId, true, new ZIMCallback() {
                    @Override
                    public boolean response(ZIMResponse response) {
                        if (response != null && 1000 == response.code) {
                            faceVerify();
                        } else {
                            showMessage("认证失败");
                        }
                        return true;
                    }
                });
    }

    private void faceVerify() {
        Map<String, Object> map = new HashMap<>();
        map.put("bizId", mData.getBizId());
        map.put("zimId", mData.getZimId());

        RetrofitClient.createApi(ApiStore.class)
                .approve(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("认证成功");
                        UserBean userBean = KsstoreSp.getUserBean();
                        userBean.setCer_status(1);
                        KsstoreSp.saveUserBean(userBean);

                        EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
                        EventBus.getDefault().post(new KSEventBusBean.RefreshTask());
                        EventBus.getDefault().post(new KSEventBusBean.RefreshProductReceive());
                        finish();
                    }

                });
    }

    /**
     * Disables the button first and re-enables it only when both trimmed fields are non-empty, so
     * a name made only of spaces keeps it disabled.
     */
    private void checkBt() {
        btn.setEnabled(false);
        if (EmptyUtils.isNotEmpty(etName.getText().toString().trim()) && EmptyUtils.isNotEmpty(etNum.getText().toString().trim())) {
            btn.setEnabled(true);
        }
    }

}
