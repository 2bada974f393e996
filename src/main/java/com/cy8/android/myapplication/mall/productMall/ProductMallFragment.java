/*
 * Runs the product mall page: a banner, a horizontal row of sale sessions, a list of packages in
 * the selected session and three summary counters. A pull to refresh reloads the banner, the
 * session list and the counters; it is also started on load, after login and after some actions.
 * The session request then loads the packages of the session at selectIndex, and that request ends
 * the refresh indicator. Tapping a session moves the selection and refreshes, tapping a package
 * opens its detail, and a row's child button orders it directly and opens the order detail.
 */
package com.cy8.android.myapplication.mall.productMall;

import android.os.Bundle;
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
import com.base.core.ui.BaseFragment;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.BannerUtils;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.adapter.BuySessionsAdapter;
import com.cy8.android.myapplication.mall.adapter.ExcitationAdapter;
import com.cy8.android.myapplication.mall.data.BuyProductBean;
import com.cy8.android.myapplication.mall.data.PackageInfoBean;
import com.cy8.android.myapplication.mall.data.SeckillBean;
import com.cy8.android.myapplication.mall.data.SeckillListBean;
import com.cy8.android.myapplication.person.task.TaskListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ProductMallFragment extends BaseFragment {
    @BindView(R.id.banner_ads)
    BannerViewPager banner_ads;
    @BindView(R.id.rv_sessions)
    RecyclerView rv_sessions;
    @BindView(R.id.base_smart)
    SmartRefreshLayout base_smart;
    @BindView(R.id.base_list)
    RecyclerView base_list;
    @BindView(R.id.tv_today_collect)
    TextView tv_today_collect;
    @BindView(R.id.tv_my_candy)
    TextView tv_my_candy;
    @BindView(R.id.tv_product_bag)
    TextView tv_product_bag;
    @BindView(R.id.view_today_collect)
    LinearLayout view_today_collect;
    @BindView(R.id.view_my_candy)
    LinearLayout view_my_candy;
    @BindView(R.id.view_product_bag)
    LinearLayout view_product_bag;
    @BindView(R.id.iv_product_receive)
    ImageView iv_product_receive;

    /**
     * Package rows of the selected session; filled by loadListData.
     */
    private ExcitationAdapter adapter;
    /**
     * Session chips; the click handler and seckill set isSelect on its items.
     */
    private BuySessionsAdapter sessionsAdapter;

    /**
     * Index into the session list of the chosen session; kept across refreshes and reset to 0 by
     * seckill when the new list is too short.
     */
    private int selectIndex = 0;

    public static ProductMallFragment getInstance(int index) {
        ProductMallFragment fragment = new ProductMallFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", index);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_excitation_mall;
    }

    @Override
    public void onEvent(EventBusBean msgEvent) {
        super.onEvent(msgEvent);
        if (msgEvent instanceof KSEventBusBean.LoginSuccess) {
            // The views may already be unbound when the event arrives, hence the null check.
            if (base_smart != null) {
                base_smart.autoRefresh();
            }
        }
    }

    @Override
    public void initUi() {
        adapter = new ExcitationAdapter();
        base_list.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        base_list.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SeckillListBean bean = this.adapter.getItem(position);

            // Uses the two-argument start, so the detail request is sent without a cid.
            ProductDetailActivity.start(mActivity,bean.tb_id,bean.spu_id);
        });


        sessionsAdapter = new BuySessionsAdapter();
        rv_sessions.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        rv_sessions.setAdapter(sessionsAdapter);
        sessionsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Re-tapping the chosen session does nothing, avoiding a needless reload.
            if (position == selectIndex) {
                return;
            }
            // Clears the old flag and sets the new one before redrawing, so only one chip stays
            // marked; e.g. moving from 0 to 2 flips item 0 off and item 2 on.
            SeckillBean bean = sessionsAdapter.getItem(selectIndex);
            bean.isSelect = false;

            SeckillBean bean1 = sessionsAdapter.getItem(position);
            bean1.isSelect = true;

            sessionsAdapter.notifyDataSetChanged();

            selectIndex = position;

            // The refresh reloads the sessions and then the packages of the newly chosen index.
            base_smart.autoRefresh();
        });
    }

    @Override
    public void initData() {
        // Each refresh reloads the banner, the sessions with their packages and the counters.
        base_smart.setOnRefreshListener(refreshLayout -> {
            BannerUtils.initBaner(rxManager,banner_ads,2);//轮播图
            seckill();
            packageInfo();
            judge();
        });
        // Triggers the listener for the first load.
        base_smart.autoRefresh();
    }

    @Override
    public void initListener() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row's child button orders the package at once instead of opening its detail.
            buyProduct(this.adapter.getItem(position).tb_id,this.adapter.getItem(position).spu_id);
        });

        base_smart.setOnRefreshListener(refreshLayout -> {
            BannerUtils.initBaner(rxManager,banner_ads,2);//轮播图
            seckill();
            packageInfo();
            judge();
        });

        view_today_collect.setOnClickListener(v ->{//任务广场
            TaskListActivity.start(mActivity);
        });

        view_my_candy.setOnClickListener(v -> {//我的糖果

        });

        view_product_bag.setOnClickListener(v -> {//产品包列表

            MyProductActivity.start(mActivity,0);
        });

        iv_product_receive.setOnClickListener(v -> {
            giveAway();
        });
    }

    //领取
    private void giveAway(){

        RetrofitClient.createApi(ApiStore.class).giveAway()
                .compose(RxHelper.<Object>handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object obj) {

                        // After a successful claim, a RefreshTask event is posted for other
                        // screens and this page reloads its counters and lists.
                        showMessage("领取成功");
                        EventBus.getDefault().post(new KSEventBusBean.RefreshTask());
                        base_smart.autoRefresh();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                    }
                });

    }

    /** 商城下单接口流程 */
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
                        showMessage("抢购成功，请支付");
                        // Opens the order for payment with the new order id, and reloads sessions
                        // and packages so the list reflects the purchase.
                        ProductOrderDetailActivity.start(mActivity, bean.id);
                        seckill();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                    }
                });
    }



    //今日收益、糖果余额、当前持有产品包
    private void packageInfo(){
        // Runs without a loading dialog; on success it leaves the refresh indicator to the package
        // request, and on failure it ends it.
        RetrofitClient.createApi(ApiStore.class).packageInfo()
                .compose(RxHelper.<PackageInfoBean>handleResult())
                .subscribe(new BaseObserver<PackageInfoBean>(rxManager) {
                    @Override
                    protected void onSuccess(PackageInfoBean bean) {

                        tv_today_collect.setText(bean.today);
                        tv_my_candy.setText(bean.balance);
                        // e.g. effectivePackage 4 shows as 4个.
                        tv_product_bag.setText(bean.effectivePackage + "个");
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        base_smart.finishRefresh();
                    }
                });
    }

    //获取场次列表
    private void seckill(){
        RetrofitClient.createApi(ApiStore.class).seckill()
                .compose(RxHelper.<List<SeckillBean>>handleResult())
                .subscribe(new BaseObserver<List<SeckillBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<SeckillBean> list) {
                        // Keeps the chosen index if it still exists, otherwise falls back to the
                        // first session; e.g. selectIndex 3 with a two-item list resets to 0,
                        // while selectIndex 1 with three items stays 1.
                        if (list.size() > 0){
                            if (list.size() > selectIndex){
                                list.get(selectIndex).isSelect = true;
                            }else {
                                selectIndex = 0;
                                list.get(0).isSelect = true;
                            }

                            // The package list is then loaded for the chosen session's id, and
                            // that request ends the refresh.
                            loadListData(list.get(selectIndex).id);
                        } else {
                            // With no sessions there are no packages to load, so the refresh ends
                            // here.
                            base_smart.finishRefresh();
                        }
                        // 设置场次数据
                        sessionsAdapter.setNewData(list);

                    }
                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // A failed session request ends the refresh, since no package request
                        // follows.
                        base_smart.finishRefresh();
                    }
                });
    }

    /**
     * Fetches the packages of session pId and replaces the list with them.
     */
    public void loadListData(int pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", pId);
        RetrofitClient.createApi(ApiStore.class).seckillList(map)
                .compose(RxHelper.<List<SeckillListBean>>handleResult())
                .subscribe(new BaseObserver<List<SeckillListBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<SeckillListBean> list) {
                        adapter.setNewData(list);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        base_smart.finishRefresh();
                    }
                });
    }


    private void judge() {
    }

}
