/*
 * Shows one order's details: initData fetches the order by the id from the Intent, and setData
 * fills every section from it. The order status picks the header: unpaid orders run a per-second
 * countdown to closing, shipped orders fetch the latest tracking entry, and closed orders show the
 * cancel time. The countdown's Disposable is shared by setData, countDown and onDestroy, and
 * setData clears it before each refill so only one timer runs. When the countdown ends it posts a
 * RefreshOrder event and finishes the screen; a RefreshOrder event received here re-runs initData.
 */
package com.cy8.android.myapplication.mall.settlement;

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
import com.cy8.android.myapplication.mall.adapter.WindowOrderAdapter;
import com.cy8.android.myapplication.mall.data.OrderBean;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.example.common.utils.TimeUtils;
import com.example.common.utils.UIUtils;
import com.makeramen.roundedimageview.RoundedImageView;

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

public class WindowOrderDetailsActivity extends BaseActivity {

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
    //门店名称
    @BindView(R.id.view_user)
    RelativeLayout view_user;
    @BindView(R.id.iv_user_head)
    RoundedImageView iv_user_head;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;


    /**
     * id is null when the activity was started without an "id" extra, and it is then passed as is
     * to both order endpoints.
     */
    private String id;
    /**
     * Handle of the running countdown, set in countDown's doOnSubscribe; it is null when no
     * countdown is active.
     */
    public Disposable disposable;
    public static void starter(Context context, String id) {
        Intent intent = new Intent(context, WindowOrderDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }
        view_user.setVisibility(View.VISIBLE);
        base_title.setDefalutTtitle("订单详情 ");

    }

