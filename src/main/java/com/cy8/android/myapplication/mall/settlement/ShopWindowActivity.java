/*
 * Shows the merchant's shop dashboard. One myShop request fills in the shop name, logo, three
 * profit totals, five order-count badges, the poster, the review status and the package level, and
 * it keeps the response in windowBean. The click handlers read windowBean to decide whether the
 * store and center screens may open, so they do nothing until the first response has arrived.
 * Picking a logo or poster uploads the compressed image through QnUploadHelper, saves the returned
 * URL on the server and then shows the image locally. The data is reloaded on pull-to-refresh and
 * whenever an OrderSuccess event arrives.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.SettlementInfoBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.comon.utils.QnUploadHelper;
import com.cy8.android.myapplication.mall.data.ShopWindowBean;
import com.cy8.android.myapplication.mall.productMall.ManagementStoreActivity;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.PhotoPickUtils;
import com.example.common.utils.StringUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

public class ShopWindowActivity extends BaseActivity {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.iv_shop)
    ImageView iv_shop;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_today)
    TextView tv_today;
    @BindView(R.id.tv_wait)
    TextView tv_wait;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_choose_center)
    TextView tv_choose_center;
    @BindView(R.id.tv_warehouse)
    TextView tv_warehouse;
    @BindView(R.id.tv_on_sale)
    TextView tv_on_sale;
    @BindView(R.id.fl_will_delivered)
    FrameLayout fl_will_delivered;
    @BindView(R.id.fl_delivered)
    FrameLayout fl_delivered;
    @BindView(R.id.fl_complete)
    FrameLayout fl_complete;
    @BindView(R.id.fl_refund)
    FrameLayout fl_refund;
    @BindView(R.id.fl_delete)
    FrameLayout fl_delete;
    @BindView(R.id.img_poster)
    RoundedImageView img_poster;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_auth)
    TextView tv_auth;
    @BindView(R.id.iv_order)
    ImageView iv_order;
    @BindView(R.id.tv_current_level)
    TextView tv_current_level;
    @BindView(R.id.tv_choose)
    TextView tv_choose;
    @BindView(R.id.iv_shop_upgrade)
    ImageView iv_shop_upgrade;
    @BindView(R.id.tv_my_store)
    TextView tv_my_store;

    /**
     * Latest shop response from myShop. It is null until the first request succeeds, and the click
     * handlers read it to decide, from shopstatus, whether navigation is allowed.
     */
    private ShopWindowBean windowBean;

    /**
     * Count badges for the five order frames, in the same order as the tab indexes 0 to 4 passed
     * to BusinessOrderActivity. They are created in initUi and their numbers are set in myShop.
     */
    private QBadgeView badge1;
    private QBadgeView badge2;
    private QBadgeView badge3;
    private QBadgeView badge4;
    private QBadgeView badge5;

    public static void start(Context context) {
        Intent starter = new Intent(context, ShopWindowActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_shop_window;
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        // A successful order changes the counts and profits shown here, so the whole dashboard is
        // requested again.
        if (event instanceof KSEventBusBean.OrderSuccess) {
            myShop();
        }
    }


    @Override
    public void initUi() {
        // The shared title bar is hidden; this layout has its own back button, iv_back, which
        // finishes the activity.
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
        badge1 = new QBadgeView(mActivity);
        badge2 = new QBadgeView(mActivity);
        badge3 = new QBadgeView(mActivity);
        badge4 = new QBadgeView(mActivity);
        badge5 = new QBadgeView(mActivity);

        // Each badge is attached to its frame with the same offset. The myShop callback writes
        // numbers into these objects, so they must exist before its response arrives.
        badge1.bindTarget(fl_will_delivered).setGravityOffset(10, 0, true);
        badge2.bindTarget(fl_delivered).setGravityOffset(10, 0, true);
        badge3.bindTarget(fl_complete).setGravityOffset(10, 0, true);
        badge4.bindTarget(fl_refund).setGravityOffset(10, 0, true);
        badge5.bindTarget(fl_delete).setGravityOffset(10, 0, true);

    }

    @Override
    public void initData() {
        myShop();

        // Only pull-to-refresh is enabled; load-more is off because the screen shows one shop
        // record, not a paged list.
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                myShop();
                // finishRefresh runs right after the request is started, so the spinner closes
                // without waiting for the myShop response.
                refresh.finishRefresh();
            }
        });

    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(v -> finish());
        tv_warehouse.setOnClickListener(v -> WarehouseActivity.start(mActivity));
        tv_on_sale.setOnClickListener(v -> OnSaleActivity.start(mActivity));
        iv_order.setOnClickListener(v -> ManagementStoreActivity.start(mActivity));
        tv_my_store.setOnClickListener(v -> {
            // shop info not loaded yet
            if (windowBean == null) {
                return;
            }
            // shopstatus 1 opens the store of the logged-in user, taking the id from KsstoreSp.
            // Status 0 shows an under-review message, 2 and 3 show the same rejected message, and
            // any other value does nothing.
            if (windowBean.shopstatus == 1){
                WindowStoreActivity.start(mActivity, KsstoreSp.getUserBean().getId());
            }else if (windowBean.shopstatus == 0){
                showMessage("小店审核中");
            }else if (windowBean.shopstatus == 2){
                showMessage("小店审核失败，请重新提交");
            }else if (windowBean.shopstatus == 3){
                showMessage("小店审核失败，请重新提交");
            }
        });

        iv_shop.setOnClickListener(v -> {
            // Picks a single image, and the compressed path of the first result is uploaded as the
            // new logo; cancelling does nothing.
            PhotoPickUtils.pickSingle(mActivity, true, new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(List<LocalMedia> result) {
                    uploadImg(result.get(0).getCompressPath());
                }

                @Override
                public void onCancel() {

                }
            });
        });

        // Same picker flow as the logo, but the chosen image becomes the poster through
        // upBackground.
        img_poster.setOnClickListener(v -> {
            PhotoPickUtils.pickSingle(mActivity, true, new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(List<LocalMedia> result) {
                    upBackground(result.get(0).getCompressPath());
                }

                @Override
                public void onCancel() {

                }
            });
        });

        // Each frame opens the order list at its tab index, so frame and badge pairs line up:
        // fl_will_delivered with badge1 at index 0, through fl_delete with badge5 at index 4.
        fl_will_delivered.setOnClickListener(v -> BusinessOrderActivity.starter(mActivity,0));
        fl_delivered.setOnClickListener(v -> BusinessOrderActivity.starter(mActivity,1));
        fl_complete.setOnClickListener(v -> BusinessOrderActivity.starter(mActivity,2));
        fl_refund.setOnClickListener(v -> BusinessOrderActivity.starter(mActivity,3));
        fl_delete.setOnClickListener(v -> BusinessOrderActivity.starter(mActivity,4));
        // The three profit labels open the same record screen with the key wait, today or total,
        // matching the wait_profit, profit and all_profit values shown on them.
        tv_wait.setOnClickListener(v -> ProfitRecordActivity.start(mActivity,"wait"));
        tv_today.setOnClickListener(v -> ProfitRecordActivity.start(mActivity,"today"));
        tv_amount.setOnClickListener(v -> ProfitRecordActivity.start(mActivity,"total"));
        // The auth label does not navigate directly; it first asks the server for the merchant
        // status, and getSettlementInfo picks the screen.
        tv_auth.setOnClickListener(v -> getSettlementInfo());
        tv_choose.setOnClickListener(v -> {
            if (windowBean == null) {
                return;
            }
            // Same gate as tv_my_store: only shopstatus 1 opens center selection, and the other
            // known statuses only show a message.
            if (windowBean.shopstatus ==1){
                ChooseCenterActivity.start(mActivity);
            }else if (windowBean.shopstatus == 0){
                showMessage("小店审核中");
            }else if (windowBean.shopstatus == 2){
                showMessage("小店审核失败，请重新提交");
            }else if (windowBean.shopstatus == 3){
                showMessage("小店审核失败，请重新提交");
            }
        });
        tv_choose_center.setOnClickListener(v -> {
            if (windowBean == null) {
                return;
            }
            // Same rule and target as tv_choose, so both labels behave the same way.
            if (windowBean.shopstatus ==1){
                ChooseCenterActivity.start(mActivity);
            }else if (windowBean.shopstatus == 0){
                showMessage("小店审核中");
            }else if (windowBean.shopstatus == 2){
                showMessage("小店审核失败，请重新提交");
            }else if (windowBean.shopstatus == 3){
                showMessage("小店审核失败，请重新提交");
            }

        });
        iv_shop_upgrade.setOnClickListener(v -> UpgradeShopActivity.start(mActivity));
    }

    // 商家结算
    private void getSettlementInfo() {
        RetrofitClient.createApi(ApiStore.class).merchantStatus()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity,false))
                .subscribe(new BaseObserver<SettlementInfoBean>(rxManager,false) {
                    @Override
                    protected void onSuccess(SettlementInfoBean bean) {

                        // A merchant with status 1 but no province must fill in their details
                        // first. For example, status 1 with an empty province goes to
                        // UpdateInfoActivity. Status 1 with a province, or any other status, goes
                        // to SettlementDetailActivity with the same bean.
                        if (bean.getStatus() == 1 && StringUtils.isEmpty(bean.getProvince())) {
                            UpdateInfoActivity.start(mActivity, bean);
                        } else {
                            SettlementDetailActivity.start(mActivity, bean);
                        }
                    }


                    @Override
                    protected void onFailure(String message, int code) {
                        // Only the base failure handling runs, and no screen is opened.
                        super.onFailure(message, code);
                    }
                });
    }

    /**
     * Repaints every section from a fresh shop response. Each success replaces windowBean, so the
     * navigation gates always use the latest status.
     */
    private void myShop() {
        RetrofitClient.createApi(ApiStore.class).myShop()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ShopWindowBean>(rxManager) {
                    @Override
                    protected void onSuccess(ShopWindowBean bean) {
                        windowBean = bean;

                        tv_shop_name.setText(bean.shopname);
                        GlideUtil.loadImage(iv_shop, bean.logo, mActivity, R.drawable.ic_default_img);
                        // Each amount is formatted by ConvertUtils.subToFour and wrapped so the
                        // number is drawn large and the unit small. For example, a value formatted
                        // as 12.5 gives the markup <big>12.5</big> <small>8豆</small>.
                        tv_today.setText(Html.fromHtml("<big>" + ConvertUtils.subToFour(bean.profit) + "</big> <small>8豆</small>"));
                        tv_wait.setText(Html.fromHtml("<big>" + ConvertUtils.subToFour(bean.wait_profit) + "</big> <small>8豆</small>"));
                        tv_amount.setText(Html.fromHtml("<big>" + ConvertUtils.subToFour(bean.all_profit) + "</big> <small>8豆</small>"));

                        badge1.setBadgeNumber(bean.wait_send);
                        badge2.setBadgeNumber(bean.wait_receipt);
                        badge3.setBadgeNumber(bean.finished);
                        badge4.setBadgeNumber(bean.after_sales);
                        badge5.setBadgeNumber(bean.recycle);

                        // The poster is replaced only when the server sends a non-empty URL;
                        // otherwise the view keeps whatever image it already shows.
                        if (!StringUtils.isEmpty(bean.pics)) {
                            GlideUtil.loadImage(img_poster, bean.pics, mActivity, R.drawable.ic_default_window_bg);
                        }
                        // Maps the review status to the auth label. iv_order is made visible in
                        // all four known cases, while an unknown status leaves both views
                        // unchanged.
                        switch (bean.shopstatus){
                            case 0:
                                tv_auth.setText("待审核");
                                iv_order.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                tv_auth.setText("已认证");
                                iv_order.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                tv_auth.setText("已拒绝");
                                iv_order.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                tv_auth.setText("已禁用");
                                iv_order.setVisibility(View.VISIBLE);
                                break;
                        }
                        // package_id 0 means the shop has not been upgraded, and 1 to 8 each name
                        // a shop tier; any other value keeps the previous label.
                        switch (bean.package_id){
                            case 0:
                                tv_current_level.setText("小店尚未升级");
                                break;
                            case 1:
                                tv_current_level.setText("你当前是体验店");
                                break;
                            case 2:
                                tv_current_level.setText("你当前是微小店");
                                break;
                            case 3:
                                tv_current_level.setText("你当前是微店");
                                break;
                            case 4:
                                tv_current_level.setText("你当前是创业店");
                                break;
                            case 5:
                                tv_current_level.setText("你当前是创客小店");
                                break;
                            case 6:
                                tv_current_level.setText("你当前是创客店");
                                break;
                            case 7:
                                tv_current_level.setText("你当前是形象店");
                                break;
                            case 8:
                                tv_current_level.setText("你当前是旗舰店");
                                break;
                            default:
                                break;
                        }

                    }
                });
    }

    /**
     * Runs in two steps: it uploads the picked file, then saves the returned URL under the key
     * avatar through upLogo. An empty URL ends the chain without a message, and the view changes
     * only after the server accepts the URL.
     */
    final void uploadImg(String path) {
        QnUploadHelper.uploadPic(path, new BaseCallback<String>() {
            @Override
            public void response(String url) {
                if (EmptyUtils.isNotEmpty(url)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("avatar", url);

                    RetrofitClient.createApi(ApiStore.class).upLogo(map)
                            .compose(RxHelper.handleResult())
                            .subscribe(new BaseObserver<Object>(rxManager) {
                                @Override
                                protected void onSuccess(Object result) {
                                    // Shows the uploaded URL directly instead of calling myShop
                                    // again.
                                    GlideUtil.loadUserImage(iv_shop, url, mActivity);
                                    showMessage("修改成功");
                                }
                            });
                }

            }
        });
    }

    /**
     * Same two-step flow as uploadImg, but the URL is sent under the key pics, the field that
     * myShop later reads back into img_poster.
     */
    final void upBackground(String path) {
        QnUploadHelper.uploadPic(path, new BaseCallback<String>() {
            @Override
            public void response(String url) {
                if (EmptyUtils.isNotEmpty(url)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("pics", url);

                    RetrofitClient.createApi(ApiStore.class).upBackground(map)
                            .compose(RxHelper.handleResult())
                            .subscribe(new BaseObserver<Object>(rxManager) {
                                @Override
                                protected void onSuccess(Object result) {
                                    GlideUtil.loadUserImage(img_poster, url, mActivity);
                                    showMessage("修改成功");
                                }
                            });
                }

            }
        });
    }
}
