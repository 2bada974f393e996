/*
 * Edits the profile of an existing shop. initUi fills the form from the SettlementInfoBean extra,
 * makes name and phone read-only and hides the agreement row. The commit button posts only
 * industry, intro, area, province and address to updateSettlement and closes the screen on
 * success. The industry picker and the province rule are shared with SettlementActivity through
 * its static chooseIndustry and province.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.SettlementInfoBean;

import java.util.HashMap;
import java.util.Map;

/** Completes or corrects the profile of an approved shop: industry, intro, area and address. */
public class UpdateInfoActivity extends BaseActivity {
    /**
     * Looked up in initUi, and their text is read again when the commit button is tapped.
     */
    private TextView tv_industry, edt_introduce, edt_address, tv_area;
    /**
     * Starts as the bean's industry, so leaving the picker untouched resubmits the current value.
     */
    private int industry;

    public static void start(Context context, SettlementInfoBean infoBean) {
        Intent intent = new Intent(context, UpdateInfoActivity.class);
        intent.putExtra("infoBean", infoBean);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_upgrade_info;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("完善店铺资料");
        SettlementInfoBean info = (SettlementInfoBean) getIntent().getSerializableExtra("infoBean");
        TextView name = findViewById(R.id.edt_name), number = findViewById(R.id.edt_number);
        tv_industry = findViewById(R.id.tv_industry);
        edt_introduce = findViewById(R.id.edt_introduce);
        edt_address = findViewById(R.id.edt_address);
        tv_area = findViewById(R.id.tv_area);
        name.setText(info.getName());
        number.setText(info.getPhone());
        // Shown for reference only; neither value is part of the update request.
        name.setEnabled(false);
        number.setEnabled(false);
        industry = info.getIndustry();
        tv_industry.setText(info.getIndustryStr());
        edt_introduce.setText(info.getIntro());
        edt_address.setText(info.getMaddresses());
        tv_area.setText(info.getArea());
        // No agreement is needed to update, so the shared layout's agreement row is hidden.
        findViewById(R.id.view_agreement).setVisibility(View.GONE);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Reuses the application's picker; the pick replaces both the id that is sent and the
        // label that is shown.
        findViewById(R.id.view_industry).setOnClickListener(v -> SettlementActivity.chooseIndustry(mActivity, rxManager, bean -> {
            industry = bean.id;
            tv_industry.setText(bean.name);
        }));
        findViewById(R.id.bt_commit).setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("industry", industry);
            map.put("intro", edt_introduce.getText().toString().trim());
            map.put("area", tv_area.getText().toString().trim());
            // Same rule as the application: the first word of the trimmed area, or "" when the
            // area is blank.
            map.put("province", SettlementActivity.province(tv_area.getText().toString()));
            map.put("maddresses", edt_address.getText().toString().trim());
            RetrofitClient.createApi(ApiStore.class).updateSettlement(map)
                    .compose(RxHelper.handleResult())
                    .compose(RxHelper.requestWithDlg(mActivity, false))
                    .subscribe(new BaseObserver<Object>(rxManager) {
                        @Override
                        protected void onSuccess(Object o) {
                            showMessage("修改成功");
                            finish();
                        }
                    });
        });
    }
}
