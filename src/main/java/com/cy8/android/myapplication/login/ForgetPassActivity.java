package com.cy8.android.myapplication.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.widget.IdentifyCodeTool;
import com.example.common.widgets.DefaultWacher;

import java.util.HashMap;
import java.util.Map;

public class ForgetPassActivity extends BaseActivity {


    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_forget_code_tx)
    TextView tvGetCode;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    @BindView(R.id.edt_password2)
    EditText edtPassword2;
    @BindView(R.id.img_check_pass)
    ImageView imgCheckPass;
    @BindView(R.id.bt_reset)
    Button btReset;
    boolean showPass, isAgree;

    public static void toForgetPassActivity(Context context) {
        context.startActivity(new Intent(context, ForgetPassActivity.class));
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("忘记密码");
        btReset.setText("重置密码");
        base_title.setLineVisible(true);
    }




    @Override
    public void initData() {
        edtPassword.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                String str_pass = edtPassword.getText().toString().trim();
                String str_pass2 = edtPassword2.getText().toString().trim();
                if (!EmptyUtils.isEmpty(str_pass) && !EmptyUtils.isEmpty(str_pass2)) {
                    if (str_pass.equals(str_pass2)) {
                        imgCheckPass.setImageResource(R.drawable.img_login_correct);
                    } else {
                        imgCheckPass.setImageResource(R.drawable.img_login_guanbi);
                    }
                    checkStatus();

                } else {
                    imgCheckPass.setImageResource(0);
                }
            }
        });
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
        edtPassword2.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                String str_pass = edtPassword.getText().toString().trim();
                String str_pass2 = edtPassword2.getText().toString().trim();
                if (!EmptyUtils.isEmpty(str_pass) && !EmptyUtils.isEmpty(str_pass2)) {
                    if (str_pass.equals(str_pass2)) {
                        imgCheckPass.setImageResource(R.drawable.img_login_correct);
                    } else {
                        imgCheckPass.setImageResource(R.drawable.img_login_guanbi);
                    }
                    checkStatus();
                } else {
                    imgCheckPass.setImageResource(0);
                }
            }
        });

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_forget_pass;
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.tv_forget_code_tx, R.id.img_eye, R.id.bt_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_code_tx:
                String phone = edtPhone.getText().toString().trim();
                if (EmptyUtils.isEmpty(phone) || phone.length() != 11) {
                    showMessage("请输入正确的手机号");
                    return;
                }
               CaptchaUtil.showCaptchaDialog(mActivity, CaptchaUtil.forget_pass_id, new CaptchaUtil.Vertifylistener() {
                   @Override
                   public void vertify(String randstr, String ticket) {
                       doGetCode(ticket,randstr);
                   }

                   @Override
                   public void cancle() {

                   }
               });

                break;
            case R.id.img_eye:
                showPass = !showPass;
                if (showPass) {
                    imgEye.setImageResource(R.drawable.login_icon_yanjing);
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgEye.setImageResource(R.drawable.login_icon_hidden);

                }
                edtPassword.setSelection(edtPassword.getText().toString().length());
                break;

            case R.id.bt_reset:

                doPassword();
                break;
        }
    }

    private void doPassword() {
        String phone = edtPhone.getText().toString().trim();
        String code = edtCode.getText().toString().trim();
        String pass1 = edtPassword.getText().toString().trim();
        String pass2 = edtPassword2.getText().toString().trim();
        if (EmptyUtils.isEmpty(phone) || phone.length() != 11) {
            showMessage("请输入正确的手机号");
            return;
        }
        if (EmptyUtils.isEmpty(code)) {
            showMessage("请输入验证码");
            return;
        }
        if (EmptyUtils.isEmpty(pass1)) {
            showMessage("请输入密码");
            return;
        }

        if (!pass1.equals(pass2)) {
            showMessage("两次密码不一致");
            return;
        }

        if (pass1.length()<6) {
            showMessage("密码位数不能少于6位");
            return;
        }
        btReset.setEnabled(false);
        Map<String, Object> maps = new HashMap<>();
        maps.put("phone", phone);
        maps.put("code", code);
        maps.put("password", pass1);
        maps.put("password_confirmation", pass2);
        RetrofitClient.createApi(ApiStore.class)
                .forgetLoginPass(JsonPostUtil.getNormalBody(maps))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("密码重置成功");
                        finish();
                    }

                    @Override
                    protected void onFailure(String error, int type) {
                        super.onFailure(error, type);
                        btReset.setEnabled(true);
                    }
                });


    }

    private void doGetCode(String ticket,String randstr) {
        String phone = edtPhone.getText().toString().trim();

        if (EmptyUtils.isEmpty(phone)) {
            showMessage("请输入手机号");
            return;
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("phone", phone);
        maps.put("scene", "update-login-pass");//忘记密码传 update-login-pass
        maps.put("ticket", ticket);
        maps.put("randstr", randstr);
        RetrofitClient.createApi(ApiStore.class)
                .getVerifyCode(JsonPostUtil.getNormalBody(maps))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("验证码已经发送到您的手机");
                        IdentifyCodeTool.startTime(tvGetCode);
                    }
                });
    }

    public void checkStatus() {

        String phone = edtPhone.getText().toString();
        String code = edtCode.getText().toString();
        String pass1 = edtPassword.getText().toString();
        String pass2 = edtPassword2.getText().toString();


        if (EmptyUtils.isEmpty(phone)
                || EmptyUtils.isEmpty(code)
                || EmptyUtils.isEmpty(pass2)
                || EmptyUtils.isEmpty(pass1)

        ) {
            btReset.setEnabled(false);
        } else {
            btReset.setEnabled(true);
        }
    }
}
