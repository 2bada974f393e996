/*
 * Shows one flash-sale product. initData fetches the sale record for the tb_id and sku_id given to
 * start. setUi then fills the fixed product views, and setuiData works out the price, countdown,
 * buy-button state, sold-out badge and freight from the sale status and the chosen SKU. A
 * java.util.Timer ticks a shared countdown on the UI thread; at zero it fetches the record again
 * so the status can move on. The buy button opens ProductSkuDialog, whose confirmation stores the
 * SKU, quantity and shop and passes them with the address to SecOrderSureActivity. A
 * finished-order event closes the screen.
 */
package com.cy8.android.myapplication.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.mall.adress.AddressManageActivity;
import com.cy8.android.myapplication.mall.data.AddressBean;
import com.cy8.android.myapplication.mall.data.GoodOrderBean;
import com.cy8.android.myapplication.mall.data.GoodsDetailBean;
import com.cy8.android.myapplication.mall.data.SecGoodsDetailBean;
import com.cy8.android.myapplication.mall.data.ShopBean;
import com.cy8.android.myapplication.mall.data.Sku;
import com.cy8.android.myapplication.mall.settlement.WindowStoreActivity;
import com.example.common.banner.BannerTool;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.BitmapUtils;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.MarkDownUtils;
import com.example.common.utils.TimeUtils;
import com.example.common.utils.UIUtils;
import com.tencent.smtt.sdk.WebView;
import com.zhpan.bannerview.BannerViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 商品详情
 */
