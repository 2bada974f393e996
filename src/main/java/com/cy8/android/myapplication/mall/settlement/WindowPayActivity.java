/*
 * Confirms and pays an order for one store item. initUi reads the GoodOrderBean and goods id and
 * shows the unit price, quantity, total, delivery address and payment method. It also registers
 * this screen as a PayResultListener until onDestroy removes it. Buying creates the order with
 * placeOrder; balance payment then asks for a password and calls payBalance, while the other two
 * methods fetch payment data and hand it to PayUtils. onPaySuccess, onPayError and onPayCancel
 * each close the screen, and the address can be replaced by a SelectedAddress event or by an
 * activity result.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.PayDialogManger;
import com.cy8.android.myapplication.mall.adress.AddressManageActivity;
import com.cy8.android.myapplication.mall.data.AddressBean;
import com.cy8.android.myapplication.mall.data.GoodOrderBean;
import com.cy8.android.myapplication.mall.data.GoodsDetailBean;
import com.cy8.android.myapplication.mall.data.OrderBean;
import com.example.common.pay.CashCollectionBean;
import com.example.common.pay.PayListenerUtils;
import com.example.common.pay.PayResultListener;
import com.example.common.pay.PayUtils;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/** Confirms an order for a store's goods (the mall's placeOrder with shop_goods_id) and pays it as mall orders are paid. */
public class WindowPayActivity extends BaseActivity implements PayResultListener {
    /**
     * Arrives as a Parcelable extra and supplies the goods, the selected SKU, the quantity and the
     * initial address.
     */
    private GoodOrderBean orderBean;
    /**
     * null means no address, and createOrder refuses to place the order until one is set.
     */
    private AddressBean addressBean;
    private int goodsId;
    /**
     * Indexed by payType, so its order must match the three status icons in setPayType and the
     * three option rows.
     */
    private static final String[] PAY_TYPES = {"balance", "wechat", "alipay"};
    private final PayDialogManger payDialog = new PayDialogManger();
    /**
     * 0 balance, 1 wechat, 2 alipay, matching PAY_TYPES; starts at 0.
     */
    private int payType;
    /**
     * Set from the placeOrder response and used by both payment paths.
     */
    private int orderId;

    public static void starter(Context context, GoodOrderBean orderBean, int goodsId) {
        Intent intent = new Intent(context, WindowPayActivity.class);
        intent.putExtra("orderBean", orderBean);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_window_pay;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("确认订单");
        orderBean = getIntent().getParcelableExtra("orderBean");
        goodsId = getIntent().getIntExtra("goodsId", 0);
        GoodsDetailBean goods = orderBean.getGoodsDetailBean();
        // A selected SKU's selling price takes precedence over the goods' base price.
        String price = orderBean.getSelectSku() != null ? orderBean.getSelectSku().getSellingPrice() : goods.getPrice();
        GlideUtil.loadImagePlace(mActivity, goods.getPics().get(0), (ImageView) findViewById(R.id.img_cover));
        ((TextView) findViewById(R.id.tv_goods_name)).setText(goods.getName());
        ((TextView) findViewById(R.id.tv_price)).setText("￥" + ConvertUtils.subToTwo(price));
        ((TextView) findViewById(R.id.tv_num)).setText("x" + orderBean.getAmount());
        // BigDecimal keeps the decimal string exact: price "19.90" with amount 3 gives "59.70"
        // before formatting.
        String total = new BigDecimal(price).multiply(new BigDecimal(orderBean.getAmount())).toPlainString();
        ((TextView) findViewById(R.id.tv_order_amount)).setText("￥" + ConvertUtils.subToTwo(total));
        setAddress(orderBean.getAddressBean());
        setPayType(0);
        // The dialog's password callback goes straight to payBalance.
        payDialog.initPayDialog(mActivity, this::payBalance);
        // Paired with removeListener in onDestroy, so payment results stop arriving once the
        // screen is gone.
        PayListenerUtils.getInstance(mActivity).addListener(this);
    }

