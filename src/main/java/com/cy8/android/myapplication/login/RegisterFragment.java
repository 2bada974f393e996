/*
 * Runs the first registration step inside LoginWithRegisterActivity: it gathers phone, SMS code
 * and invite code, then registers without a password. Tapping tv_get_code checks the phone and
 * shows a captcha, and the captcha result is used to request an SMS code. The submit button first
 * has the server check the code, then calls doRegister. Text watchers and the agreement checkbox
 * all run checkStatus, which keeps the button disabled until every field is filled and the
 * agreement is accepted. goodsId and storeId come from the host activity's Intent and are passed
 * on to MainActivity after registration and IM login.
 */
package com.cy8.android.myapplication.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.EmptyUtils;
import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.ActivityHandler;
import com.base.core.ui.BaseCallback;
import com.base.core.ui.BaseFragment;
import com.base.core.ui.WebActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.MainActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.captcha.CaptchaUtils;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.widget.IdentifyCodeTool;
import com.cy8.android.myapplication.live.tools.IMTools;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.UIUtils;
import com.example.common.widgets.DefaultWacher;

import java.util.HashMap;
import java.util.Map;

public class RegisterFragment extends BaseFragment {


    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.edt_invite_code)
    EditText edtInviteCode;
    @BindView(R.id.bt_reset)
    Button btReset;
    @BindView(R.id.tv_log)
    TextView tv_log;
    @BindView(R.id.iv_check)
    ImageView iv_check;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    /**
     * Toggled by iv_check and starts false.
     */
    public boolean isCheck = false;//是否协议
    /**
     * Null when the host Intent lacks them; they are forwarded only when non-empty.
     */
    private String goodsId,storeId;
    @Override
    public void initUi() {
        goodsId=getActivity().getIntent().getStringExtra("goodsId");
        storeId=getActivity().getIntent().getStringExtra("storeId");
    }

    @Override
    public void initData() {
        UIUtils.setColorSpanAtColor(tv_log, tv_log.getText().toString(), "立即登录", R.color.price_color);
        // Each field change runs checkStatus again, so the button state follows the current text.
        edtPhone.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                checkStatus();
            }
        });
        edtCode.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                checkStatus();
            }
        });
        edtInviteCode.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                checkStatus();
            }
        });

    }

    @Override
    public void initListener() {
        iv_check.setOnClickListener(view -> {
            isCheck = !isCheck;
            if (isCheck) {
                iv_check.setImageResource(R.drawable.ic_address_check);
            } else {
                iv_check.setImageResource(R.drawable.ic_address_uncheck);
            }
            checkStatus();
        });
        tv_agreement.setOnClickListener(view -> WebActivity.startToWEBActivity(mActivity, "https://app.example/agreement", "用户协议"));
        tv_privacy.setOnClickListener(view -> WebActivity.startToWEBActivity(mActivity, "https://app.example/privacy-policy", "隐私政策"));
        // NoDoubleClickListener filters rapid repeat taps. The entered code is checked with scene
        // "register" before registering. doRegister runs only when the response's ok value parses
        // as true; any other value leaves the screen unchanged, and this callback shows no
        // message.
        btReset.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String phonenum = edtPhone.getText().toString();
                String pic_code = edtCode.getText().toString();
                // code holds the invite code here, while pic_code holds the SMS code.
                String code = edtInviteCode.getText().toString();

                Map<String, Object> mapCheck = new HashMap<>();
                mapCheck.put("scene", "register");
                mapCheck.put("code", pic_code);
                mapCheck.put("phone", phonenum);
                RetrofitClient.createApi(ApiStore.class).getAuthCheck(mapCheck)
                        .compose(RxHelper.handleResult())
                        .compose(RxHelper.requestWithDlg(mActivity, false))
                        .subscribe(new BaseObserver<Map<String, Object>>(rxManager) {
                            @Override
                            protected void onSuccess(Map<String, Object> data) {
                                if (Boolean.parseBoolean(data.get("ok").toString())) {
                                    doRegister(phonenum, pic_code, code);
                                }
                            }
                        });

            }
        });
    }

    /**
     * Receives clicks from tv_get_code and tv_log, as bound in RegisterFragment_ViewBinding.
     */
    @OnClick({R.id.tv_get_code, R.id.tv_log})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                String mobileNumber = edtPhone.getText().toString().trim();
                // The trimmed phone must be exactly 11 characters before the captcha appears; a
                // 10-digit entry is rejected with a message.
                if (EmptyUtils.isEmpty(mobileNumber) || mobileNumber.length() != 11) {
                    showMessage("请输入正确的手机号");
                } else {
                    CaptchaUtils.showDialog(new BaseCallback<String>() {
                        @Override
                        public void response(String msg) {
                            // The captcha result becomes the token sent with the SMS-code request.
                            doGetCode(msg, msg);
                        }
                    }, mActivity);
                }

                break;

            case R.id.tv_log:
                ((LoginWithRegisterActivity) getActivity()).change(0);
                break;
        }
    }

    /**
     * Disables the button until a failure enables it again; on success the host activity finishes
     * instead. The body carries only phone, code and invite_code.
     */
    private void doRegister(String phone, String pic_code, String code) {
        btReset.setEnabled(false);
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", pic_code);
        map.put("invite_code", code);
        RetrofitClient.createApi(ApiStore.class).register(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Map<String, String>>(rxManager) {
                    @Override
                    protected void onSuccess(Map<String, String> result) {
                        // The token is stored before the user-info request. IM is configured and
                        // logged in with the user's IM id and signature before navigation.
                        DefalutSp.putToken(result.get("token"));
                        CommonContrl.getUserInfo(rxManager, new CommonContrl.UserInfoListener() {
                            @Override
                            public void getUserInfo(UserBean userBean) {

                                Intent intent = new Intent(mActivity, MainActivity.class);
                                if (!TextUtils.isEmpty(goodsId)) {
                                    intent.putExtra("goodsId", goodsId);//商品id
                                }
                                if (!TextUtils.isEmpty(storeId)) {
                                    intent.putExtra("storeId", storeId);//店铺id
                                }
                                IMTools.initImConfig(mActivity);
                                // The callback navigates whatever errCode it receives, so
                                // MainActivity opens after the IM login returns with any code.
                                IMTools.login(userBean.getIm_user_id(), userBean.getIm_user_sig(), new BaseCallback<Integer>() {
                                    @Override
                                    public void response(Integer errCode) {
                                        RegisterFragment.this.startActivity(intent);
                                        ActivityHandler.getInstance().removeActivity(LoginWithRegisterActivity.class);
                                        mActivity.finish();
                                    }

                                });

                            }
                        });

                    }

                    @Override
                    protected void onFailure(String errorMessage, int errorCode) {
                        super.onFailure(errorMessage, errorCode);
                        btReset.setEnabled(true);
                    }
                });
    }

    private void doGetCode(String token, String sign) {
        // The phone is read again from the field and checked here only for emptiness.
        String phoneNumber = edtPhone.getText().toString().trim();
        if (EmptyUtils.isEmpty(phoneNumber)) {
            showMessage("请输入手机号");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phoneNumber);
        map.put("scene", "register");
        map.put("token", token);
        RetrofitClient.createApi(ApiStore.class).getVerifyCode(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("验证码已经发送到您的手机");
                        // The countdown on tvGetCode starts only after the server accepts the
                        // request.
                        IdentifyCodeTool.startTime(tvGetCode);

                    }


                });
    }


    /**
     * Enables submit only when phone, SMS code and invite code are all non-empty and the agreement
     * is checked; values are not trimmed before the check.
     */
    public void checkStatus() {
        String mobileNumber = edtPhone.getText().toString();
        String code = edtCode.getText().toString();
        String invite_code = edtInviteCode.getText().toString();
        if (EmptyUtils.isEmpty(mobileNumber) || EmptyUtils.isEmpty(code) || EmptyUtils.isEmpty(invite_code)
                || !isCheck) {
            btReset.setEnabled(false);
        } else {
            btReset.setEnabled(true);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_register;
    }

}
