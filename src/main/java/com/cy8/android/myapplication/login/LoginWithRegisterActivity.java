/*
 * At start the app config is fetched, and a user already marked as logged in goes straight to the
 * main screen. Login checks both fields, posts phone and password as JSON, saves the returned
 * token and fetches the user info. It then sets up and logs into IM before posting LoginSuccess on
 * EventBus and moving on. toMain passes on optional extras, drops this activity from
 * ActivityHandler and finishes.
 */
package com.cy8.android.myapplication.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.ActivityHandler;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.MainActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.live.tools.IMTools;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Login page (0) and RegisterFragment (1). Saves the config first, since MainActivity reads it at
 * once; a user who is still logged in goes on to MainActivity. Optional "goodsId"/"storeId" extras
 * are passed on to MainActivity.
 */
public class LoginWithRegisterActivity extends BaseActivity {
    private View viewLogin, flRegister;
    private EditText etPhone, etPassword;
    private RegisterFragment registerFragment;

    @Override
    public int getContentLayout() {
        return R.layout.activity_login_with_register;
    }

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        viewLogin = findViewById(R.id.view_login);
        flRegister = findViewById(R.id.fl_register);
        etPhone = findViewById(R.id.et_login_phone);
        etPassword = findViewById(R.id.et_login_password);
        change(0);
    }

    @Override
    public void initData() {
        RetrofitClient.createApi(ApiStore.class).getApiConfig()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ApiConfig>(rxManager) {
                    @Override
                    protected void onSuccess(ApiConfig config) {
                        // The CDN domain, with a slash added at the end, is stored as the Qn url.
                        DefalutSp.putQnUrl(config.getCdn_domain() + "/");
                        KsstoreSp.saveConfig(config);
                        // Going to main waits for the config, so a logged-in user stays on this
                        // page if that request fails.
                        if (DefalutSp.getIsLogin()) toMain();
                    }
                });
    }

    @Override
    public void initListener() {
        findViewById(R.id.bt_login).setOnClickListener(v -> login());
        findViewById(R.id.tv_to_register).setOnClickListener(v -> change(1));
        findViewById(R.id.tv_forget).setOnClickListener(v -> ForgetPassActivity.toForgetPassActivity(mActivity));
    }

    /** 0 shows the login page, any other value the register page. */
    public void change(int page) {
        viewLogin.setVisibility(page == 0 ? View.VISIBLE : View.GONE);
        flRegister.setVisibility(page == 0 ? View.GONE : View.VISIBLE);
        // The register page is created once, on first use, and kept. Later switches only change
        // visibility.
        if (page != 0 && registerFragment == null) {
            registerFragment = new RegisterFragment();
            // commitNow attaches the fragment at once rather than on a later frame.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_register, registerFragment).commitNow();
        }
    }

    private void login() {
        // The phone is trimmed, but the password is sent exactly as typed.
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            // Each empty field shows its own prompt and stops before any request is sent.
            showMessage("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showMessage("请输入密码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        // requestWithDlg shows a progress dialog while the login call runs.
        RetrofitClient.createApi(ApiStore.class).login(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Map<String, String>>(rxManager) {
                    @Override
                    protected void onSuccess(Map<String, String> result) {
                        // The token is stored before the user-info request that follows.
                        DefalutSp.putToken(result.get("token"));
                        CommonContrl.getUserInfo(rxManager, userBean -> {
                            // A null user ends the flow here; the user stays on this page with the
                            // token already saved.
                            if (userBean == null) return;
                            IMTools.initImConfig(mActivity);
                            IMTools.login(userBean.getIm_user_id(), userBean.getIm_user_sig(), new BaseCallback<Integer>() {
                                @Override
                                public void response(Integer errCode) {
                                    EventBus.getDefault().post(new KSEventBusBean.LoginSuccess());
                                    toMain();
                                }
                            });
                        });
                    }
                });
    }

    private void toMain() {
        Intent intent = new Intent(mActivity, MainActivity.class);
        String goodsId = getIntent().getStringExtra("goodsId");
        String storeId = getIntent().getStringExtra("storeId");
        // Ids that are empty or missing are not passed on.
        if (!TextUtils.isEmpty(goodsId)) intent.putExtra("goodsId", goodsId);
        if (!TextUtils.isEmpty(storeId)) intent.putExtra("storeId", storeId);
        startActivity(intent);
        // Removes the activity from ActivityHandler's list as well as finishing it.
        ActivityHandler.getInstance().removeActivity(LoginWithRegisterActivity.class);
        finish();
    }
}
