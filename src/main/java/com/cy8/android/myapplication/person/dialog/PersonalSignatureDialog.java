/*
 * Shows a centered dialog for editing the user's signature, prefilled from the stored UserBean and
 * showing a character count out of 200. Saving sends the text through upDateUserInfo. On success
 * it stores the returned UserBean, posts a RefreshUserInfo event so other screens reload, and
 * dismisses. The request uses the rxManager of the activity passed to the constructor.
 */
package com.cy8.android.myapplication.person.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.example.common.widgets.DefaultWacher;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PersonalSignatureDialog extends BaseDialog {
    @BindView(R.id.et_sign)
    EditText etSign;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    Context context;

    /**
     * The Activity passed here is later cast to BaseActivity for its rxManager, so callers must
     * pass a BaseActivity or saving fails with a ClassCastException.
     */
    public PersonalSignatureDialog(Activity context) {
        super(context, Gravity.CENTER);
        this.context = context;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_personal_signature;
    }

    @Override
    protected void initView() {
        String sign = KsstoreSp.getUserBean().getSign();
        if (EmptyUtils.isNotEmpty(sign)) {
            etSign.setText(sign);
            etSign.setSelection(sign.length());
            // The initial count uses the full stored length, while the watcher below counts the
            // trimmed text; for " ab " that shows 4/200 at first and 2/200 after any edit.
            tvNumber.setText(sign.length() + "/200");
        }

        etSign.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String s = etSign.getText().toString().trim();
                tvNumber.setText(s.length() + "/200");
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty string is rejected here; text made only of spaces passes and is
                // sent untrimmed as the sign value.
                String s = etSign.getText().toString();
                if (EmptyUtils.isEmpty(s)) {
                    ToastUtils.show("请输入个信签名");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("sign", s);
                RetrofitClient.createApi(ApiStore.class).upDateUserInfo(map)
                        .compose(RxHelper.handleResult())
                        .subscribe(new BaseObserver<UserBean>(((BaseActivity) context).rxManager) {
                            @Override
                            protected void onSuccess(UserBean mb) {
                                ToastUtils.show("个性签名修改成功");
                                // The stored user is replaced before the refresh event is posted,
                                // so listeners that read KsstoreSp see the new signature.
                                KsstoreSp.saveUserBean(mb);
                                EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
                                dismiss();
                            }


                        });
            }
        });
    }
}