public class SecGoodsDetailActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_store)
    TextView tv_store;
    @BindView(R.id.product_spe_web)
    WebView productSpeWeb;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.ll_kefu)
    LinearLayout llKefu;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_top_indicator)
    TextView tv_top_indicator;
    @BindView(R.id.baner)
    BannerViewPager baner;
    @BindView(R.id.pro_de_shouqing_img)
    ImageView shouqing_img;
    // 返回键
    @BindView(R.id.iv_back)
    ImageView iv_back;
    //地址
    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_freight)
    TextView tv_freight;

    /**
     * Share-image sources. initBitmap draws nothing unless shareGood and shareCode are both set,
     * and shareUser falls back to a default avatar when null.
     */
    Bitmap shareGood, shareCode, shareWeb, shareUser;

    ShopBean shopBean;//选中的门店

    AddressBean addressBean;//收货地址

    /**
     * Both ids fall back to -1 when start did not put them in the intent.
     */
    private int sku_id;
    private int tb_id;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tv_old_price;
    @BindView(R.id.tv_limit_time)
    TextView tv_limit_time;
    @BindView(R.id.view_count_down)
    LinearLayout view_count_down;
    @BindView(R.id.tv_time_hour)
    TextView tv_time_hour;
    @BindView(R.id.tv_time_min)
    TextView tv_time_min;
    @BindView(R.id.tv_time_sec)
    TextView tv_time_sec;

    /**
     * This is the spus part of secGoodsDetailBean. Both stay null until the first response, which
     * is why the click listeners check them first.
     */
    GoodsDetailBean goodsDetailBean;
    private SecGoodsDetailBean secGoodsDetailBean;
    /**
     * Zero means not collected and any other value means collected. It is flipped locally after
     * each successful collect call.
     */
    private int collect;
    ProductSkuDialog dialog;
    /**
     * Quantity and SKU passed back into the dialog so it reopens with the last choice. A null
     * selectSku makes prices and stock fall back to product-wide values.
     */
    int amountOnly = 1;
    Sku selectSku = null;
    /**
     * A non-null codeTimer means a countdown is running. setuiData relies on this so that repeated
     * calls do not reset countdown.
     */
    private Timer codeTimer;
    private int countdown = 0;

    public static void start(Context context, int sku_id, int tb_id) {
        Intent intent = new Intent(context, SecGoodsDetailActivity.class);
        intent.putExtra("sku_id", sku_id);
        intent.putExtra("tb_id", tb_id);

        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        // Missing extras give -1, and initData still sends that value to the server.
        sku_id = getIntent().getIntExtra("sku_id", -1);
        tb_id = getIntent().getIntExtra("tb_id", -1);
        // The title bar is hidden here but still used: setUi later gives it the share action.
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("tb_id", tb_id);
        map.put("sku_id", sku_id);
        // onSuccess stops any running timer before setUi. setuiData therefore sees codeTimer as
        // null and restarts from the fresh startSecs or endSecs, which is how a countdown reaching
        // zero rolls into the next status.
        RetrofitClient.createApi(ApiStore.class)
                .getSecGoodsDetail(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<SecGoodsDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(SecGoodsDetailBean data) {
                        secGoodsDetailBean = data;
                        goodsDetailBean = data.spus;
                        stopTimer();
                        setUi();
                    }
                });
    }

    private void setUi() {
        // The icon follows the server's collect flag: 0 shows the plain icon and anything else the
        // selected one.
        collect = goodsDetailBean.getCollect();
        if (collect == 0) {
            tv_collect.setCompoundDrawables(null,
                    UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_detail_collect),
                    null, null);
        } else {
            tv_collect.setCompoundDrawables(null,
                    UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_detail_collect_select),
                    null, null);
        }
        // A merchant id of 0 hides the store entry, and the store listener also requires an id
        // above 0.
        if (goodsDetailBean.getMerchant_id() == 0) {
            tv_store.setVisibility(View.GONE);
        }

        // The share action opens BaocunDialog, and its callback renders the share image through
        // initBitmap(0).
        base_title.setDefalutTtitle("商品详情", R.drawable.nav_goods_icon_share, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                BaocunDialog dialog = new BaocunDialog(mActivity);
                dialog.show();
                dialog.setListe(new BaseCallback() {
                    @Override
                    public void response(Object object) {
                        initBitmap(0);
                    }
                });
            }
        });

        List<String> imgs = goodsDetailBean.getPics();
        BannerTool.setBannerProduct(mActivity, baner, imgs);

        tvName.setText(goodsDetailBean.getName());

        // With exactly one SKU it is preselected, so confirming the dialog can reach the order
        // screen without a choice. With several SKUs selectSku stays null until the dialog returns
        // one.
        if (goodsDetailBean.getSkus().size() == 1) {
            selectSku = goodsDetailBean.getSkus().get(0);
        }
        setuiData();
        productSpeWeb.getSettings().setJavaScriptEnabled(true);
        // The markdown-style details become HTML and are loaded with no base URL, with JavaScript
        // enabled.
        String styleData = MarkDownUtils.getHtmlData(goodsDetailBean.getDetails());
        productSpeWeb.loadDataWithBaseURL(null, "" + styleData, "text/html", "utf-8", null);

    }

    /**
     * Re-run after every SKU dialog confirmation, so it must stay safe to repeat: a running
     * countdown keeps its value and its timer.
     */
    private void setuiData() {
        // The sale price always comes from the sale record. The struck-through old price is the
        // selected SKU's selling price, or the product price when none is chosen; for example, no
        // SKU and a product price of 99 shows ￥99.00 with the formatting that subToTwo applies.
        tvPrice.setText("￥" + ConvertUtils.subToTwo(secGoodsDetailBean.price));
        tv_old_price.setText(selectSku == null ? "￥" + ConvertUtils.subToTwo(goodsDetailBean.getPrice()) : "￥" + ConvertUtils.subToTwo(selectSku.getSellingPrice()));
        // ORing in the flag keeps the paint's existing flags and adds the strike-through.
        tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Any status other than 0, 1, 3 or 4 matches no case, so the countdown and buy button keep
        // whatever state they had.
        switch (secGoodsDetailBean.status) {
            case 0:// 0：即将开始 1：开始   3：已抢光   4：结束
                //即将开始
                if (codeTimer == null) {
                    countdown = secGoodsDetailBean.startSecs;
                    startTimer();
                }
                view_count_down.setVisibility(View.VISIBLE);
                // Draws the current value at once instead of waiting for the next tick.
                TimeUtils.surplusTime(countdown, tv_time_hour, tv_time_min, tv_time_sec);
                tv_limit_time.setText("距开始还剩");
                tvBuy.setEnabled(false);
                tvBuy.setText("即将开始");
                break;
            case 1:
                //开始
                if (codeTimer == null) {
                    countdown = secGoodsDetailBean.endSecs;
                    startTimer();
                }
                view_count_down.setVisibility(View.VISIBLE);
                TimeUtils.surplusTime(countdown, tv_time_hour, tv_time_min, tv_time_sec);
                tv_limit_time.setText("距结束还剩");
                tvBuy.setText("马上抢");
                tvBuy.setEnabled(true);
                break;
            case 3:
                //已抢光
                stopTimer();
                tv_limit_time.setText("抢光了");
                tvBuy.setText("抢光了");
                tvBuy.setEnabled(false);
                view_count_down.setVisibility(View.GONE);
                break;
            case 4:
                //结束
                stopTimer();
                tv_limit_time.setText("已结束");
                tvBuy.setText("已结束");
                tvBuy.setEnabled(false);
                view_count_down.setVisibility(View.GONE);

                break;
        }
        // The sold-out badge uses the selected SKU's stock, or the sum over all SKUs. For example,
        // stocks 3 and 0 with no choice give 3 and hide the badge, while choosing the second SKU
        // gives 0 and shows it.
        int sumStock = 0;
        for (Sku sku : goodsDetailBean.getSkus()
        ) {
            sumStock += sku.getStockQuantity();
        }
        int stock = selectSku != null ? selectSku.getStockQuantity() : sumStock;
        shouqing_img.setVisibility(stock == 0 ? View.VISIBLE : View.GONE);


        // A fee above 0 is shown as a price; 0 or less shows the free-shipping text.
        if (goodsDetailBean.getTrans_fee() > 0) {
            tv_freight.setText("￥" + goodsDetailBean.getTrans_fee());
        } else {
            tv_freight.setText("免运费");
        }
    }

    /**
     * Sends the product id, and on success flips the local collect flag and icon. A failed call
     * leaves both unchanged, and the same request is used both to add and to remove.
     */
    private void collect(int spuId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", spuId);
        RetrofitClient.createApi(ApiStore.class)
                .collect(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        if (collect == 0) {
                            collect = 1;
                            showMessage("收藏成功");
                            tv_collect.setCompoundDrawables(null,
                                    UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_detail_collect_select),
                                    null, null);
                        } else {
                            collect = 0;
                            showMessage("取消成功");
                            tv_collect.setCompoundDrawables(null,
                                    UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_detail_collect),
                                    null, null);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });
    }


    @Override
    public void initListener() {
        iv_back.setOnClickListener(view -> finish());
        tv_collect.setOnClickListener(view -> {
            // Taps before the first response are ignored. The id comes from the sale record's
            // spu_id.
            if (secGoodsDetailBean == null) {
                return;
            }
            collect(secGoodsDetailBean.spu_id);
        });
        tv_store.setOnClickListener(view -> {
            if (goodsDetailBean != null) {
                if (goodsDetailBean.getMerchant_id() > 0) {
                    WindowStoreActivity.start(mActivity, goodsDetailBean.getMerchant().getUser_id());
                }
            }
        });
        tv_address.setOnClickListener(view -> {
            AddressManageActivity.toAdressManageActivity(mActivity, true, addressBean);
        });
        tvBuy.setOnClickListener(view -> {
            showBuyDialog();
        });
        llKefu.setOnClickListener(view -> {
            CommonContrl.toKefu(mActivity);
        });

    }

    /**
     * Opens the SKU dialog; nothing happens before the product data has loaded.
     */
    private void showBuyDialog() {
        if (EmptyUtils.isEmpty(goodsDetailBean)) {
            return;
        }
        // Any earlier dialog is dismissed first, so at most one is open.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new ProductSkuDialog(mActivity);
        // The callback copies the dialog's choice into the fields before anything else, so the
        // next dialog reopens with it.
        dialog.setData(goodsDetailBean, selectSku, shopBean, amountOnly, (selectSku, amountOnly, shopBean) -> {
            this.selectSku = selectSku;
            this.amountOnly = amountOnly;
            this.shopBean = shopBean;

            // The page is refreshed before the SKU check, so price and stock reflect the choice
            // even when no SKU was picked.
            setuiData();
            if (EmptyUtils.isEmpty(this.selectSku)) {
                showError("请选择规格");
                return;
            }
            GoodOrderBean goodOrderBean = new GoodOrderBean();
            goodOrderBean.setAmount(amountOnly);
            goodOrderBean.setGoodsDetailBean(goodsDetailBean);
            goodOrderBean.setSelectSku(this.selectSku);
            goodOrderBean.setAddressBean(addressBean);
            goodOrderBean.setShopBean(this.shopBean);

            // The sale's tb_id and sale price travel beside the order bean, whose SKU carries only
            // the regular selling price.
            SecOrderSureActivity.toOrderSureActivity(mActivity, goodOrderBean, secGoodsDetailBean.tb_id, secGoodsDetailBean.price);
        }, rxManager);
        dialog.show();
    }

    private void initBitmap(int type) {
        if (shareGood == null) {
            return;
        }
        if (shareCode == null) {
            return;
        }
        // The share image is laid out at the full screen width.
        int width = DeviceUtils.getScreenWidth(mActivity);

        View view = LayoutInflater.from(mActivity).inflate(R.layout.product_share_layout3, null);
        ImageView img_product = view.findViewById(R.id.product_img);
        TextView tv_name = view.findViewById(R.id.product_name);
        TextView tv_price = view.findViewById(R.id.tv_price);
        ImageView img_head = view.findViewById(R.id.img_head);
        TextView tv_name2 = view.findViewById(R.id.tv_name);
        ImageView img_er = view.findViewById(R.id.er_code_img);
        TextView tv_code = view.findViewById(R.id.tv_code);
        tv_name2.setText(KsstoreSp.getUserBean().getName());
        tv_name.setText(goodsDetailBean.getName());
        img_product.setImageBitmap(shareGood);
        img_er.setImageBitmap(shareCode);
        tv_code.setText(KsstoreSp.getUserBean().getCode());
        if (shareUser == null) {
            img_head.setImageResource(R.drawable.ic_default_head);
        } else {
            img_head.setImageBitmap(shareUser);
        }
        // This colours the price view inside the share layout.
        if (goodsDetailBean.getZone() == 4) {
            tv_price.setTextColor(Color.parseColor("#1BADD1"));
        } else {
            tv_price.setTextColor(Color.parseColor("#FF761A"));
        }
        tv_price.setText("￥ " + (goodsDetailBean.getPrice()));
        // Lays the view out at screen width with content height, renders it to a bitmap and saves
        // that through BitmapUtils.
        layoutView(view, width, 0, type);
        Bitmap bitmap = loadBitmapFromView(view);
        BitmapUtils.saveBitmap(mActivity, bitmap);
    }

    private void layoutView(View v, int width, int height, int type) {
        // 按指定宽度测量并布局
        v.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

        // Width is measured exactly and height without limit, so the view takes its content
        // height. Laying out to the measured size gives loadBitmapFromView a non-zero width and
        // height to read back.
        v.measure(measuredWidth, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    //把view转换成bitmap
    private Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        // RGB_565 has no alpha channel, so the canvas is first filled white and transparent parts
        // of the layout come out white.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        v.layout(0, 0, w, h);
        v.draw(c);

        return bmp;
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        // An order success closes this screen. A selected address only updates the field, not
        // tv_address.
        if (event instanceof KSEventBusBean.OrderSuccess) {
            finish();
        } else if (event instanceof KSEventBusBean.SelectedAddress) {
            addressBean = ((KSEventBusBean.SelectedAddress) event).addressBean;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1000 is treated as an address pick, and data must then carry an addressBean
        // extra. The address is also posted as SelectedAddress so other listeners get the same
        // value.
        if (resultCode == 1000) {
            addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            EventBus.getDefault().post(new KSEventBusBean.SelectedAddress(addressBean));
            tv_address.setText(addressBean.getAddress());
        }
    }

    /**
     * Any existing timer is cancelled first, so only one ticks at a time. Ticks repeat every 1000
     * ms.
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
                // The first run happens with no delay, so the display drops by one second right
                // after start. countdown is changed and read on the UI thread.
                runOnUiThread(() -> {
                    countdown--;
                    TimeUtils.surplusTime(countdown, tv_time_hour, tv_time_min, tv_time_sec);
                    // At zero the record is fetched again. The timer is stopped at once because
                    // the fetch is asynchronous, and onSuccess stops it again before setuiData
                    // restarts from the new status.
                    if (countdown <= 0) {
                        initData();
                        stopTimer();
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Safe to call repeatedly; it does nothing when no timer runs.
     */
    private void stopTimer() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (UIUtils.getBotDialog() != null && UIUtils.getBotDialog().isShowing()) {
            UIUtils.getBotDialog().dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // Stopping the timer keeps a late tick from calling initData or touching views after
        // destroy.
        stopTimer();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_goods_detail_sec;
    }
}