    @Override
    public void initData() {
        RetrofitClient.createApi(ApiStore.class).windowOrder(id)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<OrderBean>(rxManager) {
                    @Override
                    protected void onSuccess(OrderBean bean) {
                        setData(bean);
                    }
                });
    }

    /**
     * setData can run several times for one screen, since each RefreshOrder event fetches again
     * and calls it. Each step therefore overwrites the earlier view text and click listeners.
     */
    private void setData(OrderBean bean) {
        // Stops any countdown left from a previous load, so two timers never write to tvTime or
        // both call finish.
        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }
        int status = bean.getStatus();


        //订单状态：0 待支付，1 待发货，2/3 已发货，4 已关闭
        if (status == 0) {
            //等待买家付款
            tvStatus.setText("等待买家付款");
            // With 0 or fewer seconds left no timer starts, and tvTime keeps whatever visibility
            // the layout gives it.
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

            // The header text comes from a second request. It shows the first tracking entry's
            // desc and time, or 等待揽件 when the server answers with code 1004. Any other failure
            // leaves the status text as it was.
            RetrofitClient.createApi(ApiStore.class).windowLogistics(id)
                    .compose(RxHelper.handleResult())
                    .subscribe(new BaseObserver<List<Map<String, Object>>>(rxManager, false) {
                        @Override
                        protected void onSuccess(List<Map<String, Object>> bean) {
                            // An empty tracking list leaves the header unchanged.
                            if (bean.isEmpty()) {
                                return;
                            }

                            // Entry 0 is the one shown. Both the "desc" and "time" keys must be
                            // present, since toString is called on each value.
                            String desc = bean.get(0).get("desc").toString();
                            String time = bean.get(0).get("time").toString();

                            tvStatus.setText(desc + "\n" + time);
                        }

                        @Override
                        protected void onFailure(String message, int code) {
                            super.onFailure(message, code);
                            if (code == 1004) {
                                tvStatus.setText("等待揽件");
                            }
                        }
                    });

            //等待收货


            tvPayTime.setVisibility(View.VISIBLE);
            tvPayTime.setText("付款时间：" + bean.getPaid_at());


        } else if (status == 4) {
            // Only the closed state adds the left icon, and for this state updated_at is shown as
            // the cancel time.
            tvStatus.setCompoundDrawables(UIUtils.getCompoundDrawables(mActivity, R.drawable.order_icon_close), null, null, null);
            tvStatus.setText("订单已关闭");
            tvPayTime.setVisibility(View.VISIBLE);
            tvFahuoTime.setVisibility(View.GONE);
            tvPayTime.setText("取消时间：" + bean.getUpdated_at());
        }
        //显示头像
        GlideUtil.loadImagePlace(mActivity, bean.getUser().avatar, iv_user_head);
        //显示门店名称
        tv_store_name.setText(bean.getUser().name);

        OrderBean.ReceivingAddressBean receiving_address = bean.getReceiving_address();

        tvUserName.setText(receiving_address.getName() + "  " + receiving_address.getPhone());
        tvAddress.setText(receiving_address.getArea() + receiving_address.getAddress());

        // The token string must parse as a number, and zero hides the deduction row and its
        // divider. Otherwise, with coin_num "2" and coin_name "usdt", the row reads 获得2个usdt and
        // tvCoinName shows USDT. With token "5" and a coin_num that is empty or not above 0, the
        // row reads 获得5个BL.
        if (Double.parseDouble(bean.getToken())== 0) {
            rl_dikou.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            String coin_num = bean.getSpu_order().getCoin_num();
            String coin_name = bean.getSpu_order().getCoin_name();
            // 没有币种数量时按 BL 显示
            if (!TextUtils.isEmpty(bean.getSpu_order().getCoin_num())) {
                if (Double.parseDouble(coin_num) > 0) {
                    tvDikouCount.setText("获得" + coin_num + "个" + coin_name);
                    tvCoinName.setText(coin_name.toUpperCase());
                } else {
                    // BL
                    tvDikouCount.setText("获得" + bean.getToken() + "个BL");
                }
            } else {
                tvDikouCount.setText("获得" + bean.getToken() + "个BL");
            }
        }

        // WindowOrderAdapter builds the action buttons inside ll_deal from the same order and this
        // screen's rxManager.
        WindowOrderAdapter.initButton(ll_deal, bean, mActivity,rxManager);

        OrderBean.SpuOrderBean spu_order = bean.getSpu_order();
        GlideUtil.loadImageKs(mActivity, spu_order.getSpu_pic(), imgGoods);
        tvName.setText(spu_order.getSpu_name());
        tvMoney.setText("¥" + spu_order.getPrice());
        tvShijiMoney.setText("¥" + bean.getPay_price());
        tvCount.setText("x" + spu_order.getNum());
        tvOrderBianhao.setText("订单编号：" + bean.getOrder_no());
        tvChuangjianTime.setText("创建时间：" + bean.getCreated_at());

        // The ship time is set for every status but is seen only when tvFahuoTime stays visible;
        // states 0, 1 and 4 hide it above.
        tvFahuoTime.setText("发货时间：" + bean.getSend_at());


        // Copies the whole label text, including the 订单编号： prefix, not just the number.
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DeviceUtils.copyClipboard(tvOrderBianhao.getText().toString(), mActivity)) {
                    showMessage("复制成功");
                }
            }
        });

        // The lambda keeps the status and bean of this load. It opens the tracking page only for
        // states 2 and 3 when both the tracking number and the carrier name are non-empty, passing
        // the order id and type 0.
        tvStatus.setOnClickListener(view -> {
            if ((status == 2 || status == 3) && !StringUtils.isEmpty(bean.getExpress_no()) &&
                    !StringUtils.isEmpty(bean.getExpress_name())) {
                WindowLogisticActivity.starter(mActivity, bean.getId() + "",
                        bean.getExpress_no(), bean.getExpress_name(), 0);
            }
        });


    }


    /**
     * Emits codeTimes, codeTimes−1 and so on down to 0, one value per second starting at once,
     * then completes. For codeTimes 5 that is 5 down to 0, with completion 5 seconds in.
     */
    private void countDown(Long codeTimes) {
        // The interval ticks off the main thread; observeOn moves each value back so the TextView
        // updates run on the UI thread.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(codeTimes + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return codeTimes - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Stored so that setData and onDestroy can cancel the timer. The
                        // Observer's own onSubscribe ignores the Disposable it receives.
                        WindowOrderDetailsActivity.this.disposable = disposable;

                    }
                })
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shows the full remaining time before the first tick: 3661 s reads
                        // 01时01分01秒.
                        String timeStr = TimeUtils.formatRemaining(codeTimes);
                        tvTime.setText("剩余时间：" + timeStr);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        String timeStr = TimeUtils.formatRemaining(aLong);
                        tvTime.setText("剩余时间：" + timeStr);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                        // When the count reaches 0, a RefreshOrder event is posted so listeners
                        // reload, and this screen closes.
                        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                        finish();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels a running countdown so it cannot update views or call finish after the screen is
        // gone.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onEvent(EventBusBean bean) {
        super.onEvent(bean);

        // Any RefreshOrder event triggers a fresh fetch and a full setData pass.
        if (bean instanceof KSEventBusBean.RefreshOrder) {
            //刷新订单
            initData();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_order_details;
    }
}
