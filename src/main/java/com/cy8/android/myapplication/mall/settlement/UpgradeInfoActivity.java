/*
 * Shows the shop's current data read-only and pays an upgrade order that already exists. start
 * passes the merchant bean, the package item and the order id, and initUi uses the package's price
 * and name to label the button. The button requires the agreement to be ticked, then posts only
 * the order id to orderPay. On success it broadcasts OrderSuccess on the EventBus and closes.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.SettlementInfoBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.data.SeckillListBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/** Upgrades the shop: shows the merchant data, takes the agreement and pays the package order. */
public class UpgradeInfoActivity extends BaseActivity {
    @BindView(R.id.edt_name)
    TextView edt_name;
    @BindView(R.id.edt_number)
    TextView edt_number;
    @BindView(R.id.tv_industry)
    TextView tv_industry;
    @BindView(R.id.edt_introduce)
    TextView edt_introduce;
    @BindView(R.id.edt_address)
    TextView edt_address;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.bt_commit)
    Button bt_commit;
    @BindView(R.id.view_industry)
    View view_industry;
    @BindView(R.id.view_area)
    View view_area;
    @BindView(R.id.iv_check)
    ImageView iv_check;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;

    /**
     * Id of the order created before this screen opened; it is the only value sent when paying.
     */
    private String orderId;
    /**
     * Toggled by the check icon or its label; payment is refused while this is false.
     */
    private boolean agreed;

    public static void start(Context context, SettlementInfoBean infoBean, SeckillListBean bean, String orderId) {
        Intent intent = new Intent(context, UpgradeInfoActivity.class);
        intent.putExtra("infoBean", infoBean);
        intent.putExtra("bean", bean);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_upgrade_info;
    }

    @Override
    public void initUi() {
        // infoBean is dereferenced directly, so callers must always pass it; the package bean may
        // be null.
        SettlementInfoBean info = (SettlementInfoBean) getIntent().getSerializableExtra("infoBean");
        SeckillListBean bean = (SeckillListBean) getIntent().getSerializableExtra("bean");
        orderId = getIntent().getStringExtra("orderId");
        base_title.setDefalutTtitle("升级店铺");
        edt_name.setText(info.getName());
        edt_number.setText(info.getPhone());
        tv_industry.setText(info.getIndustryStr());
        edt_introduce.setText(info.getIntro());
        edt_address.setText(info.getMaddresses());
        tv_area.setText(info.getArea());
        // The form is for display only, and none of its values are part of the payment request.
        for (TextView tv : new TextView[]{edt_name, edt_number, edt_introduce, edt_address, tv_area}) tv.setEnabled(false);
        // Without a package the button keeps the layout's own text; with price 500 the label
        // begins "支付 500 糖果，升级为" followed by the package name.
        if (bean != null && bean.productPackage != null) {
            bt_commit.setText("支付 " + bean.price + " 糖果，升级为" + bean.productPackage.name);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        iv_check.setOnClickListener(v -> {
            agreed = !agreed;
            iv_check.setImageResource(agreed ? R.drawable.ic_address_check : R.drawable.ic_address_uncheck);
        });
        // Forwards to the icon's listener so both controls toggle the same flag.
        tv_agreement.setOnClickListener(v -> iv_check.performClick());
        bt_commit.setOnClickListener(v -> {
            if (!agreed) {
                showMessage("请先阅读并同意升级协议");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("id", orderId);
            RetrofitClient.createApi(ApiStore.class).orderPay(map)
                    .compose(RxHelper.handleResult())
                    .compose(RxHelper.requestWithDlg(mActivity, false))
                    .subscribe(new BaseObserver<Object>(rxManager) {
                        @Override
                        protected void onSuccess(Object o) {
                            showMessage("升级成功");
                            // Screens listening for OrderSuccess are told of the payment before
                            // this one finishes.
                            EventBus.getDefault().post(new KSEventBusBean.OrderSuccess());
                            finish();
                        }
                    });
        });
    }
}
