/*
 * Phone verification screen that shows the stored user's phone, asks the server to send a code,
 * and checks the typed code before moving on. The flg extra picks the scene for both requests: 0
 * uses app-bind-phone and any other value uses set-pay-pass. After a successful check with flg 1
 * or 2, it opens PayPwActivity with the code and flg; with flg 0 it does nothing further. The Next
 * button is enabled only while the code field holds non-blank text.
 */
package com.cy8.android.myapplication.person;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.comon.widget.IdentifyCodeTool;

import java.util.HashMap;
import java.util.Map;

public class CheckPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.view_line_et)
    View view_line_et;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_code)
    TextView tvCode;

    private String flg;//0添加手机号，1修改支付密码;2验证密码

    //修改密码的跳转
    public static void toCheckPhoneActivity(Context context, String flg) {
        Intent intent = new Intent(context, CheckPhoneActivity.class);
        intent.putExtra("flg", flg);
        context.startActivity(intent);
    }


    @Override
    public void initUi() {
        if (getIntent().hasExtra("flg")) {
            flg = getIntent().getStringExtra("flg");
        }
        base_title.setDefalutTtitle("验证手机号");
        base_title.setLineVisible(true);
        // The phone comes from the stored user, so this screen expects a logged-in user in
        // KsstoreSp.
        tvPhone.setText(KsstoreSp.getUserBean().getPhone());

    }


    @Override
    public void initData() {
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is disabled first and re-enabled only if the trimmed text is not
                // empty; for example, three spaces leave Next disabled.
                btnNext.setEnabled(false);
                if (EmptyUtils.isNotEmpty(s.toString().trim())) {
                    btnNext.setEnabled(true);

                }
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_check_phone;
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.btn_next, R.id.tv_code})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                codeCheck();
                break;
            case R.id.tv_code:
                doGetCode();
                break;
        }
    }

    //验证验证码
    private void codeCheck() {
        Map<String, Object> map = new HashMap<>();
        //0添加手机号
        map.put("scene", flg.equals("0") ? "app-bind-phone" : "set-pay-pass");
        map.put("code", etCode.getText().toString().trim());

        RetrofitClient.createApi(ApiStore.class).
                getAuthCheck(map).compose
                (RxHelper.handleResult()).subscribe(new BaseObserver<Map<String, Object>>(rxManager) {
            @Override
            protected void onSuccess(Map<String, Object> t) {
                // The ok value is turned into text and parsed, so only the text true, in any
                // letter case, counts as success; any other value does nothing.
                if (Boolean.parseBoolean(t.get("ok").toString())) {
                    if (flg.equals("0")) {

                    } else {
                        if (flg.equals("1") || flg.equals("2")) {
                            //跳转到支付密码设置界面设置密码
                            PayPwActivity.toPayPwActivity(mActivity, etCode.getText().toString().trim(), flg);
                        }

                    }
                }
            }
        });
    }

    //获取验证码
    private void doGetCode() {
        Map<String, Object> map = new HashMap<>();
        //0添加手机号
        map.put("scene", flg.equals("0") ? "app-bind-phone" : "set-pay-pass");
        RetrofitClient.createApi(ApiStore.class).
                getAuthVerifyCode(JsonPostUtil.getNormalBody(map)).compose
                (RxHelper.handleResult()).
                subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object t) {
                        showMessage("验证码已经发送到您的手机");
                        // The countdown on tvCode starts only after the server accepts the
                        // request.
                        IdentifyCodeTool.startTime(tvCode);
                    }
                });
    }
}
