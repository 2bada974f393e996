/*
 * Shows a paged list of goods that the server returns for type "21", the same id the mall tab's
 * category grid uses to open this screen. getAdapter creates the adapter that loadListData fills.
 * Each load requests one page through getSpus. On refresh the page replaces the list; otherwise it
 * is appended. The back image closes the activity.
 */
package com.cy8.android.myapplication.mall;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.adapter.PreferentialGoodsAdapter;
import com.cy8.android.myapplication.mall.data.GoodListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HighIntegralActivity extends BaseListActivity {

    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private PreferentialGoodsAdapter adapter;

    /**
     * Starts this screen from any Context, with no extras.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,HighIntegralActivity.class));
    }

    @Override
    public void initUi() {
        TransparentBar(base_title);
        tvTitle.setText("0豆奖励区");
        // The title text is set before the base class builds the rest of the list UI.
        super.initUi();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Kept in a field because loadListData reads the current item count and writes results
        // back through it, so getAdapter must have run before any load.
        adapter = new PreferentialGoodsAdapter(21);
        return adapter;
    }

    @Override
    public void initListener() {
        imgReturn.setOnClickListener(v -> finish());
    }

    @Override
    public void loadListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", DEFAULT_PAGE_SIZE);
        params.put("zone", "normal");
        params.put("type", "21");
        // On load-more the offset is the number of items already shown. For example, with 40 items
        // in the adapter, the next request asks for items from offset 40 onward.
        params.put("offset", isRefresh ? 0 : adapter.getData().size());
        RetrofitClient.createApi(ApiStore.class)
                .getSpus(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<GoodListBean>>(rxManager) {

                    @Override
                    protected void onSuccess(List<GoodListBean> beans) {
                        // setEnd gets the raw page before the adapter changes, including an empty
                        // one.
                        setEnd(beans);
                        if (isRefresh) {
                            // An empty refresh result clears the previously shown items.
                            adapter.setNewData(beans);
                        } else
                            adapter.addData(beans);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // A failed request still ends the pending refresh or load-more state, so
                        // the list does not stay stuck loading.
                        finishLoad();
                    }
                });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_high_integral;
    }
}
