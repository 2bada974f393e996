/*
 * Shows one shop order fetched by the id passed in the launch intent, and lets the user pay it,
 * cancel it, change its delivery address or withdraw its pledge. The orderId read in initUi is
 * shared by every request, so getOrderInfo depends on it being set first. Each successful
 * getOrderInfo stores the result in detailBean and calls setUi, which picks which views show by
 * order status. Extracting reloads the order, while paying and cancelling close the screen. A
 * Timer counts the unpaid order's remaining seconds down on the UI thread and is stopped in
 * onDestroy.
 */
package com.cy8.android.myapplication.mall.productMall;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.adapter.ProductAdapter;
import com.cy8.android.myapplication.mall.adress.AddressManageActivity;
import com.cy8.android.myapplication.mall.data.AddressBean;
import com.cy8.android.myapplication.mall.data.ProductDetailBean;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.example.common.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

// 小店，去支付
public class ProductOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_cancel_order)
    TextView tv_cancel_order;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.position_ll)
    LinearLayout positionLl;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.position_tx)
    TextView positionTx;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_order_amount)
    TextView tv_order_amount;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.iv_address_right)
    ImageView iv_address_right;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.view_pay_time)
    RelativeLayout view_pay_time;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.view_profit)
    LinearLayout view_profit;
    @BindView(R.id.tv_active_time)
    TextView tv_active_time;
    @BindView(R.id.tv_profit_cycle)
    TextView tv_profit_cycle;
    @BindView(R.id.tv_profit_surplus)
    TextView tv_profit_surplus;
    @BindView(R.id.view_btn)
    LinearLayout view_btn;
    @BindView(R.id.ll_deal)
    LinearLayout ll_deal;
    @BindView(R.id.tv_freeze_tg)
    TextView tv_freeze_tg;
    @BindView(R.id.tv_extract)
    TextView tv_extract;


    /**
     * Address picked in the address screen; it is filled only through onActivityResult or
     * getDefaultAddress.
     */
    private AddressBean addressBean;
    /**
     * Last loaded order; it stays null until the first getOrderInfo succeeds, so the click
     * handlers check it before use.
     */
    private ProductDetailBean detailBean;
    private String orderId;

    /**
     * The order id travels as the "orderId" string extra, which initUi reads back under the same
     * key.
     */
    public static void start(Context mContext, String orderID) {
        Intent intent = new Intent(mContext, ProductOrderDetailActivity.class);
        intent.putExtra("orderId", orderID);
        mContext.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_pay_product;
    }

    @Override
    public void initUi() {
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public void initData() {
        base_title.setDefalutTtitle("小店详情");
        getOrderInfo();
    }

    @Override
    public void initListener() {
        tv_cancel_order.setOnClickListener(v -> {
            putCancelOrder();
        });

        ll_address.setOnClickListener(view -> {
            // The address can be changed only while the order is in status 0, the unpaid state
            // that also shows the countdown and cancel button.
            if(detailBean!=null&&detailBean.status==0){
                AddressManageActivity.toAdressManageActivity(mActivity,true,addressBean);
            }
        });
        tv_pay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                orderPay();
            }
        });
        tv_order_number.setOnClickListener(view -> {
            if(detailBean==null){
                return;
            }
            // Copies the order number, not the displayed text, so a later text change does not
            // alter what gets copied.
            StringUtils.copyText(mActivity,detailBean.order_no);
        });
        tv_extract.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonTipDialog dialog = new CommonTipDialog(mActivity);
                // The withdrawal request is sent only from the dialog's confirm callback, never
                // from the button click itself.
                dialog.setOnClick(() -> extract());
                dialog.show();
                dialog.setInfoTxt("是否提取质押金");
                dialog.setGiveUpTxt("取消");
                dialog.setContinueTxt("确定");
            }
        });
    }

    /**
     * On success the order is fetched again, so setUi redraws the pledge amount and the visibility
     * of the extract button.
     */
    private void extract() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        RetrofitClient.createApi(ApiStore.class).extract(map).compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object order) {
                        showMessage("提取成功");
                        getOrderInfo();
                    }
                });
    }

    private void orderPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        RetrofitClient.createApi(ApiStore.class).orderPay(map).compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object order) {
                        showMessage("支付成功");
                        // Other screens listening on EventBus get OrderSuccess before this screen
                        // finishes.
                        EventBus.getDefault().post(new KSEventBusBean.OrderSuccess());
                        finish();
                    }
                });
    }

    /**
     * Every call replaces detailBean and runs setUi again, so setUi must tolerate being called
     * more than once.
     */
    private void getOrderInfo() {
        RetrofitClient.createApi(ApiStore.class).getOrderInfo(orderId).compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<ProductDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(ProductDetailBean order) {
                        detailBean = order;
                        setUi();
                    }
                });
    }


    private void putCancelOrder() {
        RetrofitClient.createApi(ApiStore.class).putCancelOrder(orderId).compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object order) {
                        showMessage("取消成功");
                        finish();
                    }
                });
    }

    /**
     * Status 0 shows the unpaid layout with the countdown, status 5 hides the address and pay
     * views, and every other status shows the paid layout. The fields after the branches are
     * filled for all statuses.
     */
    private void setUi() {
        if (detailBean.status == 0) {
            iv_address_right.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.VISIBLE);
            tv_cancel_order.setVisibility(View.VISIBLE);
            // The remaining time comes from the server on each load, and startTimer restarts
            // counting from it.
            countdown = detailBean.countdown;
            startTimer();
        } else if (detailBean.status == 5) {
            tv_time.setVisibility(View.GONE);
            tv_cancel_order.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            ll_address.setVisibility(View.GONE);
            tv_pay.setVisibility(View.GONE);
            view_btn.setVisibility(View.VISIBLE);
        } else {
            tv_time.setVisibility(View.GONE);
            tv_cancel_order.setVisibility(View.GONE);
            positionLl.setVisibility(View.VISIBLE);
            positionTx.setVisibility(View.GONE);
            view_btn.setVisibility(View.VISIBLE);
            // Orders whose package_id is 1 hide the address block; other packages show the
            // receiving address when the server sends one.
            if (detailBean.package_id == 1) {
                view_line.setVisibility(View.GONE);
                ll_address.setVisibility(View.GONE);
            } else {
                if (detailBean.receiving_address != null) {
                    tvName.setText(detailBean.receiving_address.getName());
                    tv_phone.setText(detailBean.receiving_address.getPhone());
                    tv_area.setText(detailBean.receiving_address.getArea());
                    tv_address.setText(detailBean.receiving_address.getAddress());
                }
            }
            tv_pay.setVisibility(View.GONE);
            view_pay_time.setVisibility(View.VISIBLE);
            tv_pay_time.setText(detailBean.paid_at);
            // Profit details are shown for every paid status except 1.
            if (detailBean.status != 1) {
                view_profit.setVisibility(View.VISIBLE);
                tv_active_time.setText(detailBean.takeeffect_at);
                tv_profit_cycle.setText(detailBean.run_cycle + "天");
                tv_profit_surplus.setText(detailBean.surplus + "天");

            }
            // Cleared first because setUi runs again after each reload; without it the action
            // buttons would pile up.
            ll_deal.removeAllViews();
            // A logisticsStatus of 0 gets only the customer-service button; any other value gets a
            // logistics button and a confirm-receipt button.
            if (detailBean.logisticsStatus == 0) {
                //联系客服
                ll_deal.addView(ProductAdapter.getKefuBt(mActivity));
            } else {
                //物流和确认
                ll_deal.addView(ProductAdapter.getWuliuBt(mActivity, detailBean.id, detailBean.express_name, detailBean.express_no));
                ll_deal.addView(ProductAdapter.getSureOrderBt(mActivity, detailBean.id, rxManager));
            }

        }
        tv_status.setText(detailBean.orderStatus);
        GlideUtil.loadImagePlace(mActivity, detailBean.productPackage.pics, imgCover);
        tv_goods_name.setText(detailBean.productPackage.name);
        tvPrice.setText(detailBean.productPackage.price + " 糖果");
        tv_order_amount.setText(detailBean.payPriceStr);
        tv_order_number.setText(detailBean.order_no);
        tv_pay_type.setText(detailBean.payStr);
        tv_create_time.setText(detailBean.created_at);
        tv_freeze_tg.setText(detailBean.pledge + " 糖果");
        // The extract button appears only for a positive pledge, so a pledge of 0 hides it.
        if (detailBean.pledge > 0) {
            tv_extract.setVisibility(View.VISIBLE);
        } else {
            tv_extract.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the default address without a loading dialog. A null result disables the pay button.
     * Otherwise it stores the address, broadcasts it as the selected address, fills the address
     * views and enables paying.
     */
    private void getDefaultAddress() {
        RetrofitClient.createApi(ApiStore.class).getDefaultAddress().
                compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<AddressBean>(rxManager, false) {
                    @Override
                    protected void onSuccess(AddressBean address) {
                        if (address == null) {
                            tv_pay.setEnabled(false);
                            return;
                        }
                        addressBean = address;
                        EventBus.getDefault().post(new KSEventBusBean.SelectedAddress(addressBean));
                        initAddress();
                        tv_pay.setEnabled(true);
                    }
                });
    }


    /**
     * A null address disables paying and leaves the address views untouched; otherwise the address
     * text replaces the placeholder text view.
     */
    private void initAddress() {
        if (addressBean == null) {
            tv_pay.setEnabled(false);
            return;
        }
        positionLl.setVisibility(View.VISIBLE);
        positionTx.setVisibility(View.GONE);
        tvName.setText(addressBean.getName());
        tv_phone.setText(addressBean.getPhone());
        tv_area.setText(addressBean.getArea());
        tv_address.setText(addressBean.getAddress());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1000 is handled; it carries the chosen address as the serializable
        // "addressBean" extra.
        if (resultCode == 1000) {
            addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            // The selection is broadcast on EventBus before it is shown here, matching what
            // getDefaultAddress does.
            EventBus.getDefault().post(new KSEventBusBean.SelectedAddress(addressBean));
            initAddress();
            tv_pay.setEnabled(true);
        }
    }


    /**
     * Only one timer is kept at a time; startTimer and stopTimer both clear this field after
     * cancelling it.
     */
    private Timer codeTimer;
    private int countdown = 0;

    /**
     * Any running timer is cancelled first, so a reload after extracting does not leave two timers
     * decrementing the same counter. Ticks start at once and repeat every second, decrementing
     * before display: from a countdown of 3 the text shows 2, 1, then 0, and the timer stops.
     */
    private void startTimer() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        codeTimer = new Timer();
        codeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The field is decremented and the text set through runOnUiThread because views
                // may only be touched on the UI thread.
                runOnUiThread(() -> {
                    countdown--;
                    tv_time.setText("剩余时间：" + TimeUtils.formatIntToTimeStr(countdown));
                    // The timer stops once countdown reaches 0 or below.
                    if (countdown <= 0) {
                        stopTimer();
                    }
                });
            }
        }, 0, 1000);
    }


    private void stopTimer() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from reaching views after the screen is gone.
        stopTimer();
    }
}
