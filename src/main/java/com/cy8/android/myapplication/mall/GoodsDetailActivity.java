/*
 * Shows one product fetched by id. The server response fills the header, price, stock, banner,
 * reward line and an HTML detail page, and it later drives purchase, favourite toggling and a
 * shareable poster. initData loads the product and setUi renders it; the click handlers set up in
 * initListener ignore taps until that load has stored goodsDetailBean. The chosen sku, quantity
 * and shop live in fields that are fed into ProductSkuDialog and updated from its callback, after
 * which setuiData recomputes price and stock and the order screen opens. Poster bitmaps download
 * in the background and are only combined when the share dialog confirms.
 */
package com.cy8.android.myapplication.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
import com.cy8.android.myapplication.mall.data.ShopBean;
import com.cy8.android.myapplication.mall.data.Sku;
import com.cy8.android.myapplication.mall.settlement.WindowStoreActivity;
import com.example.common.banner.BannerTool;
import com.example.common.qrcode.zxing.ZXingUtils;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.BitmapUtils;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.LogUtils;
import com.example.common.utils.MarkDownUtils;
import com.example.common.utils.UIUtils;
import com.tencent.smtt.sdk.WebView;
import com.zhpan.bannerview.BannerViewPager;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity {
    /**
     * Product id read in initUi. It stays 0 when the intent has no "id" extra, and it is used
     * as-is for the detail request and the QR payload.
     */
    private int id;
    /**
     * Purchase quantity, starting at 1 and replaced by the count the sku dialog returns; it is
     * passed back in so the next dialog reopens with the last quantity.
     */
    int amountOnly = 1;
    /**
     * Chosen sku, or null. While it is null, the price shown is the product price and the stock is
     * the sum over all skus.
     */
    Sku selectSku = null;
    /**
     * Original buy-button text, captured the first time the button switches to sold-out so it can
     * be restored when stock returns; it stays null if the product never shows as sold out.
     */
    private CharSequence buyLabel;

    /**
     * The id travels in the "id" extra that initUi reads back.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_cny)
    TextView tvPriceCny;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_store)
    TextView tv_store;
    @BindView(R.id.tv_yiqiang)
    TextView tv_yiqiang;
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
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Null until the detail request succeeds, which is why the click handlers check it before use.
     */
    GoodsDetailBean goodsDetailBean;
    /**
     * Shop picked in the sku dialog; null until the dialog first returns, and copied unchanged
     * into the order.
     */
    ShopBean shopBean;
    /**
     * The sku dialog currently open, kept so a new one can replace it and onDestroy can dismiss
     * it.
     */
    ProductSkuDialog dialog;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_good_type)
    TextView tv_good_type;
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    @BindView(R.id.tv_reward)
    TextView tv_reward;
    /**
     * Delivery address, set from the address screen's result or a SelectedAddress event; it may
     * still be null when an order is built.
     */
    AddressBean addressBean;

    @Override
    public int getContentLayout() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initUi() {
        // getIntExtra only runs when the extra exists, so a launch without it leaves id at 0.
        if (getIntent().hasExtra("id"))
            id = getIntent().getIntExtra("id", -1);
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
    }

    @Override
    public void initData() {
        // Only onSuccess is overridden; if the request fails, goodsDetailBean stays null and the
        // guarded handlers keep doing nothing.
        RetrofitClient.createApi(ApiStore.class)
                .getGoodsDetail(id)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<GoodsDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(GoodsDetailBean data) {
                        goodsDetailBean = data;
                        setUi();
                    }
                });
    }

    private void setUi() {
        // collect 0 shows the plain icon; any other value shows the selected icon.
        collect = goodsDetailBean.getCollect();
        if (collect == 0) {
            tv_collect.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_detail_collect), null, null);

        } else {
            tv_collect.setCompoundDrawables(null,
                    UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_detail_collect_select), null, null);
        }
        // A merchant id of 0 hides the store entry; the store click handler separately requires a
        // positive id.
        if (goodsDetailBean.getMerchant_id() == 0) {
            tv_store.setVisibility(View.GONE);
        }
        // The share button's dialog callback builds and saves the poster through initBitmap, which
        // produces nothing if the product image or QR code has not loaded yet.
        base_title.setDefalutTtitle("商品详情", R.drawable.nav_goods_icon_share, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                BaocunDialog dialog = new BaocunDialog(mActivity);
                dialog.show();
                dialog.setListe(new BaseCallback() {
                    @Override
                    public void response(Object data) {
                        initBitmap(0);
                    }
                });

            }
        });
        // Starts the poster downloads as soon as the data is known, so they can finish before
        // share is tapped.
        initShareBitmap();
        List<String> strings = goodsDetailBean.getPics();
        BannerTool.setBannerProduct(mActivity, baner, strings);
        tvName.setText(goodsDetailBean.getName());

        // Both the deduction count and the deduction amount are cut to two decimals by
        // ConvertUtils.subToTwo.
        tv_reward.setText("可用" + ConvertUtils.subToTwo(goodsDetailBean.getDeduction_num()) + "个0豆抵用" + ConvertUtils.subToTwo(goodsDetailBean.getDeduction_cny()) + "元");
        // With exactly one sku there is nothing to choose, so it is preselected; with several,
        // selectSku stays null until the dialog returns one.
        if (goodsDetailBean.getSkus().size() == 1) {
            selectSku = goodsDetailBean.getSkus().get(0);
        }
        setuiData();
        // The markdown details are converted to HTML and loaded with JavaScript on and a null base
        // URL.
        productSpeWeb.getSettings().setJavaScriptEnabled(true);
        String data = MarkDownUtils.getHtmlData(goodsDetailBean.getDetails());
        productSpeWeb.loadDataWithBaseURL(null, data + "", "text/html", "utf-8", null);
    }

    private void setuiData() {
        // Zone 4 uses a different price colour and shows an extra CNY line from ratio_price; every
        // other zone hides that line.
        if (goodsDetailBean.getZone() == 4) {
            tvPrice.setTextColor(Color.parseColor("#1BADD1"));
            tvPriceCny.setVisibility(View.VISIBLE);
            tvPriceCny.setText("￥" + ConvertUtils.subToTwo(goodsDetailBean.getRatio_price()));
        } else {
            tvPriceCny.setVisibility(View.GONE);
            tvPrice.setTextColor(Color.parseColor("#FF761A"));

        }
        // Uses the chosen sku's selling price if there is one, otherwise the product price.
        tvPrice.setText(selectSku == null ? "￥" + ConvertUtils.subToTwo(goodsDetailBean.getPrice()) : "￥" + ConvertUtils.subToTwo(selectSku.getSellingPrice()));
        // Example: with skus in stock 3 and 0 and none chosen, all is 3 and buying stays enabled;
        // choosing the 0-stock sku makes all 0, which disables the button and shows the sold-out
        // image.
        int all = 0;
        for (Sku sku : goodsDetailBean.getSkus()) {
            all += sku.getStockQuantity();
        }
        if (selectSku != null) {
            all = selectSku.getStockQuantity();
        }
        if (all == 0) {
            tvBuy.setEnabled(false);
            // The label is saved before being overwritten, so the else branch can restore it after
            // a sku with stock is picked.
            if (buyLabel == null) buyLabel = tvBuy.getText();
            tvBuy.setText("已告罄");
        } else {
            tvBuy.setEnabled(true);
            if (buyLabel != null) tvBuy.setText(buyLabel);

        }
        tv_yiqiang.setText("已抢" + goodsDetailBean.getSales_volume() + "件");
        shouqing_img.setVisibility(all == 0 ? View.VISIBLE : View.GONE);

        // A positive fee is shown unformatted; zero or a negative fee shows the free-shipping
        // text.
        if (goodsDetailBean.getTrans_fee() > 0) {
            tv_freight.setText("￥" + goodsDetailBean.getTrans_fee());
        } else {
            tv_freight.setText("免运费");
        }
    }

    /**
     * Favourite state, where 0 means not favourited; setUi loads it and it is flipped locally
     * after each successful toggle.
     */
    private int collect;

    /**
     * 收藏/取消收藏
     *
     * @param id
     */
    private void collect(int id) {
        // The body carries only the product id, with no add or remove flag. The success handler
        // flips the local state instead of reading the response, so collect must match the server
        // for the icon to stay right.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitClient.createApi(ApiStore.class)
                .collect(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        // The flip is based on the state before the request: 0 becomes 1 with the
                        // selected icon, and any other value becomes 0.
                        if (collect == 0) {
                            collect = 1;
                            showMessage("收藏成功");
                            tv_collect.setCompoundDrawables(null,
                                    UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_detail_collect_select), null, null);

                        } else {
                            collect = 0;
                            showMessage("取消成功");

                            tv_collect.setCompoundDrawables(null,
                                    UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_detail_collect), null, null);

                        }
                    }

                    // Failure only defers to the base observer, so the icon and collect keep their
                    // old values.
                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(v -> {
            finish();
        });
        tv_collect.setOnClickListener(v -> {
            if (goodsDetailBean != null)
                collect(goodsDetailBean.getId());
        });
        // Opens the merchant's store, by the merchant's user id, only when data is loaded and the
        // merchant id is positive.
        tv_store.setOnClickListener(v -> {
            if (goodsDetailBean != null)
                if (goodsDetailBean.getMerchant_id() > 0)
                    WindowStoreActivity.start(mActivity, goodsDetailBean.getMerchant().getUser_id());
        });
        // Passes the current address, possibly null, to the address screen; the choice comes back
        // through onActivityResult or a SelectedAddress event.
        tv_address.setOnClickListener(v -> AddressManageActivity.toAdressManageActivity(mActivity, true, addressBean));
        tv_good_type.setOnClickListener(v -> {
            showBuyDialog();
        });
        tvBuy.setOnClickListener(v -> {
            showBuyDialog();

        });
        llKefu.setOnClickListener(v -> {
            CommonContrl.toKefu(mActivity);
        });
    }

    private void showBuyDialog() {
        // Does nothing until the product data has loaded.
        if (EmptyUtils.isEmpty(goodsDetailBean))
            return;

        // Dismisses any earlier dialog first, so only one sku dialog is open at a time.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new ProductSkuDialog(mActivity);
        // The dialog opens with the current sku, shop and quantity. Its callback stores what the
        // user picked and refreshes price and stock before deciding whether to order.
        dialog.setData(goodsDetailBean, selectSku, shopBean, amountOnly, (selectSku, count, shopBean) -> {
            this.selectSku = selectSku;
            this.amountOnly = count;
            this.shopBean = shopBean;
            setuiData();
            // An order cannot be built without a sku, so the user is asked to choose one and stays
            // on this screen.
            if (EmptyUtils.isEmpty(this.selectSku)) {
                showError("请选择规格");
                return;
            }
            // The address is copied as is, so the order screen may receive null when none has been
            // chosen.
            GoodOrderBean goodOrderBean = new GoodOrderBean();
            goodOrderBean.setAmount(amountOnly);
            goodOrderBean.setGoodsDetailBean(goodsDetailBean);
            goodOrderBean.setSelectSku(selectSku);
            goodOrderBean.setAddressBean(addressBean);
            goodOrderBean.setShopBean(shopBean);
            OrderSureActivity.toOrderSureActivity(mActivity, goodOrderBean);
        }, rxManager);
        dialog.show();
    }

    /**
     * Poster parts that initShareBitmap fills asynchronously.
     */
    Bitmap shareWeb, shareUser, shareGood, shareCode;

    private void initBitmap(int type) {
        // The product image and QR code are required, so a tap before they arrive produces no
        // poster; the avatar is optional and falls back to a default head.
        if (shareGood == null || shareCode == null)
            return;
        // The poster is as wide as the screen; its height comes from measuring the inflated
        // layout.
        int width = DeviceUtils.getScreenWidth(mActivity);
        View view = LayoutInflater.from(mActivity)
                .inflate(R.layout.product_share_layout3, null);
        ImageView mProductImg = view.findViewById(R.id.product_img);
        TextView product_name = view.findViewById(R.id.product_name);
        TextView tv_price = view.findViewById(R.id.tv_price);

        ImageView img_head = view.findViewById(R.id.img_head);
        TextView tv_name = view.findViewById(R.id.tv_name);
        ImageView img_er_code = view.findViewById(R.id.er_code_img);
        TextView tv_code = view.findViewById(R.id.tv_code);
        tv_name.setText(KsstoreSp.getUserBean().getName());
        product_name.setText(goodsDetailBean.getName());
        mProductImg.setImageBitmap(shareGood);
        img_er_code.setImageBitmap(shareCode);
        tv_code.setText(KsstoreSp.getUserBean().getCode());
        if (shareUser == null) {
            img_head.setImageResource(R.drawable.ic_default_head);

        } else {
            img_head.setImageBitmap(shareUser);
        }


        if (goodsDetailBean.getZone() == 4) {
            tv_price.setTextColor(Color.parseColor("#1BADD1"));
        } else {
            tv_price.setTextColor(Color.parseColor("#FF761A"));

        }
        // Unlike the on-screen price, the poster shows the product price unformatted and never the
        // chosen sku's price.
        tv_price.setText("￥ " + goodsDetailBean.getPrice());
        // The inflated view has no parent, so it has to be measured and laid out by hand before it
        // can be drawn and saved.
        layoutView(view, width, 0, type);
        BitmapUtils.saveBitmap(mActivity, loadBitmapFromView(view));
    }

    public void initShareBitmap() {
        // Each load stores its bitmap in a field when it finishes; nothing waits for them, and
        // initBitmap checks what has arrived.
        GlideUtil.downLoadImage(goodsDetailBean.getPics().get(0), mActivity, new GlideUtil.IsSuccess() {
            @Override
            public void success(Bitmap bitmap) {
                shareGood = bitmap;
            }
        });
        GlideUtil.downLoadImage(KsstoreSp.getUserBean().getAvatar(), mActivity, new GlideUtil.IsSuccess() {
            @Override
            public void success(Bitmap bitmap) {
                shareUser = bitmap;
            }
        });
        KsstoreSp.getConfig().getInvite().getUrl();
        // The QR content combines the user's code with the product id. An empty result or an error
        // leaves shareCode null, and an error is only logged.
        ZXingUtils.createCodePic("https://shop.example/goods/#/?c=" + KsstoreSp.getUserBean().getCode() + "&goodsId=" + id, mActivity).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                if (EmptyUtils.isNotEmpty(bitmap)) {
                    shareCode = bitmap;

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.e(throwable.getMessage());
            }
        });
    }


    /**
     * Sizes a detached view: the width is fixed exactly, and the height is left unspecified so the
     * layout takes the height its content needs.
     */
    private void layoutView(View v, int width, int height, int type) {
        // 指定整个View的大小 参数是左上角 和右下角的坐标
        v.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY);
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        // the height spec is passed as a raw -2
        v.measure(measuredWidth, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // After this, getWidth and getHeight return the measured size, which loadBitmapFromView
        // relies on.
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }


    /**
     * Draws a laid-out view onto a bitmap of the same size. A zero width or height would make
     * createBitmap throw, so layoutView must run first.
     */
    private Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        // RGB_565 has no alpha channel, so the canvas is filled white first to give transparent
        // parts of the layout a defined background.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared bottom dialog from UIUtils is dismissed if it is still showing, so it does
        // not outlive this activity's window.
        if (UIUtils.getBotDialog() != null && UIUtils.getBotDialog().isShowing()) {
            UIUtils.getBotDialog().dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        // A finished order closes this page. A selected address replaces addressBean but leaves
        // the tv_address text as it is.
        if (event instanceof KSEventBusBean.OrderSuccess) {
            finish();
        } else if (event instanceof KSEventBusBean.SelectedAddress) {
            addressBean = ((KSEventBusBean.SelectedAddress) event).addressBean;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1000 carries the chosen address; it is stored, broadcast as SelectedAddress
        // for other listeners, and shown.
        if (resultCode == 1000) {
            addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            EventBus.getDefault().post(new KSEventBusBean.SelectedAddress(addressBean));
            tv_address.setText(addressBean.getAddress());

        }
    }
}