    /**
     * The filled row and the placeholder are switched together so exactly one of them shows; the
     * text views are written only for a non-null bean.
     */
    private void setAddress(AddressBean bean) {
        addressBean = bean;
        findViewById(R.id.position_ll).setVisibility(bean == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.position_tx).setVisibility(bean == null ? View.VISIBLE : View.GONE);
        if (bean == null) return;
        ((TextView) findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) findViewById(R.id.tv_phone)).setText(bean.getPhone());
        ((TextView) findViewById(R.id.tv_address)).setText(bean.getArea() + " " + bean.getAddress());
    }

    /**
     * Checks only the icon at the chosen index and clears the other two.
     */
    private void setPayType(int type) {
        payType = type;
        int[] ids = {R.id.iv_balance_status, R.id.iv_wechat_status, R.id.iv_ali_status};
        for (int i = 0; i < ids.length; i++) {
            ((ImageView) findViewById(ids[i])).setImageResource(i == type ? R.drawable.ic_address_check : R.drawable.ic_address_uncheck);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Passes the current address so the picker can start from it; the choice comes back
        // through onEvent or onActivityResult.
        findViewById(R.id.ll_address).setOnClickListener(v -> AddressManageActivity.toAdressManageActivity(mActivity, true, addressBean));
        findViewById(R.id.view_balance).setOnClickListener(v -> setPayType(0));
        findViewById(R.id.view_wechat).setOnClickListener(v -> setPayType(1));
        findViewById(R.id.view_ali).setOnClickListener(v -> setPayType(2));
        findViewById(R.id.tv_buy).setOnClickListener(v -> createOrder());
    }

    private void createOrder() {
        if (addressBean == null) {
            showMessage("请选择收货地址");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("shop_goods_id", goodsId);
        // An item with no selected SKU is ordered with sku_id 0.
        map.put("sku_id", orderBean.getSelectSku() == null ? 0 : orderBean.getSelectSku().getId());
        map.put("num", orderBean.getAmount());
        map.put("address_id", addressBean.getId());
        map.put("pay_type", PAY_TYPES[payType]);
        RetrofitClient.createApi(ApiStore.class).placeOrder(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<OrderBean>(rxManager) {
                    @Override
                    protected void onSuccess(OrderBean order) {
                        orderId = order.getId();
                        // payType is read when the response arrives, so the method selected at
                        // that moment decides which path runs.
                        if (payType == 0) payDialog.showPayDialog();
                        else pay();
                    }
                });
    }

    private void payBalance(String pwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("pay_password", pwd);
        RetrofitClient.createApi(ApiStore.class).payBalance(orderId, map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager, false) {
                    @Override
                    protected void onSuccess(Object o) {
                        // The password dialog is closed before the shared success handling
                        // finishes the screen.
                        payDialog.hidePayDialog();
                        onPaySuccess();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        // After the default failure handling, the server's code and message go to
                        // the pay dialog's common dialog.
                        super.onFailure(msg, code);
                        payDialog.initCommonDialog(mActivity, code, msg);
                    }
                });
    }

    private void pay() {
        RetrofitClient.createApi(ApiStore.class).pay(orderId)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<CashCollectionBean>(rxManager) {
                    @Override
                    protected void onSuccess(CashCollectionBean bean) {
                        // Mode 1 is used when the response has no alipay_result, and mode 2 when
                        // it has one.
                        PayUtils.getInstance(mActivity).pay(TextUtils.isEmpty(bean.getAlipay_result()) ? 1 : 2, bean);
                    }
                });
    }

    @Override
    public void onPaySuccess() {
        showMessage("支付成功");
        EventBus.getDefault().post(new KSEventBusBean.OrderSuccess());
        finish();
    }

    @Override
    public void onPayError() {
        // The order already exists on the server, so the message points to the order list, and the
        // screen closes either way.
        showMessage("支付失败，可在我的订单中继续支付");
        finish();
    }

    @Override
    public void onPayCancel() {
        showMessage("支付已取消，可在我的订单中继续支付");
        finish();
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        if (event instanceof KSEventBusBean.SelectedAddress) {
            setAddress(((KSEventBusBean.SelectedAddress) event).addressBean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1000 with data carries a serializable "addressBean"; any other result
        // leaves the address unchanged.
        if (resultCode == 1000 && data != null) {
            setAddress((AddressBean) data.getSerializableExtra("addressBean"));
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so this finished screen receives no later payment
        // results.
        PayListenerUtils.getInstance(mActivity).removeListener(this);
        super.onDestroy();
    }
}
