/*
 * Shows product orders as item_product_order rows and builds each row's action buttons from the
 * order's state, using static helpers that take their own container, context and RxManager. Each
 * button is inflated from item_deal_bt. The cancel and confirm-receipt buttons ask first in a
 * CommonDailog, then send their request through RetrofitClient with the given RxManager. On
 * success they show a toast and post a RefreshOrder event on EventBus so listening screens can
 * reload. The pay, logistics and support buttons only navigate.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.data.ProductOrderBean;
import com.cy8.android.myapplication.mall.order.GiftLogisticActivity;
import com.cy8.android.myapplication.mall.productMall.ProductOrderDetailActivity;
import com.example.common.utils.GlideUtil;
import com.example.common.widgets.CommonDailog;
import com.example.common.widgets.NoDoubleClickListener;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class ProductAdapter extends BaseQuickAdapter<ProductOrderBean, BaseViewHolder> {
    /**
     * Passed through initButton to every request observer created from this adapter's rows.
     */
    RxManager rxManager;

    public ProductAdapter(RxManager rxManager) {
        super(R.layout.item_product_order);
        this.rxManager = rxManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductOrderBean item) {
        ImageView ivPoster = helper.getView(R.id.iv_poster);
        GlideUtil.loadImagePlace(mContext, item.productPackage.pics, ivPoster);
        LinearLayout llDeal = helper.getView(R.id.ll_deal);
        // Buttons are rebuilt on every bind because the row view may be recycled from an order in
        // a different state.
        initButton(llDeal, item, mContext, rxManager);
        // The profit line joins run_cycle and output into one string, so 30 and 120 give
        // "30天经营：120 糖果".
        helper.setText(R.id.tv_name,item.productPackage.name)
                .setText(R.id.tv_surplus_day,item.status_str)
                .setText(R.id.tv_profit,item.run_cycle+"天经营："+item.output+" 糖果")
                .setText(R.id.tv_price,item.pay_price)
                .setText(R.id.tv_time,"申请时间："+item.created_at);
    }

    /**
     * Status 0 gets cancel then pay. Otherwise, logisticsStatus 0 gets only the support button,
     * and any other logistics state gets logistics then confirm-receipt. Example: status 1 with
     * logisticsStatus 2 shows two buttons, logistics followed by confirm-receipt.
     */
    public static void initButton(LinearLayout llDeal, ProductOrderBean item, Context mContext, RxManager rxManager) {
        // Clearing first keeps buttons from an earlier bind from piling up beside the new ones.
        llDeal.removeAllViews();
        // 未支付
        if (item.status == 0) {
            llDeal.addView(getCancelOrderBt(item.id, mContext, rxManager));
            llDeal.addView(getPayOrderBt(item,mContext,rxManager));
        } else {
            if (item.logisticsStatus == 0) {  //未发货
                llDeal.addView(getKefuBt(mContext));
            } else {
                // 待收货 已完成
                llDeal.addView(getWuliuBt(mContext,item.id,item.express_name,item.express_no));
                llDeal.addView(getSureOrderBt(mContext,item.id,rxManager));
            }
        }
    }


    /**
     * Grey-styled button that opens support through CommonContrl.toKefu; it needs no order data.
     */
    public static View getKefuBt(Context mContext) {
        View btView = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tvDeal = btView.findViewById(R.id.tv_deal);
        tvDeal.setTextColor(mContext.getResources().getColor(R.color.color_707070));
        tvDeal.setText("联系客服");
        tvDeal.setBackgroundResource(R.drawable.shape_gray_order_status);
        tvDeal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonContrl.toKefu(mContext);
            }
        });
        return btView;
    }

    /**
     * Grey-styled button that opens GiftLogisticActivity with the order id as a string, then
     * express_no, then express_name, then a fixed 1.
     */
    public static View getWuliuBt(Context mContext, int pId, String express_name, String express_no) {
        View btView2 = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tvDeal2 = btView2.findViewById(R.id.tv_deal);
        tvDeal2.setTextColor(mContext.getResources().getColor(R.color.color_707070));
        tvDeal2.setText("查看物流");
        tvDeal2.setBackgroundResource(R.drawable.shape_gray_order_status);
        tvDeal2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                GiftLogisticActivity.startGiftLogisticActivity(mContext, pId + "", express_no, express_name, 1);
            }
        });
        return btView2;
    }

    /**
     * Keeps the layout's default style. A tap asks for confirmation, and only the right-hand
     * choice sends receiptProductOrder for this id; the left choice runs nothing.
     */
    public static View getSureOrderBt(Context mContext, int id, RxManager rxManager) {
        View btView = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tvDeal = btView.findViewById(R.id.tv_deal);
        tvDeal.setText("确认收货");
        tvDeal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonDailog dailog = new CommonDailog(mContext);
                dailog.show();
                dailog.setTitle("是否确认收货？", "");
                dailog.setLeft("取消");
                dailog.setRight("确认");
                dailog.show();
                dailog.setListener(new CommonDailog.CommonListener() {
                    @Override
                    public void left() {

                    }

                    @Override
                    public void right() {
                        // RxHelper.handleResult is applied before subscribing, and onSuccess then
                        // shows the toast and posts RefreshOrder so order lists can reload.
                        RetrofitClient.createApi(ApiStore.class).receiptProductOrder(id)
                                .compose(RxHelper.handleResult())
                                .subscribe(new BaseObserver<Object>(rxManager) {
                                    @Override
                                    protected void onSuccess(Object o) {
                                        ToastUtils.show("确认收货成功");
                                        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                                    }
                                });

                    }
                });
            }
        });
        return btView;
    }

    /**
     * Grey-styled button whose dialog warns that cancelling cannot be undone. Only the right-hand
     * choice sends putCancelOrder, with the id turned into a string.
     */
    public static View getCancelOrderBt(int id, Context mContext, RxManager rxManager) {
        View btView3 = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tvDeal3 = btView3.findViewById(R.id.tv_deal);
        tvDeal3.setTextColor(mContext.getResources().getColor(R.color.color_707070));
        tvDeal3.setText("取消订单");
        tvDeal3.setBackgroundResource(R.drawable.shape_gray_order_status);
        tvDeal3.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonDailog dailog = new CommonDailog(mContext);
                dailog.show();
                dailog.setTitle("订单一旦取消，无法恢复 是否确认取消订单？", "");
                dailog.setLeft("暂不取消");
                dailog.setRight("确认取消");
                dailog.setListener(new CommonDailog.CommonListener() {
                    @Override
                    public void left() {

                    }

                    @Override
                    public void right() {
                        RetrofitClient.createApi(ApiStore.class).putCancelOrder(id + "")
                                .compose(RxHelper.handleResult())
                                .subscribe(new BaseObserver<Object>(rxManager) {
                                    @Override
                                    protected void onSuccess(Object o) {
                                        ToastUtils.show("取消成功");
                                        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                                    }
                                });
                    }
                });
            }
        });
        return btView3;
    }

    /**
     * No payment happens here; the tap opens ProductOrderDetailActivity with the order id as a
     * string.
     */
    public static View getPayOrderBt(ProductOrderBean item, Context mContext, RxManager rxManager) {
        View btView = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tvDeal = btView.findViewById(R.id.tv_deal);
        tvDeal.setText("支付订单");
        tvDeal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ProductOrderDetailActivity.start( mContext,item.id + "");
            }
        });
        return btView;
    }


}
