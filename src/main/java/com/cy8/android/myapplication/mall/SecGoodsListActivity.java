/*
 * Shows flash-sale sessions in a horizontal strip and the goods of the picked session in a paged
 * list. A refresh first reloads the sessions, keeps or picks the selected index, then loads the
 * goods. A page load only loads more goods of that session. Tapping another session moves the
 * isSelect flag and reloads its goods from the start. selectIndex is shared by the strip, the
 * goods request and the refresh logic.
 */
package com.cy8.android.myapplication.mall;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.adapter.SecGoodsAdapter;
import com.cy8.android.myapplication.mall.adapter.SecListItemAdapter;
import com.cy8.android.myapplication.mall.data.SecGoodsBean;
import com.cy8.android.myapplication.mall.data.SeckillBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** All flash-sale goods of one session; the strip on top switches the session. */
public class SecGoodsListActivity extends BaseListActivity {
    private SecGoodsAdapter adapter;
    private SecListItemAdapter sessionAdapter;
    private int selectIndex = -1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SecGoodsListActivity.class));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_sec_goods_list;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        base_title.setVisibility(View.VISIBLE);
        base_title.setDefalutTtitle("限时秒杀");
        RecyclerView rvSessions = findViewById(R.id.rv_sessions);
        rvSessions.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvSessions.setAdapter(sessionAdapter = new SecListItemAdapter());
        return adapter = new SecGoodsAdapter();
    }

    @Override
    public void initListener() {
        sessionAdapter.setOnItemClickListener((a, view, position) -> {
            // Tapping the session already picked does nothing.
            if (position == selectIndex) return;
            sessionAdapter.getItem(selectIndex).isSelect = false;
            sessionAdapter.getItem(position).isSelect = true;
            sessionAdapter.notifyDataSetChanged();
            selectIndex = position;
            isRefresh = true;
            loadGoods();
        });
        adapter.setOnItemClickListener((a, view, position) -> open(position));
        // Tapping a row or one of its child views opens the same detail, by the SKU id and session
        // id.
        adapter.setOnItemChildClickListener((a, view, position) -> open(position));
    }

    private void open(int position) {
        SecGoodsBean sec = adapter.getItem(position);
        SecGoodsDetailActivity.start(mActivity, sec.sku_id, sec.tb_id);
    }

    @Override
    public void loadListData() {
        // Load-more skips the session request and pages the current session's goods.
        if (!isRefresh) {
            loadGoods();
            return;
        }
        RetrofitClient.createApi(ApiStore.class).supSeckill().compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<SeckillBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<SeckillBean> list) {
                        // Keeps the chosen session; the first time it is the current one.
                        if (selectIndex < 0 || selectIndex >= list.size()) {
                            selectIndex = 0;
                            // If several sessions are flagged current, the last one wins; if none
                            // is flagged, the first is picked.
                            for (int i = 0; i < list.size(); i++) if (list.get(i).current) selectIndex = i;
                        }
                        if (!list.isEmpty()) list.get(selectIndex).isSelect = true;
                        sessionAdapter.setNewData(list);
                        loadGoods();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        finishLoad();
                    }
                });
    }

    private void loadGoods() {
        // With no sessions, the goods list is cleared and marked ended instead of sending a
        // request.
        if (sessionAdapter.getData().isEmpty()) {
            setEnd(null);
            adapter.setNewData(null);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", sessionAdapter.getItem(selectIndex).id);
        params.put("limit", DEFAULT_PAGE_SIZE);
        // The offset is 0 on a refresh, otherwise the number of goods already shown.
        params.put("offset", isRefresh ? 0 : adapter.getData().size());
        RetrofitClient.createApi(ApiStore.class).spuSecKillList(params).compose(RxHelper.handleResult())
                .subscribe(pageObserver(adapter));
    }
}
