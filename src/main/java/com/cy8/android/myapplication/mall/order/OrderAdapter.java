/*
 * Binds each order to a list row and builds that row's action buttons from the order's state.
 * convert fills in the cover, store, goods, attributes, price, quantity and status, then hands the
 * button strip to initButton. initButton picks which buttons to show from refund_status, status,
 * type and is_refund, and each static get*Bt factory inflates one button and wires its click. The
 * confirm-then-request buttons post a RefreshOrder event on success instead of changing the
 * adapter's data, so whatever listens for that event reloads the list.
 */
package com.cy8.android.myapplication.mall.order;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.core.EmptyUtils;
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
import com.cy8.android.myapplication.mall.FilOrderDetailActivity;
import com.cy8.android.myapplication.mall.data.OrderBean;
import com.example.common.pay.CashCollectionBean;
import com.example.common.pay.PayUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.widgets.CommonDailog;
import com.example.common.widgets.NoDoubleClickListener;
import com.hjq.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    /**
     * Handed to each BaseObserver the button factories create, which ties every network request
     * started from a row to this manager.
     */
    RxManager rxManager;
    Activity activity;

    public OrderAdapter(RxManager rxManager, Activity activity) {
        // Every row is inflated from item_order, so each view id used in convert must exist in
        // that layout.
        super(R.layout.item_order);
        this.rxManager = rxManager;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        ImageView iv = helper.getView(R.id.img_cover);
        GlideUtil.loadImagePlace(mContext, item.getSpu_order().getSpu_pic(), iv);
        // Orders with merchant_id of 0 or less show the fixed self-operated store label; only a
        // positive id reads the merchant's name, so getMerchant() is only touched for those
        // orders.
        String storeName = "自营店";
        if (item.getMerchant_id() > 0) {
            storeName = item.getMerchant().getName();
        }
        List<OrderBean.SpuOrderBean.AttrsBean> attrsBeans = item.getSpu_order().getAttrs();
        // Attribute values are joined with " | " and no leading separator: values "Red" and "XL"
        // give "Red | XL", a single value stays as is, and an empty list leaves the label blank.
        String typeString = "";
        for (int i = 0; i < attrsBeans.size(); i++) {
            if (i == 0) {
                typeString = attrsBeans.get(i).getValue();
            } else {
                typeString = typeString + " | " + attrsBeans.get(i).getValue();
            }
        }

        helper.setText(R.id.tv_store_name, storeName).
                setText(R.id.tv_goods_name, item.getSpu_order().getSpu_name()).
                setText(R.id.tv_good_type, typeString).
                setText(R.id.tv_price, "￥" + item.getPay_price()).
                setText(R.id.tv_num, "X" + item.getSpu_order().getNum()).
                setText(R.id.tv_order_status, item.getStatus_str());

        TextView textView = helper.getView(R.id.tv_reason);
        // The reason label is visible only for status 4 and is hidden otherwise, so a recycled row
        // never keeps it from an earlier order.
        if (item.getStatus() == 4) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        // The listener reads the reason at click time and shows a toast only when it is non-empty,
        // so a click on an order without a reason does nothing.
        textView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String txt = item.getReason();
                if (EmptyUtils.isNotEmpty(txt)) {
                    ToastUtils.show(txt);
                }
            }
        });

        LinearLayout linearLayout = helper.getView(R.id.ll_deal);
        // The button strip is rebuilt on every bind because its buttons depend on this order's
        // state.
        initButton(linearLayout, item, mContext, rxManager);

        // Row taps route by type first: type 4 always opens FilOrderDetailActivity, whatever its
        // refund state. Other orders open the refund detail when refund_status is positive and the
        // normal order detail otherwise.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.getType() == 4){
                    FilOrderDetailActivity.start(mContext,""+item.getId());
                }else {
                    if (item.getRefund_status() > 0) {
                        ReFundDetailActivity.toRefundActivity(mContext, item.getId());
                    } else {
                        OrderDetailsActivity.toOrderDetailsActivity(mContext, "" + item.getId());
                    }
                }
            }
        });
    }

    /**
     * Static and given its context and RxManager explicitly, so it relies on no adapter field. The
     * if/else chain is ordered: a positive refund_status wins over every status and leaves only
     * the customer-service button. Within each branch the add order is the on-screen order, and
     * type 4 orders drop every button except customer service, pay (status 0) and delete (status 3
     * and other values).
     */
    public static void initButton(LinearLayout linearLayout, OrderBean item, Context mContext, RxManager rxManager) {
        // Recycled rows still hold the previous order's buttons, so they are cleared before new
        // ones are added.
        linearLayout.removeAllViews();
        if (item.getRefund_status() > 0) {
            linearLayout.addView(getKefuBt(mContext));
        } else if (item.getStatus() == 0) {
            //待付款 取消订单 去支付 联系客服
            linearLayout.addView(getKefuBt(mContext));
            if(item.getType() != 4){
                linearLayout.addView(getCancelOrderBt(item, mContext, rxManager));
            }
            linearLayout.addView(getPayOrderBt(item, mContext, rxManager));

        } else if (item.getStatus() == 1) {
            //待发货 退款
            linearLayout.addView(getKefuBt(mContext));
            if(item.getType() != 4){
                linearLayout.addView(getTuikuan(item, mContext, rxManager));
            }
        } else if (item.getStatus() == 2) {
            //待收货 退货，物流，确认收货
            linearLayout.addView(getKefuBt(mContext));
            if(item.getType() != 4) {
                // is_refund gates the return button here, but its click handler shows the "confirm
                // receipt first" toast while status is 2, so in this branch it never opens the
                // refund form.
                if (item.isIs_refund()) {
                    linearLayout.addView(getTuihuoBt(mContext, item));
                }
                linearLayout.addView(getWuliuBt(mContext, item));
                linearLayout.addView(getSureOrderBt(mContext, item, rxManager));
            }
        } else if (item.getStatus() == 3) {
            //已完成 删除订单 退货 联系客服
            linearLayout.addView(getDeleteBt(mContext, item, rxManager));
            linearLayout.addView(getKefuBt(mContext));
            if(item.getType() != 4){
                if (item.isIs_refund()) {
                    linearLayout.addView(getTuihuoBt(mContext, item));
                }
            }
        } else {
            // Any status outside 0 to 3, including 4, gets delete and customer service.
            linearLayout.addView(getDeleteBt(mContext, item, rxManager));
            linearLayout.addView(getKefuBt(mContext));
        }
    }

    /**
     * Inflates item_deal_bt with no parent, so it is detached until initButton adds it to the
     * strip.
     */
    public static View getDeleteBt(Context mContext, OrderBean item, RxManager rxManager) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView textView = v.findViewById(R.id.tv_deal);
        // Delete, customer service, return, logistics and cancel use the gray text and background;
        // confirm receipt, pay and refund keep the styling from item_deal_bt.
        textView.setTextColor(mContext.getResources().getColor(R.color.color_707070));
        textView.setText("删除订单");
        textView.setBackgroundResource(R.drawable.shape_gray_order_status);
        // NoDoubleClickListener wraps every button here so a repeated tap is filtered before the
        // dialog or request runs.
        textView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonDailog dailog = new CommonDailog(mContext);
                dailog.show();
                dailog.setTitle("订单一旦删除，无法恢复 是否确认删除订单？", "");
                dailog.setLeft("暂不删除");
                dailog.setRight("确认删除");
                dailog.setListener(new CommonDailog.CommonListener() {
                    // Only the right-hand confirm choice sends the delete request; left() is
                    // empty, so declining sends nothing.
                    @Override
                    public void right() {
                        // The delete and cancel calls pass the id as a string, while receiptOrder
                        // and pay take it as the getter returns it.
                        RetrofitClient.createApi(ApiStore.class).deleteOrder("" + item.getId())
                                .compose(RxHelper.handleResult()).subscribe(new BaseObserver<Object>(rxManager) {
                            @Override
                            protected void onSuccess(Object result) {
                                ToastUtils.show("删除订单成功");
                                // The row is not removed locally; the RefreshOrder event is what
                                // lets listeners reload the list.
                                EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                            }
                        });
                    }

                    @Override
                    public void left() {
                    }
                });
            }
        });
        return v;
    }

    /**
     * Takes no order because contacting customer service does not depend on the order; it appears
     * in every branch of initButton.
     */
    public static View getKefuBt(Context mContext) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView textView = v.findViewById(R.id.tv_deal);
        textView.setTextColor(mContext.getResources().getColor(R.color.color_707070));
        textView.setText("联系客服");
        textView.setBackgroundResource(R.drawable.shape_gray_order_status);
        textView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonContrl.toKefu(mContext);
            }
        });
        return v;
    }

    public static View getTuihuoBt(Context mContext, OrderBean item) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView textView = v.findViewById(R.id.tv_deal);
        textView.setTextColor(mContext.getResources().getColor(R.color.color_707070));
        textView.setText("退货");
        textView.setBackgroundResource(R.drawable.shape_gray_order_status);
        textView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Status is read at click time: status 2 only warns that receipt must be confirmed
                // first, and any other status opens the refund form with false as its last
                // argument, as the refund button does.
                if (item.getStatus() == 2) {
                    ToastUtils.show("请先确认收货");
                } else {
                    ApplyForRefundActivity.toApplyForRefundActivity(mContext, item, false);
                }
            }
        });
        return v;
    }

    public static View getWuliuBt(Context mContext, OrderBean item) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView textView = v.findViewById(R.id.tv_deal);
        textView.setTextColor(mContext.getResources().getColor(R.color.color_707070));
        textView.setText("查看物流");
        textView.setBackgroundResource(R.drawable.shape_gray_order_status);
        textView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Passes the order id, express number and express name with a trailing 0 to the
                // logistics screen.
                GiftLogisticActivity.startGiftLogisticActivity(mContext, "" + item.getId(), item.getExpress_no(), item.getExpress_name(), 0);
            }
        });
        return v;
    }

    public static View getSureOrderBt(Context mContext, OrderBean item, RxManager rxManager) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView textView = v.findViewById(R.id.tv_deal);
        textView.setText("确认收货");
        textView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonDailog dailog = new CommonDailog(mContext);
                dailog.show();
                dailog.setTitle("是否确认收货？", "");
                dailog.setLeft("取消");
                dailog.setRight("确认");
                dailog.show();
                // The listener is set after both show calls, so it must be in place before the
                // user taps, which the dialog's own flow allows since taps come later.
                dailog.setListener(new CommonDailog.CommonListener() {
                    @Override
                    public void right() {
                        // On confirmation the receipt request is sent, and success only toasts and
                        // posts RefreshOrder, which the status 3 buttons rely on once the list
                        // reloads.
                        RetrofitClient.createApi(ApiStore.class).receiptOrder(item.getId())
                                .compose(RxHelper.handleResult()).subscribe(new BaseObserver<Object>(rxManager) {
                            @Override
                            protected void onSuccess(Object result) {
                                ToastUtils.show("确认收货成功");
                                EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                            }
                        });
                    }

                    @Override
                    public void left() {
                    }
                });
            }
        });
        return v;
    }

    public static View getCancelOrderBt(OrderBean item, Context mContext, RxManager rxManager) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView textView = v.findViewById(R.id.tv_deal);
        textView.setTextColor(mContext.getResources().getColor(R.color.color_707070));
        textView.setText("取消订单");
        textView.setBackgroundResource(R.drawable.shape_gray_order_status);
        textView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonDailog dailog = new CommonDailog(mContext);
                dailog.show();
                dailog.setTitle("订单一旦取消，无法恢复 是否确认取消订单？", "");
                dailog.setLeft("暂不取消");
                dailog.setRight("确认取消");
                dailog.setListener(new CommonDailog.CommonListener() {
                    @Override
                    public void right() {
                        // Success posts RefreshOrder so listeners reload the list; the cancelled
                        // order is not removed locally.
                        RetrofitClient.createApi(ApiStore.class).postCancelOrder("" + item.getId())
                                .compose(RxHelper.handleResult()).subscribe(new BaseObserver<Object>(rxManager) {
                            @Override
                            protected void onSuccess(Object result) {
                                ToastUtils.show("取消成功");
                                EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                            }
                        });
                    }

                    @Override
                    public void left() {
                    }
                });
            }
        });
        return v;
    }

    public static View getPayOrderBt(OrderBean item, Context mContext, RxManager rxManager) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView textView = v.findViewById(R.id.tv_deal);
        textView.setText("去支付");
        textView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Type 4 orders do not start payment here; the tap opens their detail screen, as a
                // row tap does.
                if(item.getType() == 4){
                    FilOrderDetailActivity.start(mContext,""+item.getId());
                }else {
                    // The server answers the pay request with a CashCollectionBean, and that
                    // result alone decides the mode handed to PayUtils.
                    RetrofitClient.createApi(ApiStore.class).pay(item.getId())
                            .compose(RxHelper.handleResult())
                            .subscribe(new BaseObserver<CashCollectionBean>(rxManager) {
                                @Override
                                protected void onSuccess(CashCollectionBean result) {
                                    // TextUtils.isEmpty treats null and "" alike, so an absent
                                    // alipay_result selects mode 1 and any non-empty value selects
                                    // mode 2.
                                    if (TextUtils.isEmpty(result.getAlipay_result())) {
                                        PayUtils.getInstance(mContext).pay(1, result);
                                    } else {
                                        PayUtils.getInstance(mContext).pay(2, result);
                                    }
                                }
                            });
                }
            }
        });
        return v;
    }

    /**
     * Used only for status 1 orders that are not type 4; unlike the return button it opens the
     * refund form with no status check.
     */
    public static View getTuikuan(OrderBean item, Context mContext, RxManager rxManager) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView textView = v.findViewById(R.id.tv_deal);
        textView.setText("退款");

        textView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ApplyForRefundActivity.toApplyForRefundActivity(mContext, item, false);
            }
        });
        return v;
    }

}
