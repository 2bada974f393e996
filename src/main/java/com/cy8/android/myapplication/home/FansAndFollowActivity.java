/*
 * Lists one user's fans or follows in pages. The static starter packs type and user_id into the
 * intent. getAdapter reads them back, sets the title and builds the adapter, so it must run before
 * loadListData, which sends both along with limit and offset.
 */
package com.cy8.android.myapplication.home;

import android.content.Context;
import android.content.Intent;

import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.home.adapter.FansAndFollowAdapter;

import java.util.HashMap;
import java.util.Map;

/** A user's fans (type "fans") or the users they follow (type "follow"). */
public class FansAndFollowActivity extends BaseListActivity {
    private FansAndFollowAdapter adapter;
    private String type;
    private int userId;

    public static void toFansAndFollowActivity(Context context, String type, int userId) {
        context.startActivity(new Intent(context, FansAndFollowActivity.class).putExtra("type", type).putExtra("user_id", userId));
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        type = getIntent().getStringExtra("type");
        // A missing user_id extra falls back to 0, and any type other than "fans" gets the 关注
        // title.
        userId = getIntent().getIntExtra("user_id", 0);
        titlebar.setDefalutTtitle("fans".equals(type) ? "粉丝" : "关注");
        adapter = new FansAndFollowAdapter(type);
        return adapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("user_id", userId);
        params.put("limit", DEFAULT_PAGE_SIZE);
        // A refresh restarts from 0; otherwise the offset is the number of rows already shown, so
        // 20 loaded rows request from 20 onward.
        params.put("offset", isRefresh ? 0 : adapter.getData().size());
        RetrofitClient.createApi(ApiStore.class).fansAndFollows(params).compose(RxHelper.handleResult())
                .subscribe(pageObserver(adapter));
    }
}
