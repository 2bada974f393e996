/*
 * Places and pays for an order of one SKU of a goods, with subclasses changing the price, the 0豆
 * row, the extra request fields, whether an address is needed and what follows placing. initUi
 * fills the screen from the intent's GoodOrderBean and starts two background loads, the default
 * address and the 0豆 wallet balance. The quantity controls, the deduction switch and the pay
 * choice all end in showTotal, which recomputes the shown total. submit sends placeOrder once and
 * keeps the returned order, so a later tap only pays it again. Every payment outcome ends in
 * toDetail, through the balance dialog or the PayUtils callbacks.
 */
package com.cy8.android.myapplication.mall;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.WalletBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.PayDialogManger;
import com.cy8.android.myapplication.mall.adress.AddressManageActivity;
import com.cy8.android.myapplication.mall.data.AddressBean;
import com.cy8.android.myapplication.mall.data.GoodOrderBean;
import com.cy8.android.myapplication.mall.data.GoodsDetailBean;
import com.cy8.android.myapplication.mall.data.OrderBean;
import com.cy8.android.myapplication.mall.data.Sku;
import com.cy8.android.myapplication.mall.data.SkuAttribute;
import com.cy8.android.myapplication.mall.order.OrderDetailsActivity;
import com.example.common.pay.CashCollectionBean;
import com.example.common.pay.PayListenerUtils;
import com.example.common.pay.PayResultListener;
import com.example.common.pay.PayUtils;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.widgets.DefaultWacher;
import com.example.common.widgets.SwitchButton;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Order confirmation: address, goods, amount, remark, 0豆 deduction and the way to pay. "提交订单" places
 * the order (posting OrderSuccess), then pays from the balance with the pay password or hands it to
 * WeChat/Alipay through PayUtils.
 */
public class OrderSureActivity extends BaseActivity implements PayResultListener {
    LinearLayout llAddress, positionLl;
    TextView tvName, tv_phone, tv_area, tv_address, positionTx, tv_store_name, tv_goods_name, tv_good_type, tvPrice, tv_num;
    TextView orderLessImg, orderPlusImg, tvLeft, tv_freight, tv_order_amount, tvBuy, tv_buzu, tv_deduction;
    ImageView imgCover, ivWechatStatus, ivAliStatus;
    EditText orderMountTx, etRemarks;
    RelativeLayout viewWechat, viewAli, view_deduction;
    SwitchButton switch_deduction;
    private ImageView ivBalanceStatus;

    /**
     * Shared by the UI and submit: goods and sku come from the intent, address from the intent,
     * the default-address load or the address picker, and amount from the quantity controls.
     */
    protected GoodOrderBean goodOrderBean;
    protected GoodsDetailBean goods;
    protected Sku sku;
    protected AddressBean address;
    protected int amount;
    /** balance, wechat or alipay. */
    private String payType = "balance";
    /**
     * Created on the first balance payment and reused after that, so a retried payment shows the
     * same dialog.
     */
    private PayDialogManger payDialog;
    /**
     * Null until placeOrder succeeds. Once it is set, submit pays this order instead of placing a
     * new one, and pay, payBalance and toDetail read its id.
     */
    private OrderBean order;

