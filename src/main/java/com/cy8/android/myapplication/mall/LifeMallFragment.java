/*
 * Builds the mall home tab: a two-column paged goods grid under a header with a banner, a notice
 * switcher, a fixed category grid, flash-sale sessions with a countdown, and a product-receive
 * icon. A refresh (isRefresh) in loadListData reloads the banner, notices, sessions and receive
 * status, then requests the first goods page. The session response then requests the goods for the
 * selected session. selectIndex is shared by the session click listener and seckill(). countdown
 * and codeTimer are shared by seckill(), startTimer and stopTimer. status is shared by judge() and
 * the receive icon's click handler.
 */
package com.cy8.android.myapplication.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.MessageNoticeItem;
import com.cy8.android.myapplication.bean.SettlementInfoBean;
import com.cy8.android.myapplication.comon.utils.BannerUtils;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.mall.adapter.GoodsAdapter;
import com.cy8.android.myapplication.mall.adapter.MallCategoryAdapter;
import com.cy8.android.myapplication.mall.adapter.SecGoodsAdapter;
import com.cy8.android.myapplication.mall.adapter.SecItemAdapter;
import com.cy8.android.myapplication.mall.data.GoodListBean;
import com.cy8.android.myapplication.mall.data.GoodOrderBean;
import com.cy8.android.myapplication.mall.data.MallCategoryBean;
import com.cy8.android.myapplication.mall.data.ProductReceiveBean;
import com.cy8.android.myapplication.mall.data.SecGoodsBean;
import com.cy8.android.myapplication.mall.data.SecGoodsDetailBean;
import com.cy8.android.myapplication.mall.data.SeckillBean;
import com.cy8.android.myapplication.mall.order.OrderActivity;
import com.cy8.android.myapplication.mall.settlement.SettlementActivity;
import com.cy8.android.myapplication.mall.settlement.ShopWindowActivity;
import com.cy8.android.myapplication.mall.view.BlockTextSwitcher;
import com.cy8.android.myapplication.person.RealNameActivity;
import com.cy8.android.myapplication.person.invite.InviteActivity;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.TimeUtils;
import com.example.common.widgets.FastGridLayoutManager;
import com.example.common.widgets.MyGridView;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LifeMallFragment extends BaseListFragment {

    @BindView(R.id.iv_high_quality)
    ImageView iv_high_quality;
    @BindView(R.id.iv_brand_sale)
    ImageView iv_brand_sale;
    @BindView(R.id.iv_settle)
    ImageView iv_settle;
    @BindView(R.id.iv_product_receive)
    ImageView iv_product_receive;
    @BindView(R.id.iv_bd_exchange)
    ImageView iv_bd_exchange;
    @BindView(R.id.tv_zonghe)
    TextView tv_zonghe;
    @BindView(R.id.tv_xiaoliang)
    TextView tv_xiaoliang;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.gv_category)
    MyGridView gv_category;
    @BindView(R.id.view_recommend)
    LinearLayout viewRecommend;
    private GoodsAdapter adapter;
    /**
     * The category grid's backing list. initCategoryData fills it, and the grid click handler
     * reads it by position.
     */
    private List<MallCategoryBean> categoryBeanList = new ArrayList<>();
    private MallCategoryAdapter categoryAdapter;
    /**
     * order_by, sort and type are sent unchanged with every goods page request.
     */
    private String order_by = "";
    private String sort = "desc";
    private int type = 0;
    private LayoutInflater layoutInflater;
    @BindView(R.id.banner_ads)
    BannerViewPager banner_ads;
    @BindView(R.id.home_switcher)
    BlockTextSwitcher switcher;
    @BindView(R.id.rv_sec_goods)
    RecyclerView rv_sec_goods;
    @BindView(R.id.rv_sessions)
    RecyclerView rv_sessions;
    @BindView(R.id.tv_sec_more)
    TextView tv_sec_more;
    private SecItemAdapter limitItemAdapter;
    @BindView(R.id.view_count_down)
    LinearLayout view_count_down;
    @BindView(R.id.tv_time_hour)
    TextView tv_time_hour;
    @BindView(R.id.tv_time_min)
    TextView tv_time_min;
    @BindView(R.id.tv_time_sec)
    TextView tv_time_sec;
    @BindView(R.id.tv_limit_time)
    TextView tv_limit_time;
    private SecGoodsAdapter secGoodsAdapter;
    /**
     * Index of the highlighted session in limitItemAdapter. It survives refreshes so the same
     * session stays selected, and seckill() resets it to 0 when the new list is too short.
     */
    private int selectIndex = 0;
    /**
     * Seconds left in the current session phase. It is decremented once per second and read on
     * the UI thread.
     */
    private int countdown = 0;
    /**
     * Holds at most one running timer, because startTimer cancels any previous one before creating
     * another.
     */
    private Timer codeTimer;
    /**
     * The last receive status from judge(). It is 0 until that request succeeds, so tapping the
     * icon before then does nothing.
     */
    private int status;

    /**
     * Stores the tab id in the fragment arguments under the key "id".
     */
    public static LifeMallFragment getInstance(int tab_id) {
        LifeMallFragment mallFragment = new LifeMallFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", tab_id);
        mallFragment.setArguments(bundle);
        return mallFragment;
    }

    @Override
    public void onEvent(EventBusBean eventBusBean) {
        super.onEvent(eventBusBean);
        // After login the goods list and all header sections are reloaded as a refresh. The null
        // check skips this while getAdapter has not yet created the adapter.
        if (eventBusBean instanceof KSEventBusBean.LoginSuccess){
            if (adapter!=null){
                isRefresh = true;
                loadListData();
            }
        }
        // Re-queries only the receive status, leaving the lists untouched.
        if (eventBusBean instanceof KSEventBusBean.RefreshProductReceive){
            judge();
        }
    }

    @Override
    public void initData() {
        // The category adapter is attached before initCategoryData notifies it, so the five
        // entries appear on the first layout.
        categoryAdapter = new MallCategoryAdapter(categoryBeanList, mActivity);
        gv_category.setAdapter(categoryAdapter);
        // Each notice stays on screen for 5000 ms (5 seconds) before the switcher moves to the
        // next.
        switcher.setTextStillTime(5000L);
        BannerUtils.initBaner(rxManager,banner_ads,1);
        layoutInflater = LayoutInflater.from(mActivity);
        initCategoryData();
        // Loads the notices once at startup; every later refresh calls firstLoad again from
        // loadListData.
        firstLoad();
        secGoodsAdapter = new SecGoodsAdapter();
        limitItemAdapter = new SecItemAdapter();
        rv_sessions.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_sec_goods.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv_sessions.setAdapter(limitItemAdapter);
        rv_sec_goods.setAdapter(secGoodsAdapter);
        // Tapping the selected session does nothing. Otherwise the old item's isSelect flag is
        // cleared, the new one is set, and selectIndex is updated. The refresh then re-runs
        // seckill(), which reads selectIndex to choose the countdown and the goods preview.
        limitItemAdapter.setOnItemClickListener((adapter1, view, position) -> {
            if (position == selectIndex) return;
            ((SeckillBean) limitItemAdapter.getItem(selectIndex)).isSelect = false;
            ((SeckillBean) limitItemAdapter.getItem(position)).isSelect = true;
            limitItemAdapter.notifyDataSetChanged();
            selectIndex = position;
            refreshLayout.autoRefresh();
        });
        // A row tap opens the sale detail screen, passing the item's sku_id and tb_id.
        secGoodsAdapter.setOnItemClickListener((adapter1, view, position) -> {
            SecGoodsBean sec = secGoodsAdapter.getItem(position);
            SecGoodsDetailActivity.start(mActivity,sec.sku_id,sec.tb_id);
        });
        // A tap on a child view inside a row skips the detail screen. It fetches the sale detail
        // and goes straight to order confirmation.
        secGoodsAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            SecGoodsBean sec = secGoodsAdapter.getItem(position);
            getSecGoodsDetail(sec.tb_id,sec.sku_id);
        });
    }

    /**
     * Clearing first keeps repeated calls from adding duplicates. The ids are the keys the grid
     * click handler dispatches on. Negative ids (-6, -7) open orders and the full category list
     * instead of a goods type.
     */
    private void initCategoryData() {
        categoryBeanList.clear();
        MallCategoryBean preferential = new MallCategoryBean(20, "9.9元区", R.drawable.ic_mall_99);
        MallCategoryBean good80 = new MallCategoryBean(4, "80好物", R.drawable.ic_mall_good_80);
        MallCategoryBean integral = new MallCategoryBean(21, "0豆奖励区", R.drawable.ic_mall_integral);
        MallCategoryBean orderList = new MallCategoryBean(-6, "我的订单", R.drawable.ic_mall_order);
        MallCategoryBean category = new MallCategoryBean(-7, "全部分类", R.drawable.ic_mall_category);
        categoryBeanList.add(preferential);
        categoryBeanList.add(good80);
        categoryBeanList.add(integral);
        categoryBeanList.add(orderList);
        categoryBeanList.add(category);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * 查询商品领取状态
     */
    private void judge() {
        // Requests the current receive status.
        RetrofitClient.createApi(ApiStore.class)
                .judge()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ProductReceiveBean>(rxManager) {
                    @Override
                    protected void onSuccess(ProductReceiveBean baseBean) {
                        // status is saved before the first-entry check, so the icon's click
                        // handler works whether or not the dialog is shown.
                        status = baseBean.status;
                        //首次进入时弹出领取提示，并清除首次标记
                        boolean b = KsstoreSp.getFirstReceive(KsstoreSp.getUserBean().getId());
                        // The first-entry flag is per user id and is cleared before the dialog
                        // opens, so the dialog appears at most once per user. Later calls only
                        // update the icon.
                        if (b){
                            KsstoreSp.saveFirstReceive(false,KsstoreSp.getUserBean().getId());
                            // Statuses 1 and 2 both show the icon and the dialog, which receives
                            // the status. Any other value hides the icon.
                            if (status == 1) {
                                iv_product_receive.setVisibility(View.VISIBLE);
                                ProductReceiveDialog productReceiveDialog = new ProductReceiveDialog(mActivity,status);
                                productReceiveDialog.show();
                            } else if (status == 2) {
                                iv_product_receive.setVisibility(View.VISIBLE);
                                ProductReceiveDialog productReceiveDialog = new ProductReceiveDialog(mActivity,status);
                                productReceiveDialog.show();
                            } else {
                                iv_product_receive.setVisibility(View.GONE);
                            }
                        }else {
                            // Outside the first entry, only the icon's visibility follows the
                            // status: shown for 1 or 2, hidden otherwise.
                            if (status == 1) {
                                iv_product_receive.setVisibility(View.VISIBLE);
                            } else if (status == 2) {
                                iv_product_receive.setVisibility(View.VISIBLE);
                            } else {
                                iv_product_receive.setVisibility(View.GONE);
                            }
                        }
                    }
                    // On failure, status and the icon keep their previous state.
                    protected void onFailure(String errMsg, int errCode){
                        super.onFailure(errMsg, errCode);
                    }
                });
    }

    @Override
    public void initListener() {
        // Dispatches on the tapped entry's id, not its position. For example, position 2 holds id
        // 21 and opens HighIntegralActivity. Ids with no branch show a message that the feature is
        // not yet open.
        gv_category.setOnItemClickListener((parent, view, position, id) -> {
            int cateId  = categoryBeanList.get(position).id;
            if (cateId==-7){
                CategoryActivity.start(mActivity);
            }else if (cateId == -6){
                OrderActivity.startOrderActivity(mActivity,0);
            }else if (cateId==20){ //9.9元
                PreferentialActivity.start(mActivity);
            }else if (cateId==21){ //0豆奖励区
                HighIntegralActivity.start(mActivity);
            }else if (cateId==4){ //80好物
                CategoryGoodsActivity.start(mActivity, 0, "80好物",4);
            }else if (cateId==-5){
                // Id -5 requires cer_status 1. Otherwise the user is sent to real-name
                // verification and the invite screen is not opened.
                if (KsstoreSp.getUserBean().getCer_status() != 1) {
                    showMessage("请实名认证");
                    mActivity.startNewActivity(RealNameActivity.class);
                    return;
                }
                InviteActivity.start(mActivity);
            }else {
                showMessage("暂未开放");
            }
        });
        // The high-quality and 0-bean deduction banners open the same goods list screen with types
        // 2 and 5.
        iv_high_quality.setOnClickListener(v -> CategoryGoodsActivity.start(mActivity, 0,"精选优质区", 2));
        iv_brand_sale.setOnClickListener(v -> StoreListActivity.start(mActivity));
        // The settle banner does not open a fixed screen. getSettlementInfo chooses the screen
        // from the server reply.
        iv_settle.setOnClickListener(v -> getSettlementInfo());
        iv_bd_exchange.setOnClickListener(v -> CategoryGoodsActivity.start(mActivity, 0, "0豆抵扣区",5));
        tv_sec_more.setOnClickListener(v -> {
            SecGoodsListActivity.start(mActivity);
        });
        //商品领取
        iv_product_receive.setOnClickListener(v -> {
            // Status 1 leads to real-name verification and status 2 to settlement. Any other
            // value, including the initial 0, ignores the tap.
            if (status == 1) {
                //1 去实名认证
                RealNameActivity.start(mActivity);
            } else if (status == 2) {
                SettlementActivity.start(mActivity,null);
            }
        });
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Besides creating the adapter, this hides the base view and title bar, because the layout
        // supplies its own header.
        base_view.setVisibility(View.GONE);
        titlebar.setVisibility(View.GONE);
        // A new adapter is created on each call and stored for loadListData and onEvent.
        adapter = new GoodsAdapter();
        return adapter;
    }

    @Override
    public void loadListData() {
        // The header sections reload only on refresh. Their requests run independently of each
        // other and of the goods page below.
        if (isRefresh) {
            BannerUtils.initBaner(rxManager,banner_ads,1);
            firstLoad();
            seckill();
            //显示领取商品
            judge();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("limit", DEFAULT_PAGE_SIZE);
        params.put("zone", "normal");
        params.put("order_by", order_by);
        params.put("sort", sort);
        params.put("type", type);
        // Page offset: 0 on refresh, otherwise the current item count. With 20 items shown, the
        // next page starts at offset 20.
        params.put("offset", isRefresh ? 0 : adapter.getData().size());
        RetrofitClient.createApi(ApiStore.class)
                .getSpus(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<GoodListBean>>(rxManager) {

                    @Override
                    protected void onSuccess(List<GoodListBean> beans) {
                        setEnd(beans);
                        if (isRefresh) {
                            adapter.setNewData(beans);
                        } else
                            adapter.addData(beans);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // A failed page request still ends the pending load state.
                        finishLoad();
                    }
                });
    }

    /**
     * 秒杀接口
     *
     */
    private void getSecGoodsDetail(int tb_id,int sku_id) {
        // Both ids go to the sale-detail request, which returns the goods data and the sale price
        // used for the order.
        Map<String, Object> params = new HashMap<>();
        params.put("tb_id", tb_id);
        params.put("sku_id", sku_id);
        RetrofitClient.createApi(ApiStore.class)
                .getSecGoodsDetail(params)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity,false))
                .subscribe(new BaseObserver<SecGoodsDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(SecGoodsDetailBean secGoodsDetailBean) {
                        //订单处理
                        GoodOrderBean goodOrderBean = new GoodOrderBean();
                        // The order is built with quantity 1 and no address. The first SKU of the
                        // returned goods is taken as the selected one, so this relies on skus
                        // being non-empty.
                        goodOrderBean.setAmount(1);
                        goodOrderBean.setGoodsDetailBean(secGoodsDetailBean.spus);
                        goodOrderBean.setSelectSku(secGoodsDetailBean.spus.getSkus().get(0));
                        goodOrderBean.setAddressBean(null);
                        SecOrderSureActivity.toOrderSureActivity(mActivity,goodOrderBean,secGoodsDetailBean.tb_id,secGoodsDetailBean.price);
                    }
                });
    }

    private void seckill() {
        RetrofitClient.createApi(ApiStore.class)
                .supSeckill()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<SeckillBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<SeckillBean> bean) {

                        // Keeps the previous selection if it still exists. Otherwise it falls back
                        // to the first session. For example, with selectIndex 3 and two sessions
                        // returned, selectIndex becomes 0 and session 0 is marked. Flags are set
                        // before setNewData so the adapter draws the highlight on the first
                        // render.
                        if (bean.size() > 0) {
                            if(bean.size() > selectIndex){
                                bean.get(selectIndex).isSelect = true;
                            }else {
                                selectIndex = 0;
                                bean.get(0).isSelect = true;
                            }
                        }

                        limitItemAdapter.setNewData(bean);

                        //没有秒杀场次时不再处理倒计时
                        if (bean.isEmpty()) return;

                        // Guarded by the isEmpty return above and the index check, so cur always
                        // exists here.
                        SeckillBean cur = bean.get(selectIndex);

                        switch (cur.status) {
                            // Status 0 counts down to the start (startSecs) and status 1 counts
                            // down to the end (endSecs). Both show the digits immediately, then
                            // tick through startTimer.
                            case 0:
                                countdown = cur.startSecs;
                                view_count_down.setVisibility(View.VISIBLE);
                                TimeUtils.surplusTime(countdown, tv_time_hour, tv_time_min, tv_time_sec);
                                tv_limit_time.setText("距开始还剩");
                                startTimer();
                                break;
                            case 1:
                                countdown = cur.endSecs;
                                view_count_down.setVisibility(View.VISIBLE);
                                TimeUtils.surplusTime(countdown, tv_time_hour, tv_time_min, tv_time_sec);
                                tv_limit_time.setText("距结束还剩");
                                startTimer();
                                break;
                            case 2:
                                // Status 2 stops any running timer and hides the countdown. Other
                                // status values leave the timer and views as they were.
                                stopTimer();
                                tv_limit_time.setText("已结束");
                                view_count_down.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }

                        // The goods preview is loaded for the selected session whatever its
                        // status.
                        getSecGoodsList(cur.id);
                    }

                    @Override
                    protected void onFailure(String errMsg, int errCode){
                        super.onFailure(errMsg, errCode);
                        // If the session request fails, the refresh indicator is finished here.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    private void getSecGoodsList(int category_id) {
        Map<String, Object> params = new HashMap<>();
        // Fetches only the first three goods of the session as a preview. The "more" link opens
        // the full list.
        params.put("limit", 3);
        params.put("id", category_id);
        params.put("offset", 0);

        RetrofitClient.createApi(ApiStore.class)
                .spuSecKillList(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<SecGoodsBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<SecGoodsBean> bean) {
                        secGoodsAdapter.setNewData(bean);
                    }
                });
    }

    @Override
    protected void firstLoad() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", DEFAULT_PAGE_SIZE);
        params.put("types", "system");
        params.put("offset", 0);
        RetrofitClient.createApi(ApiStore.class)
                .getMes(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<MessageNoticeItem.NewestBean>>(rxManager) {

                    @Override
                    protected void onSuccess(List<MessageNoticeItem.NewestBean> bean) {
                        switcher.setNotices(bean);
                    }
                });
    }

    private void getSettlementInfo() {
        RetrofitClient.createApi(ApiStore.class)
                .merchantStatus()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<SettlementInfoBean>(rxManager, false) {
                    @Override
                    protected void onSuccess(SettlementInfoBean bean) {
                        // A successful merchant-status reply opens the shop window.
                        ShopWindowActivity.start(mActivity);
                    }

                    @Override
                    protected void onFailure(String msg, int errorCode) {
                        super.onFailure(msg, errorCode);
                        // Error code 10001 sends the user to settlement. Other failures get only
                        // the base observer's handling.
                        if (errorCode == 10001) {
                            SettlementActivity.start(mActivity,null);
                        }
                    }
                });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns; the decoration's span argument of 2 matches.
        return new FastGridLayoutManager(mActivity, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new GridDecoration(false, 12, 2);
    }

    private void startTimer() {
        // Cancelling the previous timer first ensures only one task ever decrements countdown.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        codeTimer = new Timer();
        // The first tick runs at once (delay 0), then every 1000 ms. With startSecs 90, seckill
        // shows 90, the first tick shows 89, and 0 is reached about 89 seconds later.
        codeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The decrement and the view updates are posted to the UI thread.
                getActivity().runOnUiThread(() -> {
                    // countdown is only changed on the UI thread, where seckill() also assigns it.
                    countdown--;
                    TimeUtils.surplusTime(countdown, tv_time_hour, tv_time_min, tv_time_sec);
                    // At zero or below, a refresh re-runs seckill() to pick up the session's next
                    // status, and this timer stops. A starting value of 0 stops on the first tick
                    // at -1.
                    if (countdown <= 0) {
                        refreshLayout.autoRefresh();
                        stopTimer();
                    }
                });
            }
        }, 0, 1000);
    }

    private void stopTimer() {
        // Nulling the field lets stopTimer and startTimer run repeatedly without cancelling a
        // timer twice.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer ends the ticks, which would otherwise keep posting view updates after
        // the fragment is destroyed.
        stopTimer();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_life_mall;
    }
}
