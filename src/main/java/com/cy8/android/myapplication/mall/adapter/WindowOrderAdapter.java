/*
 * Binds orders to rows with the buyer avatar, product cover, joined attribute values, price,
 * quantity and status, and fills a bottom bar with action buttons chosen by initButton. Each
 * button factory inflates item_deal_bt and wires a click: delete calls delOrder with type 1 or 2,
 * urging calls pressMessage, and the logistics and after-sale buttons open other screens. Network
 * calls use the RxManager given to the constructor. A successful delete posts a RefreshOrder event
 * and does not change the adapter's data, so the list changes only when a subscriber to that event
 * reloads it.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.data.OrderBean;
import com.cy8.android.myapplication.mall.settlement.WindowLogisticActivity;
import com.cy8.android.myapplication.mall.settlement.WindowOrderDetailsActivity;
import com.example.common.utils.GlideUtil;
import com.example.common.widgets.CommonDailog;
import com.example.common.widgets.NoDoubleClickListener;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WindowOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    /**
     * Handed to every BaseObserver the buttons create, so their request subscriptions go through
     * the owner's RxManager.
     */
    RxManager rxManager;
    Activity activity;

    public WindowOrderAdapter(RxManager rxManager, Activity activity) {
        super(R.layout.item_order_window);
        this.rxManager = rxManager;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderBean item) {
        RoundedImageView userHead = holder.getView(R.id.iv_user_head);
        ImageView goodsImg = holder.getView(R.id.img_cover);
        GlideUtil.loadImagePlace(mContext, item.getSpu_order().getSpu_pic(), goodsImg);
        GlideUtil.loadImagePlace(mContext, item.getUser().avatar, userHead);

        List<OrderBean.SpuOrderBean.AttrsBean> attrs = item.getSpu_order().getAttrs();
        String attrValue = "";
        // Attribute values are joined with " | ": values Red and XL give "Red | XL", and an empty
        // list leaves the text empty.
        for (int i = 0; i < attrs.size(); i++) {
            if (i == 0) {
                attrValue = attrs.get(i).getValue();
            } else {
                attrValue += " | " + attrs.get(i).getValue();
            }
        }

        holder.setText(R.id.tv_store_name, item.getUser().name)
                .setText(R.id.tv_goods_name, item.getSpu_order().getSpu_name())
                .setText(R.id.tv_good_type, attrValue)
                .setText(R.id.tv_price, "￥" + item.getPay_price())
                .setText(R.id.tv_num, "X" + item.getSpu_order().getNum())
                .setText(R.id.tv_order_status, item.getStatus_str());

        TextView reason = holder.getView(R.id.tv_reason);
        // The reason link is shown only for status 4. Both branches set visibility because holders
        // are reused across orders.
        if (item.getStatus() == 4) {
            reason.setVisibility(View.VISIBLE);
        } else {
            reason.setVisibility(View.GONE);
        }
        // A tap toasts the order's reason only when one is present; an empty reason does nothing.
        reason.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String msg = item.getReason();
                if (EmptyUtils.isNotEmpty(msg)) {
                    ToastUtils.show(msg);
                }
            }
        });


        LinearLayout dealLayout = holder.getView(R.id.ll_deal);
        // The bottom bar is rebuilt for this order on every bind.
        initButton(dealLayout, item, mContext, rxManager);
        // A tap anywhere else on the row opens the order details, with the numeric id turned into
        // a String.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WindowOrderDetailsActivity.starter(mContext, item.getId() + "");
            }
        });
    }

    /**
     * Picks the bottom buttons in strict priority: any refund status above 0 shows a single
     * after-sale button; otherwise a delete status above 0 shows only permanent delete; otherwise
     * the order status decides. For example, refund 0, delete 0 and status 3 gives the logistics
     * button and then the delete button, status 1 gives urge delivery, and status 4 or any
     * unlisted value gives delete. The method is static and takes the context and RxManager as
     * arguments, so it needs no adapter instance.
     */
    public static void initButton(LinearLayout bottomLayout, OrderBean item, Context mContext, RxManager rxManager) {
        // Clearing first is required because the layout is recycled; without it, buttons from the
        // previous order would pile up.
        bottomLayout.removeAllViews();
        if (item.getRefund_status() > 0) {
            //0未申请   1已申请   2已同意   3已拒绝
            if (item.getRefund_status() == 1) {
                bottomLayout.addView(getAfterSale(mContext, "申请退款中"));
            } else if (item.getRefund_status() == 2) {
                bottomLayout.addView(getAfterSale(mContext, "同意售后"));
            } else {
                // Every refund status other than 1 and 2 lands here, not only 3.
                bottomLayout.addView(getAfterSale(mContext, "拒绝售后"));
            }
        } else {
            if (item.getDelete_status() > 0) {
                //等于 1或者2可以永久删除
                //0 否 1 回收站 2永久删除
                bottomLayout.addView(getAwayDel(mContext, item, rxManager));
            } else {
                if (item.getStatus() == 1) {
                    //在线支付后待接单
                    //默认交易中  1已付款待接单 2待收货  3已收货  4已退款
                    bottomLayout.addView(getUrgeDelivery(item, mContext, rxManager));
                } else if (item.getStatus() == 2) {
                    bottomLayout.addView(getWuliuBt(mContext, item));
                } else if (item.getStatus() == 3) {
                    bottomLayout.addView(getWuliuBt(mContext, item));
                    bottomLayout.addView(getDeleteBt(mContext, item, rxManager));
                } else {
                    bottomLayout.addView(getDeleteBt(mContext, item, rxManager));
                }
            }
        }
    }

    /**
     * Builds the gray delete button. After confirmation in CommonDailog it requests a soft delete
     * (type 1) of this order id, and on success it toasts and posts RefreshOrder.
     */
    public static View getDeleteBt(Context mContext, OrderBean item, RxManager rxManager) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_deal_bt, null);
        TextView tv_deal = view.findViewById(R.id.tv_deal);
        tv_deal.setTextColor(mContext.getResources().getColor(R.color.color_707070));
        tv_deal.setText("删除订单");
        tv_deal.setBackgroundResource(R.drawable.shape_gray_order_status);
        tv_deal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonDailog dialog = new CommonDailog(mContext);
                dialog.show();
                dialog.setTitle("订单一旦删除，无法恢复 是否确认删除订单？", "");
                dialog.setLeft("暂不删除");
                dialog.setRight("确认删除");
                dialog.setListener(new CommonDailog.CommonListener() {
                    @Override
                    public void right() {
                        Map<String, Object> map = new HashMap<>();
                        //1 软删除  2 物理删除
                        map.put("type", 1);
                        map.put("id", item.getId());
                        // delOrder takes the map directly, whereas pressMessage wraps its map in a
                        // JSON body.
                        RetrofitClient.createApi(ApiStore.class).delOrder(map)
                                .compose(RxHelper.handleResult())
                                .compose(RxHelper.requestWithDlg(mContext, false))
                                .subscribe(new BaseObserver<Object>(rxManager) {
                                    @Override
                                    protected void onSuccess(Object o) {
                                        ToastUtils.show("删除订单成功");
                                        // The adapter's data is left as is; the row disappears
                                        // only once a RefreshOrder subscriber reloads the list.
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
        return view;
    }

    /**
     * Builds a gray status button whose label is the given text. Whatever the label, a tap calls
     * CommonContrl.toKefu with the context and does nothing to the order.
     */
    public static View getAfterSale(Context mContext, String txt) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_deal_bt, null);
        TextView tv_deal = view.findViewById(R.id.tv_deal);
        tv_deal.setTextColor(mContext.getResources().getColor(R.color.color_707070));
        tv_deal.setText(txt);
        tv_deal.setBackgroundResource(R.drawable.shape_gray_order_status);
        tv_deal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonContrl.toKefu(mContext);
            }
        });
        return view;
    }

    /**
     * Builds a gray button with the same look as the others but with no click listener attached.
     */
    public static View getRefuse(Context mContext, OrderBean item) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_deal_bt, null);
        TextView tv_deal = view.findViewById(R.id.tv_deal);
        tv_deal.setTextColor(mContext.getResources().getColor(R.color.color_707070));
        tv_deal.setText("拒绝售后");
        tv_deal.setBackgroundResource(R.drawable.shape_gray_order_status);
        return view;
    }

    /**
     * Builds the gray logistics button. It opens WindowLogisticActivity with the order id as a
     * string, the express number, the express name and 0 as the display status.
     */
    public static View getWuliuBt(Context mContext, OrderBean item) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_deal_bt, null);
        TextView tv_deal = view.findViewById(R.id.tv_deal);
        tv_deal.setTextColor(mContext.getResources().getColor(R.color.color_707070));
        tv_deal.setText("查看物流");
        tv_deal.setBackgroundResource(R.drawable.shape_gray_order_status);
        tv_deal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) { //1订单id 2物流编号  3物流公司   4订单显示状态
                WindowLogisticActivity.starter(mContext,
                        item.getId() + "", item.getExpress_no(), item.getExpress_name(), 0);
            }
        });
        return view;
    }

    /**
     * Builds the permanent-delete button. After confirmation it sends delOrder with type 2, and on
     * success it toasts and posts RefreshOrder. It keeps the inflated layout's own text colour and
     * background instead of the gray style.
     */
    public static View getAwayDel(Context mContext, OrderBean item, RxManager rxManager) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_deal_bt, null);
        TextView tv_deal = view.findViewById(R.id.tv_deal);
        tv_deal.setText("永久删除");
        tv_deal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonDailog dialog = new CommonDailog(mContext);
                dialog.show();
                dialog.setTitle("是否确认永久删除？", "");
                dialog.setLeft("取消");
                dialog.setRight("确认");
                dialog.show();
                dialog.setListener(new CommonDailog.CommonListener() {
                    @Override
                    public void right() {
                        Map<String, Object> map = new HashMap<>();
                        //1 软删除  2 物理删除
                        map.put("type", 2);
                        map.put("id", item.getId());
                        RetrofitClient.createApi(ApiStore.class).delOrder(map)
                                .compose(RxHelper.handleResult())
                                .compose(RxHelper.requestWithDlg(mContext, false))
                                .subscribe(new BaseObserver<Object>(rxManager) {
                                    @Override
                                    protected void onSuccess(Object o) {
                                        ToastUtils.show("删除成功");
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
        return view;
    }

    /**
     * Builds the urge-delivery button. Each tap sends the order number and id as a JSON body to
     * pressMessage with no confirmation, and success only shows a toast, leaving the list
     * untouched.
     */
    public static View getUrgeDelivery(OrderBean item, Context mContext, RxManager rxManager) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_deal_bt, null);
        TextView tv_deal = view.findViewById(R.id.tv_deal);
        tv_deal.setText("催促发货");
        tv_deal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("order_no", item.getOrder_no());
                map.put("order_id", item.getId());
                RetrofitClient.createApi(ApiStore.class).pressMessage(JsonPostUtil.getNormalBody(map))
                        .compose(RxHelper.handleResult())
                        .compose(RxHelper.requestWithDlg(mContext, false))
                        .subscribe(new BaseObserver<Object>(rxManager, false) {
                            @Override
                            protected void onSuccess(Object o) {
                                ToastUtils.show("催促成功");
                            }
                        });
            }
        });
        return view;
    }
}
