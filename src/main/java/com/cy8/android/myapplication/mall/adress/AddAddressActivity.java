/*
 * Shows a form for one shipping address and saves it through the server API. initUi reads an
 * optional AddressBean from the launching Intent; when it is present the title uses the edit
 * wording and the fields are prefilled. Later, save sends an update for that bean's id instead of
 * an add. Saving trims each field, stops at the first empty one with a message, then posts a map
 * of the values and closes the screen once the request succeeds.
 */
package com.cy8.android.myapplication.mall.adress;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.AddressBean;
import com.example.common.widgets.SwitchButton;

import java.util.HashMap;
import java.util.Map;

/** Adds a shipping address, or edits the one passed in; every field must be filled. */
public class AddAddressActivity extends BaseActivity {
    private EditText etName, etPhone, etArea, etAddress;
    private SwitchButton switchDefault;
    private AddressBean bean;

    /**
     * Passing null for bean opens the add form; the extra key here must match the one read back in
     * initUi.
     */
    public static void toAddAdressActivity(Activity activity, AddressBean bean) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        intent.putExtra("addressBean", bean);
        activity.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initUi() {
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etArea = findViewById(R.id.et_area);
        etAddress = findViewById(R.id.et_address);
        switchDefault = findViewById(R.id.switch_default);
        // Null when launched without the extra; whether it is null decides the title, the prefill
        // and, in save, add versus update.
        bean = (AddressBean) getIntent().getSerializableExtra("addressBean");
        base_title.setDefalutTtitle(bean == null ? "新增收货地址" : "编辑收货地址");
        if (bean != null) {
            etName.setText(bean.getName());
            etPhone.setText(bean.getPhone());
            etArea.setText(bean.getArea());
            etAddress.setText(bean.getAddress());
            // The server flag is 1 for the default address; any other value leaves the switch off.
            switchDefault.setChecked(bean.getIs_default() == 1);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    private void save() {
        String name = etName.getText().toString().trim(), phone = etPhone.getText().toString().trim();
        String area = etArea.getText().toString().trim(), address = etAddress.getText().toString().trim();
        // Checks run in field order and return on the first failure, so only one message shows,
        // e.g. with both name and phone empty only the name prompt appears.
        if (name.isEmpty()) { showMessage("请输入收货人"); return; }
        if (phone.isEmpty()) { showMessage("请输入手机号码"); return; }
        if (area.isEmpty()) { showMessage("请输入所在地区"); return; }
        if (address.isEmpty()) { showMessage("请输入详细地址"); return; }
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("phone", phone);
        map.put("area", area);
        map.put("address", address);
        // Sent as 1 or 0, the same encoding AddressBean.getIs_default is read with.
        map.put("is_default", switchDefault.isChecked() ? 1 : 0);
        // The request passes through handleResult and a progress dialog; only the success handler
        // shows the message and finishes, so a failed save leaves the form open with the input
        // kept.
        ApiStore api = RetrofitClient.createApi(ApiStore.class);
        (bean == null ? api.addAddress(map) : api.updateAddress(bean.getId(), map)).compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("保存成功");
                        finish();
                    }
                });
    }
}
