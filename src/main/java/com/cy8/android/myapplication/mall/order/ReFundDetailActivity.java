/*
 * Shows the refund state of one order. toRefundActivity passes an order id, initData reads it back
 * and fetches the order, and onSuccess caches the OrderBean and hands it to setUi. setUi picks the
 * status texts and progress-step styling from refund_status, fills the goods and refund fields,
 * then lets setButtonShow pick the action buttons. onNewIntent repeats the fetch for a reused
 * instance, and onViewClicked uses the cached bean to open customer service, a notice dialog or
 * ApplyForRefundActivity.
 */
package com.cy8.android.myapplication.mall.order;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.mall.data.OrderBean;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.widgets.CommonDailog;

/**
 * 退款详情
 */
public class ReFundDetailActivity extends BaseActivity {

    /**
     * The order id travels only as the int extra "orderId". initData reads it with a default of 0,
     * so starting this screen without that extra fetches order 0.
     */
    public static void toRefundActivity(Context context, int orderId){
        Intent intent = new Intent(context,ReFundDetailActivity.class);
        intent.putExtra("orderId",orderId);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_total_back)
    TextView tvTotalBack;
    @BindView(R.id.tv_deal_status)
    TextView tvDealStatus;
    @BindView(R.id.ll_bohui)
    LinearLayout llBohui;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;

    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.tv_wuliu)
    TextView tvWuliu;
    @BindView(R.id.img_good)
    ImageView imgGood;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_good_detail)
    TextView tvGoodDetail;
    @BindView(R.id.tv_amount_back)
    TextView tvAmountBack;
    @BindView(R.id.tv_num_back)
    TextView tvNumBack;
    @BindView(R.id.tv_time_back)
    TextView tvTimeBack;
    @BindView(R.id.tv_reason_back)
    TextView tvReasonBack;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.tv_line_1)
    TextView tvLine1;
    @BindView(R.id.tv_line_2)
    TextView tvLine2;
    @BindView(R.id.tv_line_3)
    TextView tvLine3;
    @BindView(R.id.fl_back_reason)
    FrameLayout fl_back_reason;
    @BindView(R.id.ll_button)
    LinearLayout ll_button;
    @BindView(R.id.tv_agin)
    TextView tv_agin;

    @BindView(R.id.tv_reason)
    TextView tv_reason;

    @BindView(R.id.tv_back_reason)
    TextView tv_back_reason;

    /**
     * orderBean stays null until the first fetch succeeds. Click handlers read this field, not the
     * network result directly.
     */
    int orderId;
    OrderBean orderBean;
    @BindView(R.id.ll_refund_price)
    LinearLayout ll_refund_price;

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("退款详情");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_refund_detail;
    }

    @Override
    public void initListener() {

    }

    /**
     * setIntent must run before initData, because initData reads getIntent(). Without it a reused
     * instance would fetch the previous order again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initData();
    }

    /**
     * Any timer held here is cancelled at the start of each setUi and in onDestroy.
     */
    CountDownTimer countDownTimer;

    @Override
    public void initData() {
        orderId = getIntent().getIntExtra("orderId",0);
        // The id is sent as a string, so 42 becomes "42". Only onSuccess is overridden, so the
        // screen is redrawn only when a fetch succeeds.
        RetrofitClient.createApi(ApiStore.class).getOrder(orderId+"")
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<OrderBean>(rxManager) {
                    @Override
                    protected void onSuccess(OrderBean orderBean) {
                        // The result is stored in the field because the parameter shadows it,
                        // hence the qualified this. Later clicks rely on this field.
                        ReFundDetailActivity.this.orderBean = orderBean;
                        setUi(orderBean);
                    }
                });

    }

    private void setUi(OrderBean orderBean) {
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        //1 还没商家处理  2 退款成功  3 被驳回  0 撤销
        int refund_status = orderBean.getRefund_status();

        // Views keep their state between calls when onNewIntent refreshes the screen, so these two
        // are reset first. Each branch for statuses 0 to 3 hides tvTime again. Only status 2 shows
        // the price row.
        ll_refund_price.setVisibility(View.GONE);
        tvTime.setVisibility(View.VISIBLE);

        // Pending: only the first step icon is checked, the second connector is grey, and only the
        // first label is dark. tvTime gets a text but is then hidden.
        if(refund_status == 1){
            tvStatus.setText("请等待商家处理");
            tvTime.setText("感谢您的耐心等待");

            tvDealStatus.setText("您已成功发起退款申请，请耐心等待商家处理");
            fl_back_reason.setVisibility(View.GONE);
            llStatus.setVisibility(View.VISIBLE);
            tvTips.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);

            img1.setImageResource(R.drawable.ic_address_check);
            img2.setImageResource(R.drawable.ic_address_uncheck);
            img3.setImageResource(R.drawable.ic_address_uncheck);
            line2.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
            tvLine1.setTextColor(getResources().getColor(R.color.color_333333));
            tvLine2.setTextColor(getResources().getColor(R.color.color_999999));
            tvLine3.setTextColor(getResources().getColor(R.color.color_999999));

        }else if(refund_status == 3){
            // Rejected: the merchant's reject reason from refund_info goes into tv_back_reason.
            // The step timeline row is hidden.
            tvStatus.setText("商家驳回申请！");
           tvDealStatus.setText("商家已驳回退款申请，请调整或协商处理，到时将自动关闭申请");
            tvTime.setVisibility(View.GONE);
            llStatus.setVisibility(View.GONE);
            tv_back_reason.setText(orderBean.getRefund_info().getReject_reason());

        }else if(refund_status == 0){
            // Cancelled: the second step is relabelled as the cancellation. The third step and its
            // icon become INVISIBLE, which keeps their space, so the timeline ends after two
            // checked steps.
            tvStatus.setText("退款申请已取消");
            tvTime.setVisibility(View.GONE);

            tvDealStatus.setText("您已撤销申请，如有需要可在【我的订单】中重新提交申请！");
            tvLine2.setText("申请撤销");

            tvLine2.setTextColor(getResources().getColor(R.color.color_333333));
            tvLine1.setTextColor(getResources().getColor(R.color.color_333333));
            tvLine3.setVisibility(View.INVISIBLE);
            img3.setVisibility(View.INVISIBLE);
            img1.setImageResource(R.drawable.ic_address_check);
            img2.setImageResource(R.drawable.ic_address_check);
            tvTips.setVisibility(View.GONE);

        }else if(refund_status == 2){
            // Refund done: the whole button row is hidden. The total shown is the order's
            // pay_price after ConvertUtils.subToTwo, prefixed with the yuan sign.
            tvStatus.setText("退款成功！");
            tvDealStatus.setText("退款总金额");
            tvTime.setVisibility(View.GONE);
            tvTips.setVisibility(View.GONE);
            fl_back_reason.setVisibility(View.GONE);
            ll_button.setVisibility(View.GONE);
            ll_refund_price.setVisibility(View.VISIBLE);
            tvTotalBack.setText("￥"+ConvertUtils.subToTwo(orderBean.getPay_price()));
        }
        // From here on the code runs for every status value, including ones outside 0 to 3. It
        // expects getRefund_info() and getSpu_order() to return objects.
        tv_reason.setText("退款理由："+orderBean.getRefund_info().getReason());
        setButtonShow(refund_status);

        // The refund amount shown is the full pay_price, the same value that status 2 puts into
        // tvTotalBack.
        tvAmountBack.setText("￥"+ConvertUtils.subToTwo(orderBean.getPay_price()));
        tvReasonBack.setText(orderBean.getRefund_info().getReason());

        tvTimeBack.setText(orderBean.getRefund_at());
        // The quantity is prefixed with "x", so a num of 2 shows as "x2".
        tvNumBack.setText("x"+orderBean.getSpu_order().getNum());

        // The goods image loads through GlideUtil's placeholder variant into imgGood.
        OrderBean.SpuOrderBean spu_order = orderBean.getSpu_order();
        GlideUtil.loadImagePlace(mActivity,spu_order.getSpu_pic(),imgGood);
        tvGoodName.setText(spu_order.getSpu_name());

    }

    /**
     * Statuses 0 and 3 show re-apply and customer service, and hide the other two buttons. Status
     * 1 shows everything except re-apply. Status 2, or any other value, changes nothing here; for
     * status 2 the row is already hidden by setUi.
     */
    private void setButtonShow(int refund_status) {
        if(refund_status == 0){
            tv_agin.setVisibility(View.VISIBLE);
            tvKefu.setVisibility(View.VISIBLE);
            tvBack.setVisibility(View.GONE);
            tvWuliu.setVisibility(View.GONE);
        }

        if(refund_status == 3){
            tv_agin.setVisibility(View.VISIBLE);
            tvKefu.setVisibility(View.VISIBLE);
            tvBack.setVisibility(View.GONE);
            tvWuliu.setVisibility(View.GONE);
        }

        if(refund_status == 1){
            tv_agin.setVisibility(View.GONE);
            tvKefu.setVisibility(View.VISIBLE);
            tvBack.setVisibility(View.VISIBLE);
            tvWuliu.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Cancels the timer after the base teardown, so nothing keeps ticking once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(countDownTimer != null){
            countDownTimer.cancel();
        }

    }

    /**
     * tv_back does not revoke anything. It only opens a dialog saying the goods were already sent
     * and cannot be revoked; its right button leads to customer service and its left listener is
     * empty.
     */
    @OnClick({R.id.tv_kefu,R.id.tv_back,R.id.tv_agin,R.id.tv_wuliu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_kefu:
                CommonContrl.toKefu(mActivity);
                break;
            case R.id.tv_back:
                CommonDailog commonDailog = new CommonDailog(mActivity);
                commonDailog.show();
                commonDailog.setTitle("","商品已寄出，无法撤销啦~");
                commonDailog.setLeft("我知道了");
                commonDailog.setRight("联系客服");
                commonDailog.setListener(new CommonDailog.CommonListener() {
                    @Override
                    public void left() {
                    }

                    @Override
                    public void right() {
                        CommonContrl.toKefu(mActivity);

                    }
                });

                break;
            case R.id.tv_agin:
                //重新申请
                ApplyForRefundActivity.toApplyForRefundActivity(mActivity,orderBean,false);
                break;
            case R.id.tv_wuliu:
                // The return guards against a tap that arrives before the fetch has filled
                // orderBean.
                if(orderBean == null)return;
                ApplyForRefundActivity.toApplyForRefundActivity(mActivity,orderBean,true);
                break;
        }

    }
}