    public static void toOrderSureActivity(Activity activity, GoodOrderBean bean) {
        Intent intent = new Intent(activity, OrderSureActivity.class);
        intent.putExtra("goodOrderBean", bean);
        activity.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_order_sure;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("确认订单");
        ivBalanceStatus = findViewById(R.id.iv_balance_status);
        // The "goodOrderBean" extra must be present, because goods and sku are read from it
        // directly below.
        goodOrderBean = getIntent().getParcelableExtra("goodOrderBean");
        goods = goodOrderBean.getGoodsDetailBean();
        sku = goodOrderBean.getSelectSku();
        // A stored amount of 0 or less is shown and sent as 1.
        amount = Math.max(1, goodOrderBean.getAmount());
        // The merchant's name is used only when the merchant id is positive and both the merchant
        // and its name are non-null; otherwise "自营店" is shown.
        tv_store_name.setText(goods.getMerchant_id() > 0 && goods.getMerchant() != null && goods.getMerchant().getName() != null
                ? goods.getMerchant().getName() : "自营店");
        // The SKU's own image is preferred; otherwise the goods' first picture is shown, so that
        // list must not be empty here.
        GlideUtil.loadImagePlace(mActivity, sku.getMainImage() != null ? sku.getMainImage() : goods.getPics().get(0), imgCover);
        tv_goods_name.setText(goods.getName());
        StringBuilder type = new StringBuilder();
        // Joins the attribute values with " | ", so values "Red" and "XL" show as "Red | XL".
        if (sku.getAttributes() != null) for (SkuAttribute a : sku.getAttributes()) type.append(type.length() > 0 ? " | " : "").append(a.getValue());
        tv_good_type.setText(type);
        tvPrice.setText("￥" + ConvertUtils.subToTwo(unitPrice()));
        tv_freight.setText(goods.getTrans_fee() > 0 ? "￥" + goods.getTrans_fee() : "免运费");
        double deductNum = parse(goods.getDeduction_num());
        // The deduction row is shown only if the goods allows a positive 0豆 count and the subclass
        // allows deduction. showTotal and submit both check this visibility, so a hidden row never
        // reduces the total.
        view_deduction.setVisibility(deductNum > 0 && useDeduction() ? View.VISIBLE : View.GONE);
        tv_deduction.setText("可用" + ConvertUtils.subToTwo(goods.getDeduction_num()) + "个0豆抵用" + ConvertUtils.subToTwo(goods.getDeduction_cny()) + "元");
        tv_buzu.setVisibility(View.GONE);
        // The shortage note stays hidden until the wallet answer arrives and shows that the
        // balance is lower than the needed count.
        if (deductNum > 0 && useDeduction()) loadDeductionBalance(deductNum);
        orderMountTx.setText(String.valueOf(amount));
        setAddress(goodOrderBean.getAddressBean());
        // The default address is fetched only if the intent brought none.
        if (address == null) loadDefaultAddress();
        // Also draws the first total through showTotal, which reads the deduction row's visibility
        // set above.
        selectPay(payType);
        // Registers for the WeChat/Alipay result callbacks; onDestroy removes the registration.
        PayListenerUtils.getInstance(mActivity).addListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // The picker's answer comes back through onActivityResult.
        llAddress.setOnClickListener(v -> AddressManageActivity.toAdressManageActivity(mActivity, true, address));
        positionLl.setOnClickListener(v -> AddressManageActivity.toAdressManageActivity(mActivity, true, address));
        orderLessImg.setOnClickListener(v -> setAmount(amount - 1));
        orderPlusImg.setOnClickListener(v -> setAmount(amount + 1));
        orderMountTx.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                // An empty or non-numeric field parses to 0 and is ignored, so the field can be
                // cleared while typing. Text such as "2.7" is cut to 2.
                int n = (int) parse(s.toString());
                if (n != amount && n > 0) setAmount(n);
            }
        });
        switch_deduction.setOnCheckedChangeListener((b, checked) -> showTotal());
        viewWechat.setOnClickListener(v -> selectPay("wechat"));
        viewAli.setOnClickListener(v -> selectPay("alipay"));
        View balance = findViewById(R.id.view_balance);
        if (balance != null) balance.setOnClickListener(v -> selectPay("balance"));
        tvBuy.setOnClickListener(v -> submit());
    }

    /** The price of one piece. */
    protected String unitPrice() {
        return sku.getSellingPrice() != null ? sku.getSellingPrice() : goods.getPrice();
    }

    /** Whether 0豆 can be used on this order. */
    protected boolean useDeduction() {
        return true;
    }

    /** Adds what this kind of order sends besides goods, amount, address and remark. */
    protected void putParams(Map<String, Object> map) {
        map.put("spu_id", goods.getId());
    }

    /**
     * Values below 1 are dropped. Above the stock the amount is capped: with a stock of 5, 8
     * becomes 5, and with a stock of 0 it becomes 1.
     */
    private void setAmount(int n) {
        if (n < 1) return;
        if (n > sku.getStockQuantity()) {
            showMessage("库存不足");
            n = Math.max(1, sku.getStockQuantity());
        }
        // amount is set before the text is rewritten. The watcher then reads a number equal to
        // amount and does not call back in; the text is rewritten only when it differs, such as
        // after capping.
        amount = n;
        if (!orderMountTx.getText().toString().equals(String.valueOf(n))) {
            orderMountTx.setText(String.valueOf(n));
            orderMountTx.setSelection(orderMountTx.getText().length());
        }
        showTotal();
    }

    private void showTotal() {
        // With a unit price of "12.50", 3 pieces and a freight of 5, the total is 42.5. With the
        // switch on and a deduction of "10", it is 32.5. The result is floored at 0.
        double total = parse(unitPrice()) * amount + goods.getTrans_fee();
        if (switch_deduction.isChecked() && view_deduction.getVisibility() == View.VISIBLE) total -= parse(goods.getDeduction_cny());
        total = Math.max(0, total);
        tv_num.setText("X" + amount);
        tvLeft.setText("共" + amount + "件，合计：");
        tv_order_amount.setText("￥" + ConvertUtils.subToTwo(String.valueOf(total)));
    }

    private void selectPay(String type) {
        payType = type;
        ivWechatStatus.setImageResource("wechat".equals(type) ? R.drawable.ic_address_check : R.drawable.ic_address_uncheck);
        ivAliStatus.setImageResource("alipay".equals(type) ? R.drawable.ic_address_check : R.drawable.ic_address_uncheck);
        if (ivBalanceStatus != null)
            ivBalanceStatus.setImageResource("balance".equals(type) ? R.drawable.ic_address_check : R.drawable.ic_address_uncheck);
        showTotal();
    }

    private void setAddress(AddressBean bean) {
        address = bean;
        llAddress.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        positionLl.setVisibility(bean == null ? View.VISIBLE : View.GONE);
        positionTx.setText("请选择收货地址");
        if (bean == null) return;
        tvName.setText(bean.getName());
        tv_phone.setText(bean.getPhone());
        tv_area.setText(bean.getArea());
        tv_address.setText(bean.getAddress());
    }

    private void loadDefaultAddress() {
        RetrofitClient.createApi(ApiStore.class).addressList().compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<AddressBean>>(rxManager, false) {
                    @Override
                    protected void onSuccess(List<AddressBean> list) {
                        // Stops if an address was already chosen meanwhile. The loop sets every
                        // entry marked default, so if several are marked, the last one stays.
                        if (address != null || list == null) return;
                        for (AddressBean a : list) if (a.getIs_default() == 1) setAddress(a);
                    }
                });
    }

    private void loadDeductionBalance(double need) {
        Map<String, Object> map = new HashMap<>();
        map.put("currency", "ld");
        // The balance is compared with the goods' 0豆 count. If it is short, the switch is turned
        // off and disabled, so the deduction cannot be chosen.
        RetrofitClient.createApi(ApiStore.class).getwallet(map).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<WalletBean>(rxManager, false) {
                    @Override
                    protected void onSuccess(WalletBean w) {
                        boolean enough = parse(w.getBalance()) >= need;
                        tv_buzu.setVisibility(enough ? View.GONE : View.VISIBLE);
                        tv_buzu.setText("0豆不足");
                        switch_deduction.setEnabled(enough);
                        if (!enough) switch_deduction.setChecked(false);
                    }
                });
    }

    private void submit() {
        // A second tap after a successful placement pays the existing order and does not create a
        // duplicate.
        if (order != null) {
            pay();
            return;
        }
        if (needAddress() && address == null) {
            showMessage("请选择收货地址");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The subclass keys are put first; a common key written after them with the same name
        // would replace its value.
        putParams(map);
        map.put("sku_id", sku.getId());
        map.put("num", amount);
        map.put("address_id", address == null ? 0 : address.getId());
        map.put("remark", etRemarks.getText().toString().trim());
        map.put("pay_type", payType);
        // Uses the same test as showTotal, so the deduction is requested exactly when it is shown
        // in the total.
        map.put("deduction", switch_deduction.isChecked() && view_deduction.getVisibility() == View.VISIBLE ? 1 : 0);
        // Disabled while the request runs to block double placement. It is enabled again on both
        // success and failure.
        tvBuy.setEnabled(false);
        RetrofitClient.createApi(ApiStore.class).placeOrder(map).compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<OrderBean>(rxManager) {
                    @Override
                    protected void onSuccess(OrderBean bean) {
                        // Saved before afterPlaced runs, because pay and toDetail read it.
                        order = bean;
                        tvBuy.setEnabled(true);
                        EventBus.getDefault().post(new KSEventBusBean.OrderSuccess());
                        afterPlaced(bean);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        tvBuy.setEnabled(true);
                    }
                });
    }

    /**
     * When a subclass returns false, a missing address is accepted and address_id is sent as 0.
     */
    protected boolean needAddress() {
        return true;
    }

    /** The order is placed: pay it now. */
    protected void afterPlaced(OrderBean bean) {
        pay();
    }

    /**
     * Must run only after order is set. Balance payment asks for the pay password in the dialog
     * and continues in payBalance. Other types fetch the payment data for the order and hand it to
     * PayUtils.
     */
    private void pay() {
        if ("balance".equals(payType)) {
            if (payDialog == null) {
                payDialog = new PayDialogManger();
                payDialog.initPayDialog(mActivity, this::payBalance);
            }
            payDialog.showPayDialog();
            return;
        }
        RetrofitClient.createApi(ApiStore.class).pay(order.getId()).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<CashCollectionBean>(rxManager) {
                    @Override
                    protected void onSuccess(CashCollectionBean bean) {
                        // Alipay maps to 2; any other type, in practice "wechat", maps to 1.
                        PayUtils.getInstance(mActivity).pay("alipay".equals(payType) ? 2 : 1, bean);
                    }
                });
    }

    private void payBalance(String pwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("pay_password", pwd);
        RetrofitClient.createApi(ApiStore.class).payBalance(order.getId(), map).compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager, false) {
                    @Override
                    protected void onSuccess(Object o) {
                        payDialog.hidePayDialog();
                        onPaySuccess();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        // On a wrong password or other failure, the input is cleared and the error
                        // is shown in the dialog, so the user can retry without placing the order
                        // again.
                        payDialog.getMyInputPwdUtil().reSetView();
                        payDialog.initCommonDialog(mActivity, code, msg);
                    }
                });
    }

    @Override
    public void onPaySuccess() {
        showMessage("支付成功");
        toDetail();
    }

    @Override
    public void onPayError() {
        showMessage("支付失败");
        toDetail();
    }

    @Override
    public void onPayCancel() {
        showMessage("交易取消");
        toDetail();
    }

    private void toDetail() {
        // Callbacks arriving before any order was placed are ignored.
        if (order == null) return;
        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
        OrderDetailsActivity.toOrderDetailsActivity(mActivity, "" + order.getId());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address picker answers with result code 1000 and an "addressBean" extra; other
        // results leave the address unchanged.
        if (resultCode == 1000 && data != null) setAddress((AddressBean) data.getSerializableExtra("addressBean"));
    }

    @Override
    protected void onDestroy() {
        PayListenerUtils.getInstance(mActivity).removeListener(this);
        super.onDestroy();
    }

    /**
     * A null, empty or non-numeric string gives 0; for example "abc" gives 0 and "2.5" gives 2.5.
     */
    private static double parse(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
