/*
 * Loads one order by the id from the intent and fills in its status, number, time, goods,
 * quantity, price and cover. While the status is 0, a pay button shows. It opens a password dialog
 * whose entry goes to pay, which charges the balance. After a success the order is reloaded and a
 * RefreshOrder event is posted for other screens; after a failure the password entry is reset and
 * the error is shown.
 */
package com.cy8.android.myapplication.mall;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.PayDialogManger;
import com.cy8.android.myapplication.mall.data.OrderBean;
import com.example.common.utils.GlideUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/** An order of the platform's own shop (type 4): its state, and paying it from the balance while unpaid. */
public class FilOrderDetailActivity extends BaseActivity {
    private String id;
    private OrderBean order;
    private PayDialogManger payDialog;

    /**
     * The id is passed as a string extra and read back in initUi.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, FilOrderDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_fil_order_detail;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("订单详情");
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initData() {
        RetrofitClient.createApi(ApiStore.class).getOrder(id).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<OrderBean>(rxManager) {
                    @Override
                    protected void onSuccess(OrderBean bean) {
                        // Kept for the pay button and for pay, which need the loaded order and its
                        // id.
                        order = bean;
                        ((TextView) findViewById(R.id.tv_status)).setText(bean.getStatus_str());
                        ((TextView) findViewById(R.id.tv_order_no)).setText("订单编号：" + bean.getOrder_no());
                        ((TextView) findViewById(R.id.tv_created)).setText("创建时间：" + bean.getCreated_at());
                        ((TextView) findViewById(R.id.tv_goods_name)).setText(bean.getSpu_order().getSpu_name());
                        ((TextView) findViewById(R.id.tv_num)).setText("X" + bean.getSpu_order().getNum());
                        ((TextView) findViewById(R.id.tv_price)).setText("￥" + bean.getPay_price());
                        GlideUtil.loadImagePlace(mActivity, bean.getSpu_order().getSpu_pic(), (ImageView) findViewById(R.id.img_cover));
                        // Only status 0 shows the pay button, so a reload after paying hides it
                        // once the status has changed.
                        findViewById(R.id.tv_pay).setVisibility(bean.getStatus() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_pay).setOnClickListener(v -> {
            // Taps before the order has loaded do nothing.
            if (order == null) return;
            // The dialog is built once and reused, with pay as its password callback.
            if (payDialog == null) {
                payDialog = new PayDialogManger();
                payDialog.initPayDialog(mActivity, this::pay);
            }
            payDialog.showPayDialog();
        });
    }

    private void pay(String pwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("pay_password", pwd);
        // The password travels in the body as pay_password, and the order id selects which order
        // is charged.
        RetrofitClient.createApi(ApiStore.class).payBalance(order.getId(), map).compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager, false) {
                    @Override
                    protected void onSuccess(Object o) {
                        payDialog.hidePayDialog();
                        showMessage("支付成功");
                        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                        // Reloading refreshes the status and the pay button from the server.
                        initData();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        // Clears the typed password so it can be entered again, then shows a
                        // dialog built from the error code and message.
                        payDialog.getMyInputPwdUtil().reSetView();
                        payDialog.initCommonDialog(mActivity, code, msg);
                    }
                });
    }
}
