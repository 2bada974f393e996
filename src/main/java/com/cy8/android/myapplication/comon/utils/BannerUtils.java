/*
 * Fetches advertisement lists from the API and binds them to banner widgets. Each network chain
 * subscribes on the io scheduler, runs its follow-up request inside flatMap and delivers the
 * result on the Android main thread, so subscribers may touch views directly. initBaner and
 * initBanerTest turn each AdBean's image into one BannerData in ad order, which lets a click
 * position index straight back into the ad list. The image-only path goes initBanderCustomer2,
 * then initBanner2, then BannerImageLoader, with a text view used as an "n/total" page counter.
 */
package com.cy8.android.myapplication.comon.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.base.core.EmptyUtils;
import com.base.core.config.BaseResponse;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.base.core.ui.WebActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.bean.AdBean;
import com.cy8.android.myapplication.bean.AdspaceBean;
import com.cy8.android.myapplication.mall.SecGoodsListActivity;
import com.example.common.banner.BannerAdapter;
import com.example.common.banner.BannerData;
import com.example.common.banner.NetViewHolder;
import com.example.common.utils.DensityUtil;
import com.example.common.utils.StringUtils;
import com.youth.banner.Banner;
import com.zhpan.bannerview.BannerViewPager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BannerUtils {

    /**
     * 按广告位别名获取广告，找不到时请求 id 为 -1 的广告
     *
     * @param tag
     * @return
     */
    public static Observable<List<AdBean>> getBanner(String tag) {
        // The ad-space list is requested first, and flatMap chains the request for that space's
        // ads, so the ads call never starts before the list arrives.
        return RetrofitClient.createApi(ApiStore.class)
                .adspaces()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<List<AdspaceBean>>, ObservableSource<List<AdBean>>>() {
                    @Override
                    public ObservableSource<List<AdBean>> apply(BaseResponse<List<AdspaceBean>> listBaseResponse) throws Exception {
                        // Spaces are scanned in response order and the first whose alias equals
                        // tag wins; later spaces with the same alias are ignored. An empty list
                        // skips the loop and falls through to id -1.
                        for (AdspaceBean adspaceBean : listBaseResponse.data) {
                            if (adspaceBean.getAlias().equals(tag)) {
                                // compose(RxHelper.handleResult()) turns the getAds response into
                                // the List<AdBean> that the flatMap must emit.
                                return RetrofitClient.createApi(ApiStore.class)
                                        .getAds(adspaceBean.getId())
                                        .compose(RxHelper.handleResult());
                            }
                        }
                        return RetrofitClient.createApi(ApiStore.class)
                                .getAds(-1)
                                .compose(RxHelper.handleResult());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * position is used as an index into infoBeans, so the list must hold one entry per pager page
     * in page order; a shorter list throws IndexOutOfBoundsException on click.
     */
    public static void setListener(BannerViewPager<BannerData, NetViewHolder> pager, final List<AdBean> infoBeans, Context context) {
        pager.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(int position) {
                setClick(infoBeans.get(position), context);
            }

        });
    }


    /**
     * An empty link returns at once; link_type "1" opens the link in WebActivity with an empty
     * third argument and then posts an ADInside event; other types open nothing.
     */
    public static void setClick(AdBean adBean, Context mContext) {
        String url = adBean.getLink();
        String link_type = adBean.getLink_type();
        if (EmptyUtils.isEmpty(url)) {
            return;
        }
        if ("1".equals(link_type)) {
            //内部跳转
            WebActivity.startToWEBActivity(mContext, url, "");
            EventBus.getDefault().post(new KSEventBusBean.ADInside());
        } else if ("2".equals(link_type)) {
            //商品id
            String[] str_ids = adBean.getLink().split("\\|");
            int len = str_ids.length;
        }
    }


    /**
     * A null or empty list hides both banner and counter and stops; one image hides only the
     * counter; more images show it starting at "1/N". The page listener is registered after
     * initBanner2 has started the banner.
     */
    public static void initBanderCustomer2(Banner banner, final List<String> imgUrls, final TextView tv_indicator) {
        if (EmptyUtils.isEmpty(imgUrls)) {
            banner.setVisibility(View.GONE);
            tv_indicator.setVisibility(View.GONE);
            return;
        }
        if (imgUrls.size() == 1) {
            tv_indicator.setVisibility(View.GONE);
        } else {
            tv_indicator.setVisibility(View.VISIBLE);
            tv_indicator.setText("1/" + imgUrls.size());
        }
        initBanner2(banner, imgUrls);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The modulo keeps the index inside the list even when the reported position runs
                // past its end; with 3 images, position 4 gives index 1 and the text "2/3".
                int index = position % (imgUrls.size());
                tv_indicator.setText((index + 1) + "/" + imgUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * A null list or banner returns before anything changes, so visibility stays as the caller
     * left it.
     */
    public static void initBanner2(Banner mBanner, List<String> images) {
        if (images == null || mBanner == null) {
            return;
        }
        mBanner.setVisibility(View.VISIBLE);
        // Pages advance every 4000 ms; start() is called last so the loader, images, style 1 and
        // autoplay are all set before the banner begins.
        mBanner.setDelayTime(4000);
        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setImages(images);
        mBanner.setBannerStyle(1);
        mBanner.isAutoPlay(true);
        mBanner.start();
    }

    /**
     * @param type 商城广告类型
     */
    private static Observable<List<AdBean>> getBanner(int type) {
        // Overload used by initBaner and initBanerTest. The mall-ad request starts only after the
        // ad-space list arrives and is keyed by type alone, sent as the "type" entry of a query
        // map.
        return RetrofitClient.createApi(ApiStore.class).adspaces()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<List<AdspaceBean>>, ObservableSource<List<AdBean>>>() {
                    @Override
                    public ObservableSource<List<AdBean>> apply(BaseResponse<List<AdspaceBean>> listBaseResponse) throws Exception {
                        Map<String, Object> map = new HashMap<>();
                        map.put("type", type);
                        return RetrofitClient.createApi(ApiStore.class).getMallAds(map).compose(RxHelper.handleResult());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * description 绑定数据
     *
     * @param mRxManage
     * @param mViewPager
     * @param type
     */
    public static void initBaner(RxManager mRxManage, BannerViewPager<BannerData, NetViewHolder> mViewPager, int type) {
        // All pager setup happens inside onSuccess, so the pager is built only once ads arrive; a
        // failed request leaves it unconfigured. The observer is tied to mRxManage.
        getBanner(type).subscribe(new BaseObserver<List<AdBean>>(mRxManage) {
            @Override
            protected void onSuccess(final List<AdBean> data) {
                // Settings: 800 ms page animation, indicator style 4, 4 dp gaps, slider widths 4
                // dp and 10 dp, grey and orange slider colours, horizontal paging and a 3000 ms
                // autoplay interval.
                mViewPager.setAutoPlay(true)
                        .setScrollDuration(800)
                        .setIndicatorStyle(4)
                        .setIndicatorSliderGap(DensityUtil.dp2px(4))
                        .setIndicatorSliderWidth(DensityUtil.dp2px(4), DensityUtil.dp2px(10))
                        .setIndicatorSliderColor(Color.parseColor("#333333"), Color.parseColor("#FF761A"))
                        .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                        .setInterval(3000)
                        .setAdapter(new BannerAdapter())
                        .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                            @Override
                            public void onPageClick(int position) {
                                // data is the list captured by onSuccess; only an ad whose
                                // url_type is "0" and url is "secKill" opens SecGoodsListActivity
                                // from the pager's context, and every other click does nothing.
                                AdBean adBean = data.get(position);
                                if (!StringUtils.isEmpty(adBean.getUrl_type()) && !StringUtils.isEmpty(adBean.getUrl())) {
                                    if (adBean.getUrl_type().equals("0") && adBean.getUrl().equals("secKill")) {
                                        SecGoodsListActivity.start(mViewPager.getContext());
                                    }
                                }
                            }
                        }).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }
                }).create();

                // refreshData runs after create() has applied the settings above. One BannerData
                // per AdBean, in order, keeps page positions aligned with data for the click
                // handler; an empty response gives an empty banner.
                List<BannerData> mList = new ArrayList<>();
                for (AdBean infoBean :
                        data) {
                    mList.add(new BannerData(infoBean.getImage()));
                }
                mViewPager.refreshData(mList);
            }
        });
    }


    /**
     * description 绑定数据
     *
     * @param mRxManage
     * @param mViewPager
     * @param type
     */
    public static void initBanerTest(RxManager mRxManage, BannerViewPager<BannerData, NetViewHolder> mViewPager, int type) {
        // Same fetch and binding as initBaner; only the pager settings differ.
        getBanner(type).subscribe(new BaseObserver<List<AdBean>>(mRxManage) {
            @Override
            protected void onSuccess(final List<AdBean> data) {
                // Autoplay is off and the indicator is hidden; page style 8, a margin of 15 and a
                // reveal width of 10 are passed as raw values without dp conversion, while the
                // indicator settings match initBaner.
                mViewPager.setAutoPlay(false)
                        .setScrollDuration(800)
                        .setIndicatorVisibility(View.GONE)
                        .setPageStyle(8)
                        .setIndicatorStyle(4)
                        .setPageMargin(15)
                        .setRevealWidth(10)
                        .setIndicatorSliderGap(DensityUtil.dp2px(4))
                        .setIndicatorSliderWidth(DensityUtil.dp2px(4), DensityUtil.dp2px(10))
                        .setIndicatorSliderColor(Color.parseColor("#333333"), Color.parseColor("#FF761A"))
                        .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                        .setInterval(3000)
                        .setAdapter(new BannerAdapter())
                        .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                            @Override
                            public void onPageClick(int position) {
                                // Same click rule as initBaner: only url_type "0" with url
                                // "secKill" navigates.
                                AdBean adBean = data.get(position);
                                if (!StringUtils.isEmpty(adBean.getUrl_type()) && !StringUtils.isEmpty(adBean.getUrl())) {
                                    if (adBean.getUrl_type().equals("0") && adBean.getUrl().equals("secKill")) {
                                        SecGoodsListActivity.start(mViewPager.getContext());
                                    }
                                }
                            }
                        }).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }
                }).create();

                List<BannerData> mList = new ArrayList<>();
                for (AdBean infoBean :
                        data) {
                    mList.add(new BannerData(infoBean.getImage()));
                }
                mViewPager.refreshData(mList);
            }

        });
    }
}
