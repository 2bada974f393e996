/*
 * Shows one goods item's detail page and sends a purchase on to the order confirmation screen. The
 * id and userId extras put by start drive initData, whose response is kept in goodsDetailBean and
 * painted by setUi; setuiData recomputes price and stock whenever the chosen SKU changes.
 * showBuyDialog opens a ProductSkuDialog whose callback stores the SKU, amount and shop before
 * opening FilOrderSureActivity. initShareBitmap fills bitmap fields in the background, and
 * initBitmap later composes them into a saved share image. An OrderSuccess event closes the page.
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
import com.cy8.android.myapplication.mall.data.GoodOrderBean;
import com.cy8.android.myapplication.mall.data.GoodsDetailBean;
import com.cy8.android.myapplication.mall.data.ShopBean;
import com.cy8.android.myapplication.mall.data.Sku;
import com.cy8.android.myapplication.mall.settlement.ShareGoodsDialog;
import com.cy8.android.myapplication.mall.settlement.WindowSearchActivity;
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

public class FilGoodsDetailActivity extends BaseActivity {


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
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    /**
     * 0 means not collected and any other value means collected; setUi copies it from the server,
     * and collect flips it locally after each successful request.
     */
    private int collect;
    /**
     * Defaults to 0 when no extra is present; it is handed to the search screen and the share
     * dialog.
     */
    private int userId;

    /**
     * Both extras are always put here, so the hasExtra check in initUi passes when the page is
     * opened through this method.
     */
    public static void start(Context context, int id, int userId) {
        Intent intent = new Intent(context, FilGoodsDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * Stays at the field default 0 when no id extra arrives; it is sent to the detail request, to
     * FilOrderSureActivity and into the QR code payload.
     */
    private int id;
    /**
     * Starts at 1 and is passed back into each new ProductSkuDialog, so reopening the dialog shows
     * the last chosen amount.
     */
    int amountOnly = 1;//购买数量
    /**
     * Null means no SKU chosen; setUi preselects the only SKU when there is exactly one, and
     * setuiData reads it for price and stock.
     */
    Sku selectSku = null;//购买的商品
    /**
     * Original buy button text, saved the first time stock reaches zero so it can be restored when
     * stock returns.
     */
    private CharSequence buyLabel;
    ShopBean shopBean = null;
    GoodsDetailBean goodsDetailBean;
    /**
     * Kept so showBuyDialog and onDestroy can dismiss it; at most one instance is referenced at a
     * time.
     */
    ProductSkuDialog dialog;


    /**
     * Reads the extras and hides the search icon, share icon and title bar, so the listeners set
     * on those icons only fire if they are shown again elsewhere.
     */
    @Override
    public void initUi() {
        if (getIntent().hasExtra("id")) {
            id = getIntent().getIntExtra("id", -1);
        }
        userId = getIntent().getIntExtra("userId", 0);
        iv_search.setVisibility(View.GONE);
        iv_share.setVisibility(View.GONE);
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_goods_detail_fil;
    }

    /**
     * Collect and share ignore taps until initData has stored goodsDetailBean, since it is null
     * before the response arrives.
     */
    @Override
    public void initListener() {
        iv_back.setOnClickListener(v -> finish());
        tv_collect.setOnClickListener(v -> {
            if (goodsDetailBean == null) {
                return;
            }
            collect(goodsDetailBean.getId());
        });
        tv_store.setOnClickListener(v -> {
            // The store button only acts for a positive merchant id; setUi also hides it when the
            // id is 0.
            if (goodsDetailBean != null && goodsDetailBean.getMerchant_id() > 0) {
                WindowStoreActivity.start(mActivity,goodsDetailBean.getMerchant().getUser_id());
            }
        });
        tvBuy.setOnClickListener(v -> showBuyDialog());
        llKefu.setOnClickListener(v -> CommonContrl.toKefu(mActivity));
        iv_search.setOnClickListener(v -> WindowSearchActivity.start(mActivity,userId));
        iv_share.setOnClickListener(v -> {
            if (goodsDetailBean == null) {
                return;
            }
            new ShareGoodsDialog(mActivity, goodsDetailBean,userId).show();
        });
    }

    /**
     * 购买
     */
    private void showBuyDialog() {
        //购买
        if (EmptyUtils.isEmpty(goodsDetailBean)) {
            return;
        }
        // Dismissing the previous dialog before creating a new one keeps only one ProductSkuDialog
        // on screen and referenced.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new ProductSkuDialog(mActivity);
        // The callback stores the choices and refreshes price and stock before checking them, so
        // the page reflects the selection even when no SKU was chosen and the order screen is not
        // opened.
        dialog.setData(goodsDetailBean, selectSku, shopBean, amountOnly, (selectSku,amount, shop) -> {
            this.selectSku = selectSku;
            this.amountOnly = amount;
            this.shopBean = shop;
            setuiData();
            if (EmptyUtils.isEmpty(this.selectSku)) {
                showError("请选择规格");
                return;
            }
            // GoodOrderBean carries the amount, the full detail, the chosen SKU and the shop to
            // FilOrderSureActivity along with the item id.
            GoodOrderBean bean = new GoodOrderBean();
            bean.setAmount(this.amountOnly);
            bean.setGoodsDetailBean(goodsDetailBean);
            bean.setSelectSku(this.selectSku);
            bean.setShopBean(this.shopBean);
            FilOrderSureActivity.starter(mActivity, bean,id);
        }, rxManager);
        dialog.show();
    }

    /**
     * Loads the detail for id; on success the bean is stored and setUi paints it, and on failure
     * goodsDetailBean stays null, so the null-guarded taps and showBuyDialog do nothing.
     */
    @Override
    public void initData() {
        RetrofitClient.createApi(ApiStore.class)
                .getWindowGoodsDetail(id)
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


    /**
     * Runs after each successful load. The title's share icon opens a BaocunDialog whose callback
     * builds the share image through initBitmap(0).
     */
    private void setUi() {
        collect = goodsDetailBean.getCollect();
        // A collect value of 0 shows the plain icon and any other value the selected icon,
        // matching the two branches in collect.
        if (collect == 0) {
            tv_collect.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_detail_collect), null, null);
        } else {
            tv_collect.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_detail_collect_select), null, null);
        }
        if (goodsDetailBean.getMerchant_id() == 0) {
            tv_store.setVisibility(View.GONE);
        }
        base_title.setDefalutTtitle("商品详情", R.drawable.nav_goods_icon_share, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                final BaocunDialog dialog = new BaocunDialog(mActivity);
                dialog.show();
                dialog.setListe(new BaseCallback() {
                    @Override
                    public void response(Object data) {
                        initBitmap(0);
                    }
                });
            }
        });
        // Starts the background downloads; if the user saves before they finish, initBitmap
        // returns without output because shareGood or shareCode is still null.
        initShareBitmap();
        // initShareBitmap reads pics.get(0), so the item is expected to have at least one picture.
        List<String> pics = goodsDetailBean.getPics();
        BannerTool.setBannerProduct(mActivity, baner, pics);
        tvName.setText(goodsDetailBean.getName());
        // A single SKU is selected automatically before setuiData runs, so its selling price and
        // stock show at once; with several SKUs selectSku stays null until the dialog picks one.
        if (goodsDetailBean.getSkus().size() == 1) {
            selectSku = goodsDetailBean.getSkus().get(0);
        }
        setuiData();
        productSpeWeb.getSettings().setJavaScriptEnabled(true);
        // The markdown details are turned into HTML and loaded with a null base URL.
        String htmlStr = MarkDownUtils.getHtmlData(goodsDetailBean.getDetails());
        productSpeWeb.loadDataWithBaseURL(null, htmlStr + "", "text/html", "utf-8", null);
    }

    /**
     * Price comes from the selected SKU's selling price, or from the item price when none is
     * chosen; zone 4 adds a second line with the ratio price and a different price color. Stock is
     * the sum over all SKUs unless one is selected. Example: SKU stocks 3 and 0 with none selected
     * give num 3 and an enabled button; selecting the second gives num 0, disables the button and
     * shows the sold-out image.
     */
    private void setuiData() {
        int num = 0;
        if (goodsDetailBean.getZone() == 4) {
            tvPrice.setTextColor(Color.parseColor("#1BADD1"));
            tvPriceCny.setVisibility(View.VISIBLE);
            tvPriceCny.setText("￥" + ConvertUtils.subToTwo(goodsDetailBean.getRatio_price()));
        } else {
            tvPriceCny.setVisibility(View.GONE);
            tvPrice.setTextColor(Color.parseColor("#FF761A"));

        }
        tvPrice.setText(selectSku == null ? "￥" + ConvertUtils.subToTwo(goodsDetailBean.getPrice()) : "￥" + ConvertUtils.subToTwo(selectSku.getSellingPrice()));
        for (Sku sku : goodsDetailBean.getSkus()) {
            num += sku.getStockQuantity();
        }
        if (selectSku != null) {
            num = selectSku.getStockQuantity();
        }
        if (num == 0) {
            tvBuy.setEnabled(false);
            // Saved only once, so a repeated zero-stock pass does not overwrite the original label
            // with the sold-out text.
            if (buyLabel == null) buyLabel = tvBuy.getText();
            tvBuy.setText("已告罄");
        } else {
            tvBuy.setEnabled(true);
            // The label is restored only if it was saved earlier; otherwise the text from the
            // layout is left alone.
            if (buyLabel != null) tvBuy.setText(buyLabel);
        }
        tv_yiqiang.setText("已售" + goodsDetailBean.getSales_volume() + "件");
        shouqing_img.setVisibility(num == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends the item id; on success the local flag flips based on its previous value, without
     * reading state back from the server. On failure the base handler runs and the icon stays as
     * it was.
     */
    private void collect(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitClient.createApi(ApiStore.class)
                .collect(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        if (collect == 0) {
                            collect = 1;
                            showMessage("收藏成功");
                            tv_collect.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_detail_collect_select), null, null);
                        } else {
                            collect = 0;
                            showMessage("取消成功");
                            tv_collect.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_detail_collect), null, null);
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);

                    }
                });
    }


    /**
     * Filled asynchronously by initShareBitmap; initBitmap reads shareGood, shareUser and
     * shareCode.
     */
    Bitmap shareGood;
    Bitmap shareUser;
    Bitmap shareCode;
    Bitmap shareWeb;

    /**
     * Needs the product image and the QR code, while a missing avatar falls back to the default
     * head image. Inflates the share layout, fills it from the user bean and the detail, lays it
     * out at screen width, renders it to a bitmap and saves it.
     */
    private void initBitmap(final int level) {
        if (shareGood == null || shareCode == null) {
            return;
        }
        int width = DeviceUtils.getScreenWidth(mActivity);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.product_share_layout3, null);
        ImageView imageView = view.findViewById(R.id.product_img);
        TextView tvname = view.findViewById(R.id.product_name);
        TextView tvprice = view.findViewById(R.id.tv_price);
        ImageView img_user = view.findViewById(R.id.img_head);
        TextView tv_name = view.findViewById(R.id.tv_name);
        ImageView er_code_img = view.findViewById(R.id.er_code_img);
        TextView codeTv = view.findViewById(R.id.tv_code);
        tv_name.setText(KsstoreSp.getUserBean().getName());
        tvname.setText(goodsDetailBean.getName());
        imageView.setImageBitmap(shareGood);
        er_code_img.setImageBitmap(shareCode);
        codeTv.setText(KsstoreSp.getUserBean().getCode());
        if (shareUser == null) {
            img_user.setImageResource(R.drawable.ic_default_head);
        } else {
            img_user.setImageBitmap(shareUser);
        }

        if (goodsDetailBean.getZone() == 4) {
            tvprice.setTextColor(Color.parseColor("#1BADD1"));
        } else {
            tvprice.setTextColor(Color.parseColor("#FF761A"));
        }
        // Uses the item price as returned, not the selected SKU's price and not passed through
        // subToTwo as on the page.
        tvprice.setText("￥ " + goodsDetailBean.getPrice());
        // A height of 0 is passed, but the measure inside layoutView uses an unspecified height,
        // so the view takes its natural height.
        layoutView(view, width, 0, level);
        Bitmap bitmap = loadBitmapFromView(view);
        BitmapUtils.saveBitmap(mActivity, bitmap);
    }

    /**
     * Starts three independent background jobs, each assigning its field only when it succeeds, so
     * they can finish in any order or not at all. The QR code encodes the user's code and this
     * item's id.
     */
    public void initShareBitmap() {
        /** 商品图片 */
        GlideUtil.downLoadImage(goodsDetailBean.getPics().get(0), mActivity, new GlideUtil.IsSuccess() {
            @Override
            public void success(Bitmap bitmap) {
                shareGood = bitmap;
            }
        });
        /** 用户头像 */
        GlideUtil.downLoadImage(KsstoreSp.getUserBean().getAvatar(), mActivity, new GlideUtil.IsSuccess() {
            @Override
            public void success(Bitmap bitmap) {
                shareUser = bitmap;
            }
        });
        KsstoreSp.getConfig().getInvite().getUrl();
        /** 二维码 */
        ZXingUtils.createCodePic("https://mall.example/goods/#/?c=" + KsstoreSp.getUserBean().getCode()+"&goodsId=" + id, mActivity)
                .subscribe((Consumer<Bitmap>) bitmap -> {
                    // An empty result leaves shareCode null, which keeps initBitmap from running.
                    if (EmptyUtils.isNotEmpty(bitmap)) {
                        shareCode = bitmap;
                    }
                }, (Consumer<Throwable>) throwable -> {
                    // QR errors are only logged; no message is shown to the user.
                    LogUtils.e(throwable.getMessage());
                });

    }

    /**
     * 在measure 之前 layout
     */
    private void layoutView(View view, int width, int height, int level) {
        // 整个View的大小 参数是左上角 和右下角的坐标
        view.layout(0, 0, width, height);
        /**
         * 測量使用exactly模式。
         * 构建尺寸
         */
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY);
        View.MeasureSpec.makeMeasureSpec(height,
                View.MeasureSpec.EXACTLY);
        /**
         * 调用measure函数之后，才能够够调用getMeasureWidth等一系列宽高的函数
         */
        view.measure(measuredWidth, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 大小尺寸组建大小
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Draws the view into an RGB_565 bitmap of its laid-out size. It relies on layoutView having
     * run first, because a width or height of 0 makes Bitmap.createBitmap throw
     * IllegalArgumentException. RGB_565 has no alpha channel, hence the white fill before drawing.
     */
    private Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas image = new Canvas(b);
        image.drawColor(Color.WHITE);
        v.layout(0, 0, w, h);
        v.draw(image);
        return b;
    }

    /**
     * Dismisses the shared bottom dialog from UIUtils and the SKU dialog so neither window
     * outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (UIUtils.getBotDialog() != null && UIUtils.getBotDialog().isShowing()) {
            UIUtils.getBotDialog().dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onEvent(EventBusBean msg) {
        super.onEvent(msg);
        // A successful order closes this detail page.
        if (msg instanceof KSEventBusBean.OrderSuccess) {
            finish();
        }
    }
}
