/*
 * Main screen that switches between four fragments from a bottom bar of four text tabs plus a
 * centre add button. initUi builds the tab list and fragments, initData handles incoming store or
 * goods ids, and initListener wires the tabs. Every tab change goes through setTabUI, which
 * restyles the tabs, starts or stops the home fragment, swaps fragments with hide/show
 * transactions and updates the status bar. The stored config's version flag changes the second
 * tab's label, its fragment and what tapping it does. initData also refreshes the IM user
 * signature, saves it in the stored user and logs in to IM.
 */
package com.cy8.android.myapplication;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.home.HomeFragment;
import com.cy8.android.myapplication.live.LiveActivity;
import com.cy8.android.myapplication.live.LiveFragment;
import com.cy8.android.myapplication.live.LiveTipDialog;
import com.cy8.android.myapplication.live.data.ImUserSigBean;
import com.cy8.android.myapplication.live.data.LiveRoomCheckBean;
import com.cy8.android.myapplication.live.tools.IMTools;
import com.cy8.android.myapplication.mall.MallFragment;
import com.cy8.android.myapplication.mall.settlement.WindowGoodsDetailActivity;
import com.cy8.android.myapplication.mall.settlement.WindowStoreActivity;
import com.cy8.android.myapplication.message.MessageHomeFragment;
import com.cy8.android.myapplication.person.PersonFragment;
import com.example.common.apkupdate.ApkUpdateUtils;
import com.example.common.utils.ScreenUtils;
import com.example.common.utils.StringUtils;
import com.example.common.utils.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Host screen with four bottom tabs; each tab's TextView id is also the key of its fragment in
 * fragments.
 */
public class MainActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy only by the same instance, so a newer instance is
     * not wiped by an older one's destruction; it is null before creation and after destruction.
     */
    public static MainActivity currentMain;
    private SparseArray<Fragment> fragments = new SparseArray<>();
