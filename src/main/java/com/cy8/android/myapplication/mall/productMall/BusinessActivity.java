/*
 * Shows one merchant's flash-sale page from the BusinessBean carried in the launching intent: a
 * horizontal strip of sale sessions above a vertical list of that session's items. Each refresh
 * runs seckill, which fetches the sessions, settles which one is selected, then calls loadListData
 * for its items, and that request ends the refresh. Tapping a session moves selectIndex and
 * refreshes again; buying an item calls buyProduct, opens the order screen and reloads through
 * seckill. selectIndex and isFirst carry the selection across these reloads, and every request
 * reads businessBean, set in initUi.
 */
package com.cy8.android.myapplication.mall.productMall;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.adapter.BuySessionsAdapter;
import com.cy8.android.myapplication.mall.adapter.ExcitationAdapter;
import com.cy8.android.myapplication.mall.data.BusinessBean;
import com.cy8.android.myapplication.mall.data.BuyProductBean;
import com.cy8.android.myapplication.mall.data.SeckillBean;
import com.cy8.android.myapplication.mall.data.SeckillListBean;
import com.example.common.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.base_smart)
    SmartRefreshLayout base_smart;
    @BindView(R.id.img_shop)
    RoundedImageView img_shop;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.rv_sessions)
    RecyclerView rv_sessions;
    @BindView(R.id.base_list)
    RecyclerView base_list;
    private BuySessionsAdapter sessionsAdapter;
    private ExcitationAdapter adapter;
    private BusinessBean businessBean;
    /**
     * Position of the highlighted session in sessionsAdapter; kept between refreshes and checked
     * against each new session list in seckill.
     */
    private int selectIndex = 0;
    /**
     * True until the first non-empty session response, which alone chooses the session flagged
     * current instead of reusing selectIndex.
     */
    private boolean isFirst = true;

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
        // Put there by start(); initData and all three requests dereference it, so a launch
        // without this extra fails at its first use.
        businessBean = (BusinessBean) getIntent().getSerializableExtra("businessBean");

    }


    /**
     * Launches the page for one merchant; the bean is read back with getSerializableExtra, so it
     * must travel as a Serializable.
     */
    public static void start(Context context, BusinessBean businessBean) {
        Intent intent = new Intent(context, BusinessActivity.class);
        intent.putExtra("businessBean", businessBean);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        tv_title.setText(businessBean.name);
        tv_name.setText(businessBean.name);
        tv_intro.setText(businessBean.intro);
        GlideUtil.loadImagePlace(mActivity, businessBean.logo, img_shop);
        adapter = new ExcitationAdapter();
        base_list.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        base_list.setAdapter(adapter);
        // A row tap opens the product detail; this.adapter is needed because the lambda's first
        // parameter shadows the field of the same name.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SeckillListBean detail = this.adapter.getItem(position);
            ProductDetailActivity.start(mActivity, detail.tb_id, detail.spu_id, businessBean.id);
        });
        // A click on a child view of a row buys that row's item directly, passing its tb_id and
        // spu_id.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            buyProduct(((SeckillListBean) adapter.getItem(position)).tb_id, ((SeckillListBean) adapter.getItem(position)).spu_id);
        });
        sessionsAdapter = new BuySessionsAdapter();
        rv_sessions.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        rv_sessions.setAdapter(sessionsAdapter);
        // Example: with selectIndex 0, a tap on 2 clears item 0's flag, sets item 2's, redraws,
        // stores 2, then refreshes so seckill reloads the sessions and the items for session 2. A
        // tap on the already selected session does nothing.
        sessionsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == selectIndex) {
                return;
            }
            sessionsAdapter.getItem(selectIndex).isSelect = false;
            sessionsAdapter.getItem(position).isSelect = true;
            sessionsAdapter.notifyDataSetChanged();
            selectIndex = position;
            base_smart.autoRefresh();
        });
        base_smart.setOnRefreshListener(refreshLayout -> {
            seckill();
        });
        // Starts the first load; the refresh listener set just above turns it into a seckill call.
        base_smart.autoRefresh();
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(view -> {
            finish();
        });
        iv_more.setOnClickListener(view -> {
            new BusinessIntroDialog(mActivity, businessBean.details).show();
        });
        tv_intro.setOnClickListener(view -> {
            new BusinessIntroDialog(mActivity, businessBean.details).show();
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_business;
    }

    /**
     * Requests the merchant's sessions by cid. On success it ends the refresh itself only for an
     * empty list and otherwise leaves that to loadListData.
     */
    private void seckill() {
        Map<String, Object> map = new HashMap<>();
        map.put("cid", businessBean.id);
        RetrofitClient.createApi(ApiStore.class).seckill(map).compose(RxHelper.handleResult()).subscribe(new BaseObserver<List<SeckillBean>>(rxManager) {
            @Override
            protected void onSuccess(List<SeckillBean> data) {
                // With no sessions, both lists are cleared and the refresh must end here, since no
                // item request follows.
                if (data.isEmpty()) {
                    sessionsAdapter.setNewData(new ArrayList<>());
                    adapter.setNewData(new ArrayList<>());
                    base_smart.finishRefresh();
                    return;
                }
                // First load: picks the first session whose current flag is set; if none is set,
                // selectIndex keeps its earlier value.
                if (isFirst) {
                    isFirst = false;
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).current) {
                            selectIndex = i;
                            data.get(selectIndex).isSelect = true;
                            break;
                        }
                    }
                } else if (data.size() > selectIndex) {
                    data.get(selectIndex).isSelect = true;
                } else {
                    data.get(selectIndex = 0).isSelect = true;
                }
                // The item request for the chosen session's id starts before the strip is
                // refilled; the strip is then scrolled so the selection is visible.
                loadListData(data.get(selectIndex).id);
                sessionsAdapter.setNewData(data);
                rv_sessions.scrollToPosition(selectIndex);
            }

            // Ends the refresh on failure so the spinner does not stay up.
            @Override
            protected void onFailure(String message, int errorCode) {
                super.onFailure(message, errorCode);
                base_smart.finishRefresh();
            }
        });
    }

    /**
     * Fetches the items of session id for this merchant and replaces the list with them.
     */
    public void loadListData(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("cid", businessBean.id);
        RetrofitClient.createApi(ApiStore.class).seckillList(map).compose(RxHelper.handleResult()).subscribe(new BaseObserver<List<SeckillListBean>>(rxManager) {
            @Override
            protected void onSuccess(List<SeckillListBean> data) {
                adapter.setNewData(data);
            }

            // The refresh finishes when this request completes, closing the cycle that seckill
            // started.
            @Override
            public void onComplete() {
                super.onComplete();
                base_smart.finishRefresh();
            }
        });
    }

    /**
     * Sends the purchase of one item with the merchant's cid, with the call wrapped by
     * RxHelper.requestWithDlg.
     */
    private void buyProduct(int tb_id, int spu_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("tb_id", tb_id);
        map.put("spu_id", spu_id);
        map.put("cid", businessBean.id);
        RetrofitClient.createApi(ApiStore.class).buyProduct(map).compose(RxHelper.handleResult()).compose(RxHelper.requestWithDlg(mActivity, false)).subscribe(new BaseObserver<BuyProductBean>(rxManager) {
            @Override
            protected void onSuccess(BuyProductBean data) {
                showMessage("抢购成功，请支付");
                ProductOrderDetailActivity.start(mActivity, data.id);
                seckill();
            }

            @Override
            protected void onFailure(String message, int errorCode) {
                super.onFailure(message, errorCode);
            }
        });
    }


    /**
     * If item n is on screen, its child index is n - firstItem. For example, with firstItem 2 and
     * n 4 that is child 2, and the list scrolls by that child's left offset. Otherwise it
     * smooth-scrolls to n.
     */
    public void moveToPosition(int n) {
        // The layout positions of the first and last laid-out children give the on-screen range
        // checked below.
        int firstItem = rv_sessions.getChildLayoutPosition(rv_sessions.getChildAt(0));
        int lastItem = rv_sessions.getChildLayoutPosition(rv_sessions.getChildAt(rv_sessions.getChildCount() - 1));
        if (n >= firstItem && n <= lastItem) {
            int left = rv_sessions.getChildAt(n - firstItem).getLeft();
            rv_sessions.smoothScrollBy(left, 0);
        } else {
            rv_sessions.smoothScrollToPosition(n);
        }
    }

    /**
     * Works like the single-argument form, but reads the visible range from the given view's
     * LinearLayoutManager, and does nothing for any other layout manager.
     */
    public void moveToPosition(RecyclerView view, int n) {
        RecyclerView.LayoutManager mLayoutManager = view.getLayoutManager();
        if (mLayoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mLayoutManager;
            int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastItem = linearLayoutManager.findLastVisibleItemPosition();
            if (n >= firstItem && n <= lastItem) {
                int left = rv_sessions.getChildAt(n - firstItem).getLeft();
                rv_sessions.smoothScrollBy(left, 0);
            } else {
                rv_sessions.smoothScrollToPosition(n);
            }
        }
    }


}
