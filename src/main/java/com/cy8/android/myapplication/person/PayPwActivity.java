/*
 * Screen for setting a six-digit payment password. The static starter passes a code and a flag as
 * string extras, and initUi reads them back into fields. initData ties the password widget to the
 * confirm button's enabled state and sends the password with the code on click. When the server
 * accepts, the screen refreshes the user info, marks the locally cached user as having a payment
 * password, removes CheckPhoneActivity through ActivityHandler, and closes.
 */
package com.cy8.android.myapplication.person;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.ActivityHandler;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.example.common.widgets.NoDoubleClickListener;
import com.example.common.widgets.PasswordView;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置支付密码
 */
public class PayPwActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.passwordview)
    PasswordView passwordview;
    @BindView(R.id.btn_sure)
    Button btnSure;


    /**
     * Value from the "code" extra that is sent alongside the password; it stays null when the
     * intent carries no such extra.
     */
    private String code;
    private String flg;

    /**
     * Both values travel as string extras under the keys "code" and "flg", the same keys that
     * initUi reads.
     */
    public static void toPayPwActivity(Context context, String code,String flg) {
        Intent intent = new Intent(context, PayPwActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("flg", flg);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        // Each field is set only when its extra is present, so a missing extra leaves the field
        // null.
        if (getIntent().hasExtra("code")) {
            code = getIntent().getStringExtra("code");
        }
        if (getIntent().hasExtra("flg")) {
            flg = getIntent().getStringExtra("flg");
        }
        base_title.setDefalutTtitle("设置支付密码");
        tvName.setText("请设置支付密码");
        base_title.setLineVisible(true);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        passwordview.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordChange(String password) {
                // The button is enabled at exactly six characters, so five leaves it disabled and
                // six enables it.
                if (passwordview.getPassword().length() == 6) {
                    btnSure.setEnabled(true);
                } else {
                    btnSure.setEnabled(false);
                }
            }

            @Override
            public void passwordComplete() {
                // Completing the input enables the button directly, without checking the length.
                btnSure.setEnabled(true);
            }

            @Override
            public void keyEnterPress(String s, boolean b) {

            }
        });

        btnSure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Map<String, Object> map = new HashMap<>();
                map.put("password", passwordview.getPassword());
                // If the screen was started without a code, null is sent under this key.
                map.put("code", code);
                RetrofitClient.createApi(ApiStore.class).patchPayPass(JsonPostUtil.getNormalBody(map))
                        .compose(RxHelper.handleResult())
                        .subscribe(new BaseObserver<Object>(rxManager) {
                            @Override
                            protected void onSuccess(Object result) {
                                // The user profile is fetched again before any confirmation, so
                                // the message, the cache update and finish all wait for that
                                // second call.
                                CommonContrl.getUserInfo(rxManager, new CommonContrl.UserInfoListener() {
                                    @Override
                                    public void getUserInfo(UserBean info) {
                                        showMessage("设置成功");
                                        // Reads the cached user bean, sets its payment-password
                                        // flag to true and saves it, so later reads of the cache
                                        // see the password as set.
                                        UserBean userBean = KsstoreSp.getUserBean();
                                        userBean.setPaypass_status(true);
                                        KsstoreSp.saveUserBean(userBean);
                                        ActivityHandler.getInstance().removeActivity(CheckPhoneActivity.class);
                                        finish();
                                    }
                                });
                            }
                        });
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_pay_pw;
    }
}
