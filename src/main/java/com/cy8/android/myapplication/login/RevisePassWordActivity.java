/*
 * Lets the user change the login password. Each of the three text fields triggers setBtnUi on
 * every edit, and setBtnUi enables the confirm button only while all three fields hold non-blank
 * text. On click, the handler first checks that the new and confirmation entries match. It then
 * sends the old, new and confirmation values through ApiStore.patchUserPass. On success it shows a
 * message, calls PersonFragment.loginOut and finishes this screen. A separate text link opens
 * ForgetPassActivity instead.
 */
package com.cy8.android.myapplication.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.person.PersonFragment;

import java.util.HashMap;
import java.util.Map;

public class RevisePassWordActivity extends BaseActivity {
    @BindView(R.id.view_line_old)
    View viewLineOld;
    @BindView(R.id.view_line_new)
    View viewLineNew;
    @BindView(R.id.view_line_sure)
    View viewLineSure;
    @BindView(R.id.tv_foret)
    TextView tvForet;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.et_old)
    EditText etOld;
    @BindView(R.id.et_new)
    EditText etNew;
    @BindView(R.id.et_sure)
    EditText etSure;
    @Override
    public int getContentLayout() {
        return R.layout.activity_revise_pass_word;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("登录密码");
        base_title.setLineVisible(true);
    }

    @Override
    public void initData() {
        // The three watchers act only in afterTextChanged, so an edit in any field re-evaluates
        // the button against all three fields.
        etOld.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBtnUi();
            }
        });
        etNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBtnUi();
            }
        });
        etSure.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBtnUi();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the raw text without trimming, so "abc" and "abc " count as different
                // here, although setBtnUi trims before its emptiness test.
                if(!etSure.getText().toString().equals(etNew.getText().toString())){
                    showError("两次密码输入不一致，请重新输入!");
                    return;
                }
                // The server receives these three keys; JsonPostUtil.getNormalBody turns the map
                // into the request body.
                Map<String,Object> map= new HashMap<>();
                map.put("old_password",etOld.getText().toString());
                map.put("password",etNew.getText().toString());
                map.put("password_confirmation",etSure.getText().toString());

                // Only onSuccess is overridden, so a failed request falls through to
                // BaseObserver's own failure handling and the screen stays open.
                RetrofitClient.createApi(ApiStore.class).patchUserPass(JsonPostUtil.getNormalBody(map)).compose(RxHelper.handleResult()).subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("修改成功");
                        // loginOut runs before finish, with this activity passed as its context.
                        PersonFragment.loginOut(mActivity);
                        finish();

                    }
                });


            }
        });
        tvForet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, ForgetPassActivity.class);
                // The boolean extra "flg" is read by ForgetPassActivity, which decides what true
                // means there.
                intent.putExtra("flg",true);
                startActivity(intent);
            }
        });
    }

    /**
     * Disables the button first and re-enables it only if every trimmed field is non-empty.
     * Example: old "123", new "   ", confirm "x" gives a new value that trims to "", so the button
     * stays disabled.
     */
    private void setBtnUi() {
        btnSure.setEnabled(false);
        if(EmptyUtils.isNotEmpty(etOld.getText().toString().trim())&&EmptyUtils.isNotEmpty(etNew.getText().toString().trim())&&EmptyUtils.isNotEmpty(etSure.getText().toString().trim())){
            btnSure.setEnabled(true);
        }
    }

    @Override
    public void initListener() {

    }
}