// 底部导航按钮

    @BindView(R.id.tv_my)
    TextView tvMy;
    @BindView(R.id.tv_live)
    TextView tv_live;
    @BindView(R.id.tv_mall)
    TextView tv_mall;

    @BindView(R.id.fl_add)
    FrameLayout fl_add;

    /**
     * Id of the TextView whose fragment is showing; it starts as R.id.tv_home in initFragment and
     * is the key hidden on the next switch.
     */
    private int lastNavId;


    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.main_container)
    FrameLayout main_container;

    private PersonFragment personFragment;
    HomeFragment homefragment;

    @BindView(R.id.tv_home)
    TextView tv_home;

    /**
     * Order is home, live, messages, me; index i here matches tab.get(i) and case i in setTabUI.
     */
    List<TextView> tabs = new ArrayList<>();
    //底部文字
    List<String> tab = Arrays.asList("首页", "直播", "消息", "我的");

    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentMain = MainActivity.this;
    }

    @Override
    protected void onDestroy() {
        if (currentMain == this) {
            currentMain = null;
        }
        super.onDestroy();
    }


    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        // When the version flag is off, both the visible label and the label list change, since
        // setTabUI rewrites every tab's text from tab on each switch.
        if (!KsstoreSp.getConfig().isVersion_exist()) {
            tv_live.setText("精选");
            tab = Arrays.asList("首页", "精选", "消息", "我的");
        }
        tabs.add(tv_home);
        tabs.add(tv_live);
        tabs.add(tv_mall);
        tabs.add(tvMy);
        homefragment = new HomeFragment();
        personFragment = PersonFragment.getInstance(true, -1, true);
        // Swipe-back is turned off so a swipe cannot close the host screen.
        this.getSwipeBackLayout().setEnableGesture(false);
        // Home starts styled as selected, matching the fragment initFragment shows first.
        tabs.get(0).setTextColor(getResources().getColor(R.color.price_color));
        tabs.get(0).setTextSize(16);
        tabs.get(0).getPaint().setFakeBoldText(true);
        initFragment();
        llBottom.setBackgroundColor(getResources().getColor(R.color.black_18));
        fl_content.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
    }

    private void initFragment() {
        // All four fragments are created up front and reused; switching only hides and shows them,
        // so each instance stays alive between tabs.
        fragments.put(R.id.tv_home, homefragment);
        if (!KsstoreSp.getConfig().isVersion_exist()) {
            fragments.put(R.id.tv_live, new MallFragment());
        } else {
            fragments.put(R.id.tv_live, new LiveFragment());
        }
        fragments.put(R.id.tv_mall, new MessageHomeFragment());
        fragments.put(R.id.tv_my, personFragment);
        lastNavId = R.id.tv_home; // 默认显示"首页"导航界面
        Fragment fragment = fragments.get(R.id.tv_home);
        // Only the first fragment goes in through replace; the others are added on first use in
        // changeFragment.
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, fragment).show(fragment).commit();
        }

    }

    private void changeFragment(int navId) {
        // Tapping the already selected tab makes no transaction.
        if (lastNavId != navId) {
            changeFragment(lastNavId, navId);
            lastNavId = navId;
        }
    }

    /**
     * Hides the old fragment, adds the new one to main_container the first time it is shown, then
     * shows it; commitAllowingStateLoss avoids an exception when this runs after the activity's
     * state is saved, at the cost of that change not being restored.
     */
    private void changeFragment(int oldNavId, int newNavId) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 隐藏之前的界面
        transaction.hide(fragments.get(oldNavId));
        // 如果当前选中的界面没有add, 则add
        if (!fragments.get(newNavId).isAdded()) {
            transaction.add(R.id.main_container, fragments.get(newNavId));
        }
        transaction.show(fragments.get(newNavId)).commitAllowingStateLoss();
    }


    private String goodsId, storeId;

    @Override
    public void initData() {
        TransparentBar(base_title);
        CommonContrl.getUserInfo(rxManager, null);
        if (!KsstoreSp.getConfig().isVersion_exist()) {
            // 检查更新
            ApkUpdateUtils.appUpdate(mActivity, false);
        }
        // Both integer strings, for example storeId "12" and goodsId "34", open goods 34 of store
        // 12; a valid storeId alone opens store 12; a goodsId without a valid storeId, or any
        // value StringUtils.isInteger rejects, opens nothing.
        goodsId = getIntent().getStringExtra("goodsId");
        storeId = getIntent().getStringExtra("storeId");

        if (!StringUtils.isEmpty(storeId) && StringUtils.isInteger(storeId)) {
            if (!StringUtils.isEmpty(goodsId) && StringUtils.isInteger(goodsId)) {
                WindowGoodsDetailActivity.start(mActivity, Integer.valueOf(goodsId), Integer.valueOf(storeId));
            } else {
                WindowStoreActivity.start(mActivity, Integer.valueOf(storeId));
            }
        }

        refreshImUserSig();
    }

    @Override
    public void initListener() {
        tv_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("111", "tvShouye 1");
                // mHits holds the last two tap times, shifted left with the newest last. With taps
                // at 1000 ms and 1300 ms, mHits is [1000, 1300] and 1000 > 1300 - 500, so a second
                // quick tap on the selected home tab refreshes it; a gap of 500 ms or more, or a
                // tap from another tab, switches to home instead.
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                if (currentIndex == 0 && mHits[0] > (SystemClock.uptimeMillis() - 500)) {
                    homefragment.refresh();
                } else {
                    setTabUI(0);
                }
                // Home uses the dark bar and no bottom margin, while the other tabs set a white
                // bar and a 50 dp bottom margin on the container.
                llBottom.setBackgroundColor(getResources().getColor(R.color.black_18));
                ViewUtils.setMargin(main_container, 0, 0, 0, 0);

            }
        });
        tv_live.setOnClickListener(view -> {
            // Here the flag works the other way round from initUi: when on, the tab only shows a
            // message; when off, it opens the tab holding the mall fragment.
            if (KsstoreSp.getConfig().isVersion_exist()) {
                showMessage("暂未开放，敬请期待");
            } else {
                setTabUI(1);
                llBottom.setBackgroundColor(getResources().getColor(R.color.white));
                ViewUtils.setMargin(main_container, 0, 0, 0, (int) ScreenUtils.dp2Px(mActivity, 50));
            }

        });
        tv_mall.setOnClickListener(view -> {
            setTabUI(2);
            llBottom.setBackgroundColor(getResources().getColor(R.color.white));
            ViewUtils.setMargin(main_container, 0, 0, 0, (int) ScreenUtils.dp2Px(mActivity, 50));
        });
        tvMy.setOnClickListener(view -> {
            setTabUI(3);
            llBottom.setBackgroundColor(getResources().getColor(R.color.white));
            ViewUtils.setMargin(main_container, 0, 0, 0, (int) ScreenUtils.dp2Px(mActivity, 50));
        });

        fl_add.setOnClickListener(view -> {
            // The dialog gets this activity as its context, which it needs for its permission
            // request.
            FabuDialog fabuDialog = new FabuDialog(mActivity);
            fabuDialog.show();
        });

    }

    // 双击首页时刷新
    long[] mHits = new long[2];

    /**
     * Index of the selected tab, written at the end of setTabUI; the home tab's double-tap check
     * reads it before any switch.
     */
    private int currentIndex = 0;

    /**
     * Public so other code can switch tabs; an index outside 0 to 3 leaves every tab unselected
     * and switches no fragment, yet still records currentIndex.
     */
    public void setTabUI(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            if (index == i) {
                tabs.get(i).setTextColor(getResources().getColor(R.color.price_color));
                tabs.get(i).setTextSize(16);
                tabs.get(i).getPaint().setFakeBoldText(true);
            } else {
                tabs.get(i).setTextColor(getResources().getColor(R.color.color_666666));
                tabs.get(i).setTextSize(14);
                tabs.get(i).getPaint().setFakeBoldText(false);
            }
            tabs.get(i).setText(tab.get(i));
        }

            // Home is started at once when selected; otherwise it is stopped 100 ms later through
            // a Handler, while the fragment switch below runs right away.
            if (index == 0) {
                homefragment.start();
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        homefragment.stop();
                    }
                }, 100);
            }
        switch (index) {
            case 0:
                changeFragment(R.id.tv_home);
                break;
            case 1:
                changeFragment(R.id.tv_live);
                break;
            case 2:
                changeFragment(R.id.tv_mall);
                break;
            case 3:
                changeFragment(R.id.tv_my);
                break;

        }
        // changeBar depends only on the new index, so it can run before currentIndex is updated.
        changeBar(index);
        currentIndex = index;
    }

    public int getCurrent() {
        return currentIndex;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 判断菜单还处于打开状态的时候
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Back first closes the me fragment's open sliding menu and consumes the key; only
            // when the menu is closed or not yet built does normal back handling run.
            if (personFragment.slidingmenulayout != null && personFragment.slidingmenulayout.isMenuShowing()) {
                personFragment.slidingmenulayout.toggle(true);
                return true;
            }


        }
        return super.onKeyDown(keyCode, event);
    }


    private void changeBar(int index) {
        //消息页白色状态栏
        if (index == 2) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(setStatusbarGrey())
                    .statusBarView(fl_bar)
                    .keyboardEnable(false)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .transparentStatusBar()//状态栏透明，不写默认透明色
                    .keyboardEnable(true)
                    .init();

        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()//状态栏透明，不写默认透明色
                .keyboardEnable(true)
                .init();
    }


    @Override
    public void onEvent(EventBusBean eventBusBean) {
        super.onEvent(eventBusBean);
        // A TaskDeal event returns to the home tab with its dark bar and no margin, like tapping
        // home without the double-tap refresh.
        if (eventBusBean instanceof KSEventBusBean.TaskDeal) {
            setTabUI(0);
            llBottom.setBackgroundColor(getResources().getColor(R.color.black_18));
            ViewUtils.setMargin(main_container, 0, 0, 0, 0);
        }
    }


    //获取im_user_sig
    //IMTools.initImConfig() SDK初始化
    //登录
    private void refreshImUserSig() {
        RetrofitClient.createApi(ApiStore.class).refreshImUserSig()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ImUserSigBean>(rxManager, false) {
                    @Override
                    protected void onSuccess(ImUserSigBean bean) {

                        // The new signature and IM user id are saved in the stored UserBean before
                        // IM is set up and logged in with the same values.
                        UserBean userBean = KsstoreSp.getUserBean();
                        userBean.setIm_user_sig(bean.im_user_sig);
                        userBean.setIm_user_id(bean.im_user_id);

                        KsstoreSp.saveUserBean(userBean);
                        IMTools.initImConfig(mActivity);
                        IMTools.login(bean.im_user_id, bean.im_user_sig, null);
                    }
                });
    }


    private void checkLive() {
        RetrofitClient.createApi(ApiStore.class).checkLive()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<LiveRoomCheckBean>(new RxManager(), false) {
                    @Override
                    protected void onSuccess(LiveRoomCheckBean liveRoomCheckBean) {

                        // Only when restart is set does it show a tip dialog whose action opens
                        // the live screen; otherwise the result is dropped.
                        if (liveRoomCheckBean.restart) {
                            LiveTipDialog tipDialog = new LiveTipDialog(mActivity);
                            tipDialog.setOnClick(() -> {
                                LiveActivity.start(mActivity, liveRoomCheckBean);
                            });
                            tipDialog.show();
                        }
                    }
                });

    }

}
