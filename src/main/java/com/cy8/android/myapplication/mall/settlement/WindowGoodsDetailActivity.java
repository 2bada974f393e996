/*
 * Shows one goods item from a window store: initUi reads the goods id and user id from the
 * launching Intent, initData fetches the item, and setUi/setuiData fill the views once it arrives.
 * Price, stock and the buy button are recomputed from the current SKU selection whenever the SKU
 * dialog returns, and that dialog's callback also builds the order and opens the payment screen.
 * After a load, share images are downloaded in the background, and initBitmap later combines them
 * into a poster bitmap that it saves. Address selection comes back through onActivityResult or the
 * event bus.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.cy8.android.myapplication.mall.BaocunDialog;
import com.cy8.android.myapplication.mall.ProductSkuDialog;
import com.cy8.android.myapplication.mall.adress.AddressManageActivity;
import com.cy8.android.myapplication.mall.data.AddressBean;
import com.cy8.android.myapplication.mall.data.GoodOrderBean;
import com.cy8.android.myapplication.mall.data.GoodsDetailBean;
import com.cy8.android.myapplication.mall.data.ShopBean;
import com.cy8.android.myapplication.mall.data.Sku;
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

public class WindowGoodsDetailActivity extends BaseActivity {
    private int id;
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
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_good_type)
    TextView tv_good_type;
    @BindView(R.id.tv_freight)
    TextView tv_freight;

    @BindView(R.id.tv_reward)
    TextView tv_reward;
    @BindView(R.id.view_reward)
    RelativeLayout  view_reward;
    @BindView(R.id.view_1)
    TextView  view_1;
@BindView(R.id.iv_share)
ImageView iv_share;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    /**
     * Null until the detail request succeeds, so every handler that reads it has to check for null
     * first.
     */
    GoodsDetailBean goodsDetailBean;
    /**
     * Quantity and SKU chosen in the SKU dialog, kept here so reopening the dialog starts from the
     * previous choice.
     */
    int amountOnly=1;
    Sku selectSku=null;
    /**
     * Original buy-button text, captured the first time stock reaches zero so it can be put back
     * when stock returns.
     */
    private CharSequence buyLabel;
    AddressBean addressBean;
    ShopBean shopBean;
    ProductSkuDialog dialog;
    /**
     * 0 means not collected and selects the plain icon; any other value selects the highlighted
     * icon.
     */
    private int collect;
    private int userId;
    public static void start(Context context, int id,int userId) {
        Intent intent = new Intent(context, WindowGoodsDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        // Without the extra, id keeps its field default of 0, not the -1 fallback.
        if (getIntent().hasExtra("id")) {
            id = getIntent().getIntExtra("id", -1);
        }
    userId = getIntent().getIntExtra("userId", 0);
        view_reward.setVisibility(View.GONE);
        view_1.setVisibility(View.GONE);
        iv_search.setVisibility(View.VISIBLE);
        iv_share.setVisibility(View.VISIBLE);
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
    }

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
                        // setUi runs only on success, so a failed request leaves goodsDetailBean
                        // null and the click handlers do nothing.
                        setUi();
                    }
                });
    }

    private void setUi() {
        collect = goodsDetailBean.getCollect();
        if (collect == 0) {
            tv_collect.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_detail_collect), null, null);
        } else {
            tv_collect.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_detail_collect_select), null, null);
        }

        if (goodsDetailBean.getMerchant_id() == 0) {
            tv_store.setVisibility(View.GONE);
        }
        // The title action asks through BaocunDialog before it renders the poster, and the poster
        // is drawn only if the share images have finished downloading.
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
        // Starts the asynchronous image and QR downloads here, so the bitmaps may still be null
        // for a short time after the page appears.
        initShareBitmap();
        List<String> pics = goodsDetailBean.getPics();
        BannerTool.setBannerProduct(mActivity, baner, pics);


        tvName.setText(goodsDetailBean.getName());

        tv_reward.setText("下单奖励 "+goodsDetailBean.getGiving()+" 个 (0豆)");

        // With exactly one SKU it is selected in advance, so the price and stock shown are that
        // SKU's and the dialog opens with it chosen.
        if (goodsDetailBean.getSkus().size() == 1) {
            selectSku = goodsDetailBean.getSkus().get(0);
        }

        setuiData();

        productSpeWeb.getSettings().setJavaScriptEnabled(true);
        String userHtml = MarkDownUtils.getHtmlData(goodsDetailBean.getDetails());

        productSpeWeb.loadDataWithBaseURL(null, "" + userHtml, "text/html", "utf-8", null);
    }

    /**
     * Recomputes price, stock state and freight from goodsDetailBean and selectSku, and is called
     * again after each change made in the SKU dialog.
     */
    private void setuiData() {


        // Zone 4 adds a second price line taken from the ratio price and uses a different colour
        // for the main price.
        if (goodsDetailBean.getZone() == 4) {
            tvPrice.setTextColor(Color.parseColor("#1BADD1"));
            tvPriceCny.setVisibility(View.VISIBLE);
            tvPriceCny.setText("￥" + ConvertUtils.subToTwo(goodsDetailBean.getRatio_price()));
        } else {
            tvPriceCny.setVisibility(View.GONE);
            tvPrice.setTextColor(Color.parseColor("#FF761A"));
        }
        if (selectSku == null) {
            tvPrice.setText("￥" + ConvertUtils.subToTwo(goodsDetailBean.getPrice()));
        } else {
            tvPrice.setText("￥" + ConvertUtils.subToTwo(selectSku.getSellingPrice()));
        }
        // Stock is the sum over all SKUs until one is selected, then only that SKU's stock counts.
        // With SKUs of stock 3 and 0 and none selected, stock is 3 and buying is enabled; after
        // choosing the second SKU it becomes 0.
        int stock = 0;
        for (Sku s : goodsDetailBean.getSkus()) {
            stock += s.getStockQuantity();
        }
        if (selectSku    != null) {
            stock = selectSku.getStockQuantity();
        }
        // Zero stock disables the button and swaps in the sold-out text. buyLabel is saved only
        // once, so repeated zero states never overwrite the original text.
        if (stock == 0) {
            tvBuy.setEnabled(false);
            if (buyLabel == null) buyLabel = tvBuy.getText();
            tvBuy.setText("已告罄");
        } else {
            tvBuy.setEnabled(true);
            if (buyLabel != null) tvBuy.setText(buyLabel);
        }

        tv_yiqiang.setText("已抢" + goodsDetailBean.getSales_volume() + "件");

        shouqing_img.setVisibility(stock == 0 ? View.VISIBLE : View.GONE);

        // A fee of zero or less shows the free-freight text instead of an amount.
        if (goodsDetailBean.getTrans_fee() > 0) {
            tv_freight.setText("￥" + goodsDetailBean.getTrans_fee());
        } else {
            tv_freight.setText("免运费");
        }

    }

    /**
     * The same request is sent for both adding and removing; the local collect flag alone decides
     * which message and icon follow a success.
     */
    private void collect(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RetrofitClient.createApi(ApiStore.class)
                .collect(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        // The flag flips only after the server accepts, so a failed request leaves
                        // the icon unchanged.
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
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_goods_detail;
    }


    @Override
    public void initListener() {
        iv_back.setOnClickListener(view -> {
            finish();
        });

        tv_collect.setOnClickListener(view -> {
            if (goodsDetailBean == null) {
                return;
            }
            collect(goodsDetailBean.getId());
        });
        tv_store.setOnClickListener(view -> {
            if (goodsDetailBean != null) {
                // Store navigation needs a positive merchant id, the same condition under which
                // setUi keeps tv_store visible.
                if (goodsDetailBean.getMerchant_id() > 0) {
                    WindowStoreActivity.start(mActivity,goodsDetailBean.getMerchant().getUser_id());
                }
            }
        });
        tv_address.setOnClickListener(view -> {
            AddressManageActivity.toAdressManageActivity(mActivity, true, addressBean);
        });

        tv_good_type.setOnClickListener(view -> {
            showBuyDialog();
        });
        tvBuy.setOnClickListener(view -> {
            showBuyDialog();
        });
        llKefu.setOnClickListener(view -> {
            CommonContrl.toKefu(mActivity);
        });
        iv_search.setOnClickListener(view -> {
            WindowSearchActivity.start(mActivity,userId);

        });
        iv_share.setOnClickListener(view->{
            if(goodsDetailBean==null){
                return;
            }
            new ShareGoodsDialog(mActivity,goodsDetailBean,userId).show();

        });
    }

    /**
     * Keeps at most one SKU dialog alive by dismissing any earlier one before creating a new one.
     */
    private void showBuyDialog() {
        if(EmptyUtils.isEmpty(goodsDetailBean)){
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new ProductSkuDialog(mActivity);
        // The callback copies the dialog's choice back first and refreshes the UI, so the page
        // shows the selection even when the SKU check below stops the purchase.
        dialog.setData(goodsDetailBean,selectSku, shopBean, amountOnly,(selectSku, amountOnly, shopBean) -> {
            //把数据放回来
            this.selectSku=selectSku;
            this.amountOnly=amountOnly;
            this.shopBean=shopBean;
            setuiData();
            if(EmptyUtils.isEmpty(this.selectSku)){
                showError("请选择规格"); return;
            }
            GoodOrderBean orderBean = new GoodOrderBean();
            orderBean.setAmount(this.amountOnly);
        orderBean.setGoodsDetailBean(goodsDetailBean);
            orderBean.setSelectSku(selectSku);
            orderBean.setAddressBean(addressBean);
            orderBean.setShopBean(this.shopBean);
            // The order bean carries the address last received through onActivityResult or the
            // event bus, which can still be null.
            WindowPayActivity.starter(mActivity, orderBean, id);

        },rxManager);
        dialog.show();
    }

    /**
     * Builds the share poster offscreen from the cached bitmaps and stops without output until
     * both the goods image and the QR code exist. A missing avatar falls back to the default head
     * image.
     */
    private void initBitmap(int type) {
        if (shareGood == null || shareCode == null) {
            return;
        }
        int width = DeviceUtils.getScreenWidth(mActivity);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.product_share_layout3, null);
        ImageView img_good = view.findViewById(R.id.product_img);
        TextView tv_product_name = view.findViewById(R.id.product_name);
        TextView tv_price = view.findViewById(R.id.tv_price);
        ImageView img_head = view.findViewById(R.id.img_head);//用户头像
        TextView tv_name = view.findViewById(R.id.tv_name);//用户名字
        ImageView img_code = view.findViewById(R.id.er_code_img);
        TextView tv_code = view.findViewById(R.id.tv_code);
        tv_name.setText(KsstoreSp.getUserBean().getName());
        tv_product_name.setText(goodsDetailBean.getName());
        img_good.setImageBitmap(shareGood);
        img_code.setImageBitmap(shareCode);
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

        tv_price.setText("￥ " + goodsDetailBean.getPrice());


        // The poster is sized to the screen width, with its height set by the content.
        layoutView(view, width, 0, type);
        Bitmap bitmap = loadBitmapFromView(view);
        // The rendered poster is saved through BitmapUtils and never shown on screen.
        BitmapUtils.saveBitmap(mActivity, bitmap);
    }

    Bitmap shareGood;
    Bitmap shareUser;
    Bitmap shareWeb;
    Bitmap shareCode;

    /**
     * Fills the share bitmaps asynchronously. It expects at least one picture, because get(0)
     * throws on an empty list.
     */
    public void initShareBitmap() {
        GlideUtil.downLoadImage(goodsDetailBean.getPics().get(0), mActivity, new GlideUtil.IsSuccess() {
            @Override
            public void success(Bitmap bmp) {
                shareGood = bmp;
            }
        });
        GlideUtil.downLoadImage(KsstoreSp.getUserBean().getAvatar(), mActivity, new GlideUtil.IsSuccess() {
            @Override
            public void success(Bitmap bmp) {
                shareUser = bmp;
            }
        });

        KsstoreSp.getConfig().getInvite().getUrl();
        // The QR code encodes a goods link built from the user's code and this goods id; when
        // generation fails the error is only logged, shareCode stays null, and no poster can be
        // made.
        ZXingUtils.createCodePic("https://mall.example/goods/#/?c="+ KsstoreSp.getUserBean().getCode()+"&goodsId="+id, mActivity)
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bmp) throws Exception {
                        if (EmptyUtils.isNotEmpty(bmp)) {
                            shareCode = bmp;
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
     * The view is never attached to a window, so measure and layout have to be called by hand
     * before it can be drawn.
     */
    private void layoutView(View view, int width, int height, int type) {
        view.layout(0, 0, width, height);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        // the width is fixed to the given value, the height is left to the content
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The view is laid out again at its measured size, so getWidth and getHeight report the
        // content height later on.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }


    /**
     * This depends on layoutView having run first. A zero width or height makes
     * Bitmap.createBitmap throw IllegalArgumentException.
     */
    private Bitmap loadBitmapFromView(View view) {
        Bitmap returnedBitmap = null;
        int width = view.getWidth();
        int height = view.getHeight();
        returnedBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(returnedBitmap);
        // RGB_565 has no alpha channel, so the canvas is filled white first and transparent areas
        // of the layout come out white.
        canvas.drawColor(Color.WHITE);
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return returnedBitmap;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open dialogs are dismissed so they do not outlive the activity's window.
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
        // A successful order closes this page, while a selected address is only stored and
        // tv_address is not updated here.
        if (event instanceof KSEventBusBean.OrderSuccess) {
            finish();
        } else if (event instanceof KSEventBusBean.SelectedAddress) {
            addressBean = ((KSEventBusBean.SelectedAddress) event).addressBean;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1000 carries the chosen address. It is rebroadcast as SelectedAddress so
        // other screens that listen to the event bus receive the same choice.
        if (resultCode == 1000) {
            addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            EventBus.getDefault().post(new KSEventBusBean.SelectedAddress(addressBean));
            tv_address.setText(addressBean.getAddress());
        }
    }
}
