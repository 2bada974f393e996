/*
 * Shows one product package and lets the user buy it. The screen reads a session id, a package id
 * and an optional cid from its intent, fetches the detail in initData, stores the reply in bean
 * and fills the views and the WebView from it. Tapping buy places an order with the ids from that
 * reply, then asks for the merchant status. An incomplete shop profile opens a prompt to update
 * it; otherwise the settlement screen opens with the status, the product detail and the new order
 * id. An order-success event closes the screen.
 */
package com.cy8.android.myapplication.mall.productMall;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.SettlementInfoBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.data.BuyProductBean;
import com.cy8.android.myapplication.mall.data.SeckillListBean;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.cy8.android.myapplication.mall.settlement.UpdateInfoActivity;
import com.cy8.android.myapplication.mall.settlement.UpgradeInfoActivity;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.MarkDownUtils;
import com.example.common.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

public class ProductDetailActivity extends BaseActivity {

    @BindView(R.id.iv_poster) RoundedImageView iv_poster;
    @BindView(R.id.iv_back) ImageView iv_back;
    @BindView(R.id.tv_price) TextView tv_price;
    @BindView(R.id.tv_name) TextView tv_name;
    @BindView(R.id.tv_can_hold) TextView tv_can_hold;
    @BindView(R.id.tv_profit_cycle) TextView tv_profit_cycle;
    @BindView(R.id.product_spe_web) WebView productSpeWeb;
    @BindView(R.id.tv_buy) TextView tv_buy;

    private int tb_id;//场次ID
    private int spu_id;//产品套餐ID
    private int cid;
    /**
     * Null until the detail request succeeds; the buy button and the settlement step both read it.
     */
    private SeckillListBean bean;

    @Override
    public int getContentLayout() {
        return R.layout.activity_product_detail;
    }

    public static void start(Context context, int tb_id, int spu_id, int cid) {
        Intent starter = new Intent(context, ProductDetailActivity.class);
        starter.putExtra("tb_id", tb_id);
        starter.putExtra("spu_id", spu_id);
        starter.putExtra("cid", cid);
        context.startActivity(starter);
    }
    /**
     * Puts no cid extra, so initUi reads 0 and the detail request is sent without a cid.
     */
    public static void start(Context context, int tb_id, int spu_id) {
        Intent starter = new Intent(context, ProductDetailActivity.class);
        starter.putExtra("tb_id", tb_id);
        starter.putExtra("spu_id", spu_id);
        context.startActivity(starter);
    }


    @Override
    public void initUi() {
        // Missing extras read as 0.
        tb_id = getIntent().getIntExtra("tb_id",0);
        spu_id = getIntent().getIntExtra("spu_id",0);
        cid = getIntent().getIntExtra("cid",0);

        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
    }

    @Override
    public void initData() {
        Map<String,Object> map = new HashMap<>();
        map.put("tb_id",tb_id);
        map.put("spu_id",spu_id);
        // cid is optional: for example, when opened through the two-argument start it is 0 and the
        // request carries only tb_id and spu_id.
        if (cid != 0){
            map.put("cid",cid);
        }
        RetrofitClient.createApi(ApiStore.class).getProductDetail(map)
                .compose(RxHelper.<SeckillListBean>handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<SeckillListBean>(rxManager) {
                    @Override
                    protected void onSuccess(SeckillListBean bean) {
                        ProductDetailActivity.this.bean = bean;
                        setUi();
                    }

                });
    }

    private void setUi(){
        // Reads bean.productPackage without a null check, so this runs only after a successful
        // detail reply.
        GlideUtil.loadImagePlace(mActivity,bean.productPackage.pics,iv_poster);
        tv_name.setText(bean.productPackage.name);
        tv_price.setText(bean.price);
        // Appends a unit, e.g. simul_quantity 3 shows as 3个, and output 10 on the next line shows
        // as 10 糖果.
        tv_can_hold.setText(bean.productPackage.simul_quantity + "个");
        tv_profit_cycle.setText(bean.productPackage.output + " 糖果");

        //设置可以运行js
        productSpeWeb.getSettings().setJavaScriptEnabled(true);

        // The package details are turned into HTML by MarkDownUtils and loaded with no base URL.
        String html = MarkDownUtils.getHtmlData(bean.productPackage.details);

        productSpeWeb.loadDataWithBaseURL(null,""+html,"text/html","utf-8",null);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(v -> finish());
        tv_buy.setOnClickListener(v -> {
            // A tap before the detail has arrived retries the fetch instead of buying.
            if (bean == null) {
                initData();
                return;
            }
            // Uses the ids from the server reply rather than those in the intent.
            buyProduct(bean.tb_id,bean.spu_id);
        });
    }

    private void buyProduct(int tb_id,int spu_id){
        Map<String,Object> map = new HashMap<>();
        map.put("tb_id",tb_id);
        map.put("spu_id",spu_id);
        RetrofitClient.createApi(ApiStore.class).buyProduct(map)
                .compose(RxHelper.<BuyProductBean>handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<BuyProductBean>(rxManager) {
                    @Override
                    protected void onSuccess(BuyProductBean bean) {
                        // The new order's id is carried through the merchant check to the
                        // settlement screen.
                        getSettlementInfo(bean.id);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                    }
                });
    }

    private void getSettlementInfo(String pId) {
        RetrofitClient.createApi(ApiStore.class).merchantStatus()
                .compose(RxHelper.<SettlementInfoBean>handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<SettlementInfoBean>(rxManager, false) {
                    @Override
                    protected void onSuccess(SettlementInfoBean bean) {
                        // Status 1 with no province on file means the shop profile is incomplete,
                        // so the user is prompted to complete it and no settlement screen opens.
                        if (bean.getStatus() == 1 && StringUtils.isEmpty(bean.getProvince())) {
                            showDialog(bean);
                            return;
                        }
                        // Here bean is the merchant status; the outer field is passed explicitly
                        // as the product detail.
                        UpgradeInfoActivity.start(
                                mActivity, bean, ProductDetailActivity.this.bean,pId);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                    }
                });

    }

    private void showDialog(SettlementInfoBean bean) {
        final CommonTipDialog dialog = new CommonTipDialog(mActivity);
        // The confirm action opens the profile update screen with the current merchant status.
        dialog.setOnClick(() -> UpdateInfoActivity.start(mActivity, bean));
        dialog.show();
        dialog.setInfoTxt("您的店铺资料还未完善，请完善");
        dialog.setGiveUpTxt("取消");
        dialog.setContinueTxt("去完善");
    }

    @Override
    public void onEvent(EventBusBean msgEvent) {
        super.onEvent(msgEvent);
        // Closes the detail once any order is reported successful.
        if (msgEvent instanceof KSEventBusBean.OrderSuccess){
            finish();
        }
    }
}
