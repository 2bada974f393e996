/*
 * Shows one order's details, fetched by the order id passed in the launching intent. initData
 * requests the order and setData fills the views by status code, from 0 to 4. For status 0 it
 * starts a countdown that, on reaching zero, posts a RefreshOrder event and closes the screen. For
 * status 2 and 3 it also requests logistics and shows the first entry as the status text. The
 * disposable field holds the running countdown and is shared by setData, countDown and onDestroy,
 * and RefreshOrder events re-run initData.
 */
package com.cy8.android.myapplication.mall.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.data.OrderBean;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.example.common.utils.TimeUtils;
import com.example.common.utils.UIUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailsActivity extends BaseActivity {

    /**
     * Puts the order id under the "id" extra, the same key initUi reads back.
     */
    public static void toOrderDetailsActivity(Context mContext, String id) {
        Intent intent = new Intent(mContext, OrderDetailsActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    /**
     * Order id from the intent; it stays null when the extra is missing, and that null is then
     * passed to both getOrder and logistics.
     */
    private String id;

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_goods)
    ImageView imgGoods;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_dikou_count)
    TextView tvDikouCount;
    @BindView(R.id.tv_shiji_money)
    TextView tvShijiMoney;
    @BindView(R.id.tv_order_bianhao)
    TextView tvOrderBianhao;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_chuangjian_time)
    TextView tvChuangjianTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.ll_deal)
    LinearLayout ll_deal;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rl_dikou)
    RelativeLayout rl_dikou;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_yunfei)
    TextView tvYunfei;
    @BindView(R.id.rl_yunfei)
    RelativeLayout rlYunfei;
    @BindView(R.id.tv_fahuo_time)
    TextView tvFahuoTime;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_coin_name)
    TextView tvCoinName;

    @Override
    public void initUi() {
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }
        base_title.setDefalutTtitle("订单详情");

    }

    @Override
    public void initData() {
        // Runs on first load and again on every RefreshOrder event, so setData can run several
        // times on the same views.
        RetrofitClient.createApi(ApiStore.class).getOrder(id)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<OrderBean>(rxManager) {
                    @Override
                    protected void onSuccess(OrderBean bean) {
                        setData(bean);
                    }
                });
    }

    /**
     * Each status branch sets only the views it cares about, and the rest keep whatever an earlier
     * call or the layout left in them. The address, deduction, goods, price and id parts then run
     * for every status.
     */
    private void setData(OrderBean bean) {
        // Cancels a countdown left by an earlier load, so a reload never leaves two intervals
        // writing tvTime, and an old countdown cannot finish the activity after new data arrives.
        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }
        int status = bean.getStatus();
        if (status == 0) {
            tvStatus.setText("等待买家付款");
            // With zero or negative seconds no countdown starts and tvTime keeps its layout
            // visibility.
            if (bean.getClose_seconds() > 0) {
                tvTime.setVisibility(View.VISIBLE);
                countDown(bean.getClose_seconds());
            }
            tvPayTime.setVisibility(View.GONE);
            tvFahuoTime.setVisibility(View.GONE);
        } else if (status == 1) {
            tvStatus.setText("等待发货");
            tvPayTime.setVisibility(View.VISIBLE);
            tvPayTime.setText("付款时间：" + bean.getPaid_at());
            tvFahuoTime.setVisibility(View.GONE);
        } else if (status == 2 || status == 3) {
            RetrofitClient.createApi(ApiStore.class)
                    .logistics(id)
                    .compose(RxHelper.handleResult())
                    .subscribe(new BaseObserver<List<Map<String, Object>>>(rxManager, false) {
                        @Override
                        protected void onSuccess(List<Map<String, Object>> bean) {
                            // An empty list leaves the status text as it was: the layout default
                            // on first load, or the previous text on a reload.
                            if (bean.isEmpty()) {
                                return;
                            }
                            // Only the first entry is shown. It must carry both "desc" and "time"
                            // keys, because calling toString on a missing key throws a
                            // NullPointerException.
                            String desc = bean.get(0).get("desc").toString();
                            String time = bean.get(0).get("time").toString();
                            tvStatus.setText(desc + "\n" + time);
                        }

                        @Override
                        protected void onFailure(String message, int code) {
                            super.onFailure(message, code);
                            // Only failure code 1004 replaces the status with a fixed text; other
                            // failures change nothing here beyond the base handling.
                            if (code == 1004)
                                tvStatus.setText("等待揽件");
                        }
                    });
            tvPayTime.setVisibility(View.VISIBLE);
            tvPayTime.setText("付款时间：" + bean.getPaid_at());

        } else if (status == 4) {
            // Only the closed state adds a left-side icon to the status text.
            tvStatus.setCompoundDrawables(UIUtils.getCompoundDrawables(mActivity, R.drawable.order_icon_close), null, null, null);
            tvStatus.setText("订单已关闭");
            tvPayTime.setVisibility(View.VISIBLE);
            tvFahuoTime.setVisibility(View.GONE);
            tvPayTime.setText("取消时间：" + bean.getUpdated_at());
        }
        OrderBean.ReceivingAddressBean addressBean = bean.getReceiving_address();
        tvUserName.setText(addressBean.getName() + "  " + addressBean.getPhone());
        tvAddress.setText(addressBean.getArea() + addressBean.getAddress());
        //抵扣部分
        if (Double.parseDouble(bean.getToken()) == 0) {
            rl_dikou.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            String coin_num = bean.getSpu_order().getCoin_num();
            String coin_name = bean.getSpu_order().getCoin_name();
            // A positive coin_num shows that coin, for example "3" with name "abc" gives 3 of abc
            // and "ABC" in tvCoinName. An empty, zero or negative coin_num falls back to the token
            // amount with the BL suffix.
            if (!TextUtils.isEmpty(bean.getSpu_order().getCoin_num())) {
                if (Double.parseDouble(coin_num) > 0) {
                    tvDikouCount.setText("获得" + coin_num + "个" + coin_name);
                    tvCoinName.setText(coin_name.toUpperCase());
                } else {
                    tvDikouCount.setText("获得" + bean.getToken() + "个BL");
                }
            } else {
                tvDikouCount.setText("获得" + bean.getToken() + "个BL");
            }
        }
        // The order's action buttons are built into ll_deal by the same OrderAdapter helper, which
        // shares this screen's rxManager.
        OrderAdapter.initButton(ll_deal,bean, mActivity, rxManager);

        OrderBean.SpuOrderBean spuOrderBean = bean.getSpu_order();
        GlideUtil.loadImageKs(mActivity, spuOrderBean.getSpu_pic(), imgGoods);
        tvName.setText(spuOrderBean.getSpu_name());
        tvMoney.setText("¥" + spuOrderBean.getPrice());
        tvShijiMoney.setText("¥" + bean.getPay_price());
        tvCount.setText("x" + spuOrderBean.getNum());

        tvOrderBianhao.setText("订单编号：" + bean.getOrder_no());
        tvChuangjianTime.setText("创建时间：" + bean.getCreated_at());
        tvFahuoTime.setText("发货时间：" + bean.getSend_at());
        // Copies the whole text of tvOrderBianhao, which includes the label prefix set just above,
        // not only the number.
        tvCopy.setOnClickListener(view -> {
            if (DeviceUtils.copyClipboard(tvOrderBianhao.getText().toString(), mActivity)) {
                showMessage("复制成功");
            }
        });

        // The lambda captures this call's status and bean, and each setData replaces it. It opens
        // the logistics screen only for status 2 or 3 when both the express number and the express
        // name are non-empty.
        tvStatus.setOnClickListener(view -> {
            if (status == 2 || status == 3) {
                if (!StringUtils.isEmpty(bean.getExpress_no()) && !StringUtils.isEmpty(bean.getExpress_name()))
                GiftLogisticActivity.startGiftLogisticActivity(mActivity,""+bean.getId(),bean.getExpress_no(),bean.getExpress_name(),0);
            }
        });
    }

    /**
     * Handle of the running countdown, or null. doOnSubscribe sets it, and setData and onDestroy
     * dispose it.
     */
    public Disposable disposable;

    //倒计时
    private void countDown(Long codeTimes) {
        // interval emits 0, 1, 2, and so on, mapped to codeTimes minus that value, and take keeps
        // codeTimes + 1 of them. For codeTimes 5 the values 5 down to 0 are shown at 0 to 5
        // seconds, then onComplete runs.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(codeTimes + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        return codeTimes - aLong;
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                        // The handle is stored at subscription, before any tick, so a reload or
                        // destroy can cancel even the first emission.
                        OrderDetailsActivity.this.disposable = disposable;
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Shows the full remaining time before the first tick, formatted as
                        // hours, minutes and seconds.
                        String timeCount = TimeUtils.formatRemaining(codeTimes);
                        tvTime.setText("剩余时间：" + timeCount);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Long aLong) {
                        String timeCount = TimeUtils.formatRemaining(aLong);
                        tvTime.setText("剩余时间：" + timeCount);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // At zero the event lets every listening order screen reload, then this
                        // screen closes.
                        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                        finish();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the interval so it no longer updates tvTime or calls finish after destroy.
        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onEvent(EventBusBean messageEvent) {
        super.onEvent(messageEvent);
        // This handles RefreshOrder events from anywhere, including OrderListFragment's
        // pay-success post, and reloads the order.
        if (messageEvent instanceof KSEventBusBean.RefreshOrder) {
            initData();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initListener() {

    }
}
