/*
 * Shows the signed-in user's notices as a paged list, with the title bar hidden. Pages come from
 * getMes with a limit and an offset; a refresh uses offset 0, and any other load uses the number
 * of rows already loaded.
 */
package com.cy8.android.myapplication.person.message;

import android.view.View;

import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.bean.MessageNoticeItem;

import java.util.HashMap;
import java.util.Map;

/** The notices of the signed-in user: follows, likes, rewards, comments and system notices. */
public class MessageFragment extends BaseListFragment {
    private MessageNoticeAdapter adapter;

    @Override
    public BaseQuickAdapter getAdapter() {
        titlebar.setVisibility(View.GONE);
        return adapter = new MessageNoticeAdapter(rxManager);
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", DEFAULT_PAGE_SIZE);
        // For example, with 40 notices shown and no refresh, the next request asks for offset 40.
        map.put("offset", isRefresh ? 0 : adapter.getData().size());
        RetrofitClient.createApi(ApiStore.class).getMes(map)
                .compose(RxHelper.handleResult())
                .subscribe(pageObserver(adapter));
    }
}
