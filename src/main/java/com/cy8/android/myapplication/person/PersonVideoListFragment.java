/*
 * Shows a user's videos as a paged grid and opens the video detail screen for a tapped item. The
 * fragment arguments carry an optional type filter and a user id. getAdapter copies them into
 * fields, and loadListData sends both, with limit and offset, to ApiStore.getVideo. A refresh
 * starts at offset 0 and replaces the adapter data, while a later page uses the current item count
 * as its offset and is appended. A RefreshWorksList event on the EventBus forces such a refresh.
 */
package com.cy8.android.myapplication.person;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCompatAdapter;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.VideoBean;
import com.cy8.android.myapplication.comon.utils.GridSpacingUtil;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.home.VideoDetailActivity;
import com.cy8.android.myapplication.home.data.VideoParams;
import com.example.common.utils.DensityUtil;
import com.example.common.utils.GlideUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PersonVideoListFragment extends BaseListFragment {

    private String type;
    private int user_id;

    /**
     * Stores type and user_id in the argument bundle, where getAdapter reads them back; getAdapter
     * copies them only when the "type" key is present.
     */
    public static PersonVideoListFragment getInstance(String type, int user_id) {
        PersonVideoListFragment fragment = new PersonVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("user_id", user_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // type and user_id stay null and 0 until this copy runs, and both loadListData and the
        // click handler read these fields.
        if (getArguments().containsKey("type")) {
            type = getArguments().getString("type");
            user_id = getArguments().getInt("user_id");
        }

        titlebar.setVisibility(View.GONE);
        GridSpacingUtil.setGridSpacManager(mActivity, recyclerView, 3, 3);
        worksListAdapter = new WorksListAdapter();
        // Sends the same type and user_id filter that loadListData uses, plus the tapped position,
        // so the detail screen gets the list's query rather than the VideoBean itself.
        worksListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                if (EmptyUtils.isNotEmpty(type)) {
                    map.put("type", type);
                }
                map.put("user_id", user_id);
                VideoDetailActivity.toVideoDetailActivity(mActivity, new VideoParams(map), position);
            }
        });
        return worksListAdapter;
    }

    @Override
    public void initData() {
        super.initData();
        // Places the empty-state image with a 100dp top margin, converted through
        // DensityUtil.dp2px, and centres it horizontally.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtil.dp2px(100.0F);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        imgEmpty.setLayoutParams(layoutParams);
    }

    /**
     * Set in getAdapter; loadListData reads its item count and fills it, so it must exist before
     * the first load.
     */
    private WorksListAdapter worksListAdapter;

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        // Example: with 40 items already shown, a non-refresh call asks for offset 40 and limit
        // 20; a refresh always restarts at 0 and also posts RefreshUserInfo on the EventBus.
        if (isRefresh) {
            map.put("offset", 0);
            EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
        } else {
            map.put("offset", worksListAdapter.getData().size());
        }

        // type is sent only when non-empty, but user_id is sent every time.
        if (EmptyUtils.isNotEmpty(type)) {
            map.put("type", type);
        }
        map.put("user_id", user_id);

        RetrofitClient.createApi(ApiStore.class)
                .getVideo(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<VideoBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<VideoBean> list) {
                        // setEnd sees each page first; then the page either replaces the whole
                        // list on refresh or is appended to it.
                        setEnd(list);
                        if (isRefresh)
                            worksListAdapter.setNewData(list);
                        else
                            worksListAdapter.addData(list);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        // finishLoad runs after the base observer's own failure handling; the
                        // success path does not call it here.
                        super.onFailure(msg, code);
                        finishLoad();
                    }
                });
    }


    @Override
    public void onEvent(EventBusBean eventBusBean) {
        super.onEvent(eventBusBean);
        // Setting isRefresh before loading makes loadListData use offset 0 and replace the list.
        if (eventBusBean instanceof KSEventBusBean.RefreshWorksList) {
            isRefresh = true;
            loadListData();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_works_list;
    }


    /**
     * Binds each VideoBean to an item_works_list cell: the cover is loaded through GlideUtil with
     * R.drawable.ic_default_img also passed, and the praise count is shown as text.
     */
    public class WorksListAdapter extends BaseCompatAdapter<VideoBean, BaseViewHolder> {

        @BindView(R.id.img_cove)
        ImageView imgCove;
        @BindView(R.id.tv_zan)
        TextView tvZan;

        public WorksListAdapter() {
            super(R.layout.item_works_list);

        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, VideoBean item) {
            super.convert(baseViewHolder, item);
            // Views are looked up on the holder for every row, so each recycled cell shows its own
            // item; the imgCove and tvZan fields are not used here.
            ImageView imageView = baseViewHolder.getView(R.id.img_cove);
            TextView textView = baseViewHolder.getView(R.id.tv_zan);

            GlideUtil.loadImage(imageView, item.getCover(), mContext, R.drawable.ic_default_img);
            // Concatenating with "" turns the count into a String, so setText takes it as text and
            // not as a resource id.
            textView.setText("" + item.getPraise_num());

        }
    }

}
