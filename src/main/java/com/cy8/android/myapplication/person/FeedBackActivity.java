/*
 * Feedback screen that collects a required message and an optional phone contact, then posts both
 * as a JSON body to the feedback endpoint. A text watcher on the message box keeps the submit
 * button's enabled state and a remaining-characters counter in step with the text. The debounced
 * submit click calls commit, which builds the request map and closes the screen only after the
 * server reports success.
 */
package com.cy8.android.myapplication.person;

import android.text.Editable;
import android.view.View;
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
import com.example.common.utils.DefaultWacher;
import com.example.common.widgets.NoDoubleClickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.edt_feedback)
    EditText edtFeedback;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("意见反馈");

        // Runs after every edit, so the button state and counter always reflect the current text
        // and not an earlier one.
        edtFeedback.addTextChangedListener(new DefaultWacher(){
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String content = edtFeedback.getText().toString();
                // The button is enabled only while the message is non-empty, so clearing the box
                // disables submitting again.
                if(EmptyUtils.isNotEmpty(content)){
                    tvSure.setEnabled(true);
                }else{
                    tvSure.setEnabled(false);
                }
                // Shows 60 minus the current length, so 12 typed characters display "48/60".
                tvNumber.setText((60 - content.length())+"/60");
            }
        });

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // NoDoubleClickListener filters rapid repeat taps, so one press sends one feedback
        // request.
        tvSure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                commit();
            }
        });
    }

    private void commit() {

        String content = edtFeedback.getText().toString();
        String phone = edtPhone.getText().toString();

        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        // The contact key is added only when the phone field has text, so a blank field sends a
        // body with "content" alone.
        if (EmptyUtils.isNotEmpty(phone)) {
            map.put("contact", phone);
        }
        // The request runs through handleResult and then requestWithDlg, and BaseObserver ties the
        // subscription to rxManager.
        RetrofitClient.createApi(ApiStore.class)
                .feedback(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity,false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object result) {
                        // The screen closes only on success; onFailure just defers to the base
                        // observer, so the typed text stays on screen for another try.
                        showMessage("反馈成功");
                        finish();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_feedback;
    }
}
