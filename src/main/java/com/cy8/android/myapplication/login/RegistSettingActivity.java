/*
 * Collects and confirms a password for an account whose phone number, verification code and invite
 * code arrive through the launching Intent, then registers it. toRegistSettingActivity packs those
 * three extras and initUi reads them back. initListener wires two password watchers, the agreement
 * toggle and the submit button; each of them calls checkStatus to gate the button. doRegister
 * validates the extras and passwords, posts the registration and stores the returned token, then
 * fetches the user before opening MainActivity and closing the login screen. The showPass and
 * isAgree flags hold toggle state between clicks.
 */
package com.cy8.android.myapplication.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.ActivityHandler;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.WebActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.MainActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.example.common.tool.LinkMovementClickMethod;
import com.example.common.utils.UIUtils;
import com.example.common.widgets.DefaultWacher;

import java.util.HashMap;
import java.util.Map;

public class RegistSettingActivity extends BaseActivity {

    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.img_eye)
    ImageView img_eye;
    @BindView(R.id.edt_password2)
    EditText edtPassword2;
    @BindView(R.id.img_check_pass)
    ImageView imgCheckPass;
    @BindView(R.id.bt_reset)
    Button btReset;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.img_close)
    ImageView img_close;
    /**
     * Filled only by initUi, and only when the Intent carries a phone extra; otherwise phone, code
     * and inviteCode stay null and doRegister stops at its first check.
     */
    private String phone;
    private String code;
    private String inviteCode;
    // 是否显示密码
    boolean showPass;
    /**
     * Agreement state flipped by taps on tvAgree. It starts false, so the submit button stays
     * disabled until the user taps the agreement text.
     */
    boolean isAgree;

    /**
     * The extra keys used here must match the ones initUi reads.
     */
    public static void toRegistSettingActivity(Context context, String phone, String code, String inviteCode) {
        Intent intent = new Intent(context, RegistSettingActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        intent.putExtra("inviteCode", inviteCode);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
        // Only phone is tested. code and inviteCode are read whenever phone exists, and
        // getStringExtra yields null for an absent key.
        if (getIntent().hasExtra("phone")) {
            phone = getIntent().getStringExtra("phone");
            code = getIntent().getStringExtra("code");
            inviteCode = getIntent().getStringExtra("inviteCode");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_regist_setting;
    }

    @Override
    public void initListener() {
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Both watchers run the same steps, so editing either field refreshes the button and the
        // match icon. The icon is cleared (resource 0) while either trimmed field is empty, shows
        // the correct mark when they are equal, and shows the close mark otherwise; for example,
        // "abc " and "abc" count as a match after trimming.
        edtPassword.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                String newPass = edtPassword.getText().toString().trim();
                String confirmPass = edtPassword2.getText().toString().trim();
                checkStatus();
                if (EmptyUtils.isEmpty(newPass) || EmptyUtils.isEmpty(confirmPass)) {
                    imgCheckPass.setImageResource(0);
                } else {
                    if (newPass.equals(confirmPass)) {
                        imgCheckPass.setImageResource(R.drawable.img_login_correct);
                    } else {
                        imgCheckPass.setImageResource(R.drawable.img_login_guanbi);
                    }
                }


            }
        });
        edtPassword2.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                String newPass = edtPassword.getText().toString().trim();
                String confirmPass = edtPassword2.getText().toString().trim();
                checkStatus();
                if (EmptyUtils.isEmpty(newPass) || EmptyUtils.isEmpty(confirmPass)) {
                    imgCheckPass.setImageResource(0);
                } else {
                    if (newPass.equals(confirmPass)) {
                        imgCheckPass.setImageResource(R.drawable.img_login_correct);
                    } else {
                        imgCheckPass.setImageResource(R.drawable.img_login_guanbi);
                    }
                }
            }
        });
        // The tick image is set as the left compound drawable, so the checkbox is drawn inside the
        // agreement TextView itself and a click on that view toggles isAgree.
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAgree = !isAgree;
                if (isAgree) {
                    tvAgree.setCompoundDrawables(UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_address_check), null, null, null);
                } else {
                    tvAgree.setCompoundDrawables(UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_address_uncheck), null, null, null);
                }
                checkStatus();
            }
        });
        // Switches only the first password field between plain and masked text; the confirmation
        // field keeps its own mode.
        img_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPass = !showPass;
                if (showPass) { // 显示密码
                    img_eye.setImageResource(R.drawable.login_icon_yanjing);
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else { // 隐藏密码
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    img_eye.setImageResource(R.drawable.login_icon_hidden);

                }
                // Puts the cursor back at the end of the text after the display mode changes.
                edtPassword.setSelection(edtPassword.getText().toString().length());
            }
        });
        btReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doRegister();
            }
        });
        // Without a link-aware movement method, the ClickableSpan below would not receive taps.
        tvAgree.setMovementMethod(new LinkMovementClickMethod());
        SpannableString spannableString = new SpannableString("《80短视频服务协议》");
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#F2B953"));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                WebActivity.startToWEBActivity(mActivity,
                        KsstoreSp.getConfig().getAgreement(), "用户协议");
            }
        };
        // The span runs from index 0 to 11, which covers the whole eleven-character link text, and
        // that text is appended after the label already in tvAgree.
        spannableString.setSpan(clickable, 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgree.append(spannableString);
        // Returning true consumes long presses, so the default long-click handling never runs on
        // the agreement text.
        tvAgree.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure with a message. The phone must be exactly
     * 11 characters, code and password must be non-empty, both trimmed passwords must be equal,
     * and the invite code must be non-empty. Only then is the button disabled to block a second
     * submission, and only onFailure enables it again.
     */
    private void doRegister() {
        String pass = edtPassword.getText().toString().trim();
        String pass1 = edtPassword2.getText().toString().trim();
        if (EmptyUtils.isEmpty(phone) || phone.length() != 11) {
            showMessage("请输入正确的手机号");
            return;
        }
        if (EmptyUtils.isEmpty(code)) {
            showMessage("请输入验证码");
            return;
        }
        if (EmptyUtils.isEmpty(pass)) {
            showMessage("请输入密码");
            return;
        }
        if (!pass.equals(pass1)) {
            showMessage("两次密码不一致");
            return;
        }
        if (EmptyUtils.isEmpty(inviteCode)) {
            showMessage("请输入邀请码");
            return;
        }
        btReset.setEnabled(false);
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", pass);
        // Both entries are sent, so the server receives them as password and
        // password_confirmation.
        map.put("password_confirmation", pass1);
        map.put("code", code);
        if (EmptyUtils.isNotEmpty(inviteCode)) {
            map.put("invite_code", inviteCode); // 邀请码
        }
        RetrofitClient.createApi(ApiStore.class).register(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Map<String, String>>(rxManager) {
                    @Override
                    protected void onSuccess(Map<String, String> result) {

                        // The token is saved before getUserInfo is called; navigation happens only
                        // when user info arrives.
                        DefalutSp.putToken(result.get("token"));
                        CommonContrl.getUserInfo(rxManager, new CommonContrl.UserInfoListener() {
                            @Override
                            public void getUserInfo(UserBean userBean) {
                                startNewActivity(MainActivity.class);
                                // Removing the login-with-register screen through ActivityHandler
                                // keeps back navigation from returning to the login flow.
                                ActivityHandler.getInstance().removeActivity(LoginWithRegisterActivity.class);
                                finish();

                            }
                        });

                    }

                    @Override
                    protected void onFailure(String errorMessage, int errorCode) {
                        super.onFailure(errorMessage, errorCode);
                        // super handles the error first; enabling the button again lets the user
                        // retry.
                        btReset.setEnabled(true);
                    }
                });
    }

    /**
     * Enables submit only when the agreement is accepted and both password fields are non-empty.
     * Matching and content are checked in doRegister.
     */
    public void checkStatus() {
        String newPass = edtPassword.getText().toString();
        String confirmPass = edtPassword2.getText().toString();
        if (!isAgree || EmptyUtils.isEmpty(newPass) || EmptyUtils.isEmpty(confirmPass)) {
            btReset.setEnabled(false);
        } else {
            btReset.setEnabled(true);
        }
    }
}
