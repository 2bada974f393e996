/*
 * Builds the tabbed live section. It fetches the list of live categories, creates one
 * LiveListFragment per category from its id, then connects a ViewPager and a MagicIndicator tab
 * strip over those pages, using the category names as tab titles. Titles and pages are added in
 * the same loop, so tab i always labels page i. Nothing is built until the network call succeeds;
 * before that the pager has no adapter.
 */
package com.cy8.android.myapplication.live;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseFragment;
import com.base.core.ui.CommonPagerAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.live.data.LiveCategoryBean;
import com.example.common.indicator.TabUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveFragment extends BaseFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    /**
     * Pages in category order. The list is filled only in onSuccess and never cleared, so it holds
     * one entry per category returned by the request.
     */
    List<Fragment> fragments = new ArrayList<>();
    CommonPagerAdapter pagerAdapter;

    @Override
    public void initUi() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        getCategory();
    }

    private void getCategory() {
        RetrofitClient.createApi(ApiStore.class).liveCategory()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<LiveCategoryBean>>(rxManager,false) {
                    @Override
                    protected void onSuccess(List<LiveCategoryBean> data) {
                        List<String> titles = new ArrayList<>();
                        // One pass fills both lists, which keeps the title and page indexes
                        // aligned; an empty response leaves both lists empty.
                        for (int i = 0; i < data.size(); i++) {
                            LiveCategoryBean bean = data.get(i);
                            titles.add(bean.name);
                            LiveListFragment liveListFragment = LiveListFragment.getInstance(bean.id);
                            fragments.add(liveListFragment);
                        }
                        // The limit equals the page count, so every category page stays alive once
                        // created; with 4 categories the limit is 4. With no categories the value
                        // is 0, which ViewPager raises to its minimum of 1.
                        viewpager.setOffscreenPageLimit(fragments.size());
                        // The child fragment manager is used because the pages are nested inside
                        // this fragment, not owned by the activity.
                        pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragments);
                        viewpager.setAdapter(pagerAdapter);
                        TabUtils.getTab(mActivity, magicIndicator, titles, viewpager, R.color.color_FFFFFF, R.color.color_FFFFFF);
                    }
                });
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_live;
    }


}
