/*
 * Hosts a three-page vertical video feed in a ViewPager, plus a side sliding menu, a task-progress
 * badge and a small pop-out menu of two icons around an add button. initUi builds the pages and
 * the pager listener, which keeps only the selected page's fragment playing. initData then loads
 * the cached user, wires the sliding menu and requests task counts. Events from the event bus and
 * the sliding menu's open and close callbacks pause, resume, refresh or reload the same three
 * fragments and the userBean field. The hosting screen can also drive playback from outside
 * through start, stop, refresh and closeMenu.
 */
package com.cy8.android.myapplication.home;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.config.DefalutSp;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.ActivityHandler;
import com.base.core.ui.BaseCore;
import com.base.core.ui.BaseFragment;
import com.base.core.ui.CommonPagerAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.TaskCountBean;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.comon.widget.AttachView;
import com.cy8.android.myapplication.home.lib.SlidingMenu;
import com.cy8.android.myapplication.home.recomment.VideoFragment;
import com.cy8.android.myapplication.home.search.MainSearchActivity;
import com.cy8.android.myapplication.login.LoginWithRegisterActivity;
import com.cy8.android.myapplication.mall.MallActivity;
import com.cy8.android.myapplication.mall.adress.AddressManageActivity;
import com.cy8.android.myapplication.mall.productMall.MyProductActivity;
import com.cy8.android.myapplication.mall.view.RoundProgressBar;
import com.cy8.android.myapplication.person.AboutHtActivity;
import com.cy8.android.myapplication.person.AccountsActivity;
import com.cy8.android.myapplication.person.FeedBackActivity;
import com.cy8.android.myapplication.person.RealNameActivity;
import com.cy8.android.myapplication.person.RuleActivity;
import com.cy8.android.myapplication.person.invite.InviteActivity;
import com.cy8.android.myapplication.person.task.TaskListActivity;
import com.example.common.indicator.TabUtils;
import com.example.common.utils.DensityUtil;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.LogUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.qiniu.shortvideo.app.activity.ConfigActivity;
import com.qiniu.shortvideo.app.activity.VideoRecordActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.vp_home)
    ViewPager vpHome;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.view_mengban)
    View view_mengban;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.view_statu)
    View view_statu;
    @BindView(R.id.img_zhibo)
    ImageView imgZhibo;
    @BindView(R.id.img_fabu)
    ImageView imgFabu;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.bar_task)
    RoundProgressBar taskBar;
    @BindView(R.id.tv_task_count)
    TextView tv_task_count;
    @BindView(R.id.view_task)
    LinearLayout view_task;
    @BindView(R.id.view_attach)
    AttachView attachView;
    @BindView(R.id.img_tobar_more)
    ImageView imgTobarMore;

    /**
     * Side menu found in the root view by initSlideMenu; it stays null until initData has run.
     */
    public SlidingMenu slidingMenuLayout;

    /**
     * Page fragments in tab order: index 0 is follow, 1 is tuijian, 2 is pickVideoFragment, and
     * the pager and position checks below rely on this order.
     */
    List<Fragment> fragments = new ArrayList<>();

    List<String> tabs = Arrays.asList("关注", "推荐", "精选");
    CommonPagerAdapter pagerAdapter;
    FollowVideoFragment follow;
    VideoFragment tuijian;
    HandPickVideoFragment pickVideoFragment;

    /**
     * The two icons that swichMenu moves and fades together; they are added in initUi, so
     * animating before then moves nothing.
     */
    List<ImageView> menus = new ArrayList<>();
    /**
     * Whether the pop-out icons around imgAdd are currently shown; this is separate from the
     * sliding menu's own open state.
     */
    boolean isOpen = false;
    /**
     * User snapshot read by the real-name row; it is loaded from the local cache in initData and
     * replaced by fresh data in onVisible.
     */
    private UserBean userBean;

    @Override
    public void initUi() {
        menus.add(imgZhibo);
        menus.add(imgFabu);
        // Usable height is the screen height minus 50dp, and it is only written to the log.
        int realheight = DeviceUtils.getScreenHeight(BaseCore.app) - DensityUtil.dp2px(50);
        Log.d("ScreenWidth", DeviceUtils.getScreenWidth(BaseCore.app) + "====" + realheight);
        TabUtils.getTab(mActivity, indicator, tabs, vpHome, R.color.color_FFFFFF, R.color.color_FFFFFF);
        follow = new FollowVideoFragment();
        tuijian = new VideoFragment();
        pickVideoFragment = new HandPickVideoFragment();
        fragments.add(follow);
        fragments.add(tuijian);
        fragments.add(pickVideoFragment);
        // The adapter uses the child fragment manager because the pages are nested inside this
        // fragment.
        pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragments);
        vpHome.setAdapter(pagerAdapter);
        vpHome.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // On each page change the chosen page restarts its video at its own saved mCurPos and
            // resumes, and the other pages are paused so only one video plays.
            @Override
            public void onPageSelected(int position) {
                LogUtils.i("position:" + position);
                if (position == 0) {
                    follow.startPlay(follow.mCurPos);
                    follow.onResume();
                    tuijian.onPause();
                    pickVideoFragment.onPause();
                } else if(position==1){
                    follow.onPause();
                    pickVideoFragment.onPause();
                    // isPublish is cleared before playback restarts whenever the middle page is
                    // chosen by swiping.
                    tuijian.isPublish = false;
                    tuijian.startPlay(tuijian.mCurPos);
                    tuijian.onResume();
                }else{
                    pickVideoFragment.startPlay(pickVideoFragment.mCurPos);
                    pickVideoFragment.onResume();
                    follow.onPause();
                    tuijian.onPause();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The feed opens on the middle page without a scroll animation.
        vpHome.setCurrentItem(1, false);

        // 稍后开始播放推荐页的第一个视频
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tuijian.startPlay(0);
            }
        }, 100);


    }

    /**
     * userBean must be loaded before initSlideMenu, because the real-name row's click handler
     * reads this field.
     */
    @Override
    public void initData() {
        userBean = KsstoreSp.getUserBean();
        initSlideMenu();
        taskCount();
    }

    /**
     * 任务统计
     */
    private void taskCount() {
        // The task counts are fetched through the shared Retrofit client, and the subscription is
        // tracked by rxManager.
        RetrofitClient.createApi(ApiStore.class).taskCount()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<TaskCountBean>(rxManager) {
                    @Override
                    protected void onSuccess(TaskCountBean bean) {
                        // A total of 0 still gives the bar a maximum of 1, so the bar never has a
                        // zero maximum. For example, total 0 and complete 0 give max 1, progress 0
                        // and the text "0/0", while total 5 and complete 2 give max 5, progress 2
                        // and "2/5".
                        if (bean.total == 0) {
                            taskBar.setMax(1);
                        } else {
                            taskBar.setMax(bean.total);
                        }
                        taskBar.setProgress(bean.complete);
                        tv_task_count.setText(bean.complete + "/" + bean.total);
                    }
                });
    }

    /**
     * Animates the pop-out icons. isOpen is the state before the toggle: when it is true the
     * circle radius shrinks from 50dp to 0 and the icons fade out, otherwise the radius grows from
     * 0 to 50dp and they fade in. All three animations run for 300 ms in parallel.
     */
    public void swichMenu(boolean isOpen) {
        int dp2px = DensityUtil.dp2px(50);
        int start = isOpen ? dp2px : 0;
        int end = isOpen ? 0 : dp2px;
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(imgZhibo, "alpha", 0.0f, 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(imgFabu, "alpha", 0.0f, 1f);
        // The fade-in animators are built first and then replaced when closing, so the alpha
        // always runs in the same direction as the radius.
        if (isOpen) {
            animator1 = ObjectAnimator.ofFloat(imgZhibo, "alpha", 1f, 0.0f);
            animator2 = ObjectAnimator.ofFloat(imgFabu, "alpha", 1f, 0.0f);
        }
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int animatedValue = (int) valueAnimator.getAnimatedValue();
                for (ImageView i : menus) {
                    // The icons must sit in a ConstraintLayout with circular constraints, because
                    // circleRadius is what places them around their anchor.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) i.getLayoutParams();
                    layoutParams.circleRadius = animatedValue;
                    i.setLayoutParams(layoutParams);
                }
                // The add icon changes on the frame whose value is 50dp. That is the last frame
                // when opening and the first frame when closing, so the icon shows the close image
                // while open and the more image once closing begins.
                if (dp2px == animatedValue) {
                    imgAdd.setImageResource(isOpen ? R.drawable.home_icon_add_more : R.drawable.home_icon_add_close);
                }
            }
        });
        animator.setDuration(300);
        animator.start();
        animator1.setDuration(300);
        animator2.setDuration(300);
        animator1.start();
        animator2.start();
    }

    @Override
    public void initListener() {
        view_task.setOnClickListener(view -> {
            TaskListActivity.start(mActivity);
        });
        //搜索
        imgSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!DefalutSp.getIsLogin()) {
                    startActivity(new Intent(mActivity, LoginWithRegisterActivity.class));
                } else {
                    startActivity(new Intent(mActivity, MainSearchActivity.class));
                }
            }
        });
        // The current state is passed before it is flipped, so swichMenu receives the state the
        // click is leaving.
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swichMenu(isOpen);
                isOpen = !isOpen;

            }
        });

        imgFabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxPermissions rxPermission = new RxPermissions(getActivity());
                // RxPermissions emits a single result that is true only when all three permissions
                // are granted; if any is refused, nothing happens.
                rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean grant) throws Exception {
                        if (grant) {
                            Intent intent = new Intent(mActivity, VideoRecordActivity.class);
                            // The recorder is given the preset positions from ConfigActivity for
                            // preview, encoding and audio settings.
                            intent.putExtra("PreviewSizeRatio", ConfigActivity.PREVIEW_SIZE_RATIO_POS);
                            intent.putExtra("PreviewSizeLevel", ConfigActivity.PREVIEW_SIZE_LEVEL_POS);

                            intent.putExtra("EncodingMode", ConfigActivity.ENCODING_MODE_LEVEL_POS);
                            intent.putExtra("EncodingSizeLevel", ConfigActivity.ENCODING_SIZE_LEVEL_POS);
                            intent.putExtra("EncodingBitrateLevel", ConfigActivity.ENCODING_BITRATE_LEVEL_POS);

                            intent.putExtra("AudioChannelNum", ConfigActivity.AUDIO_CHANNEL_NUM_POS);

                            startActivity(intent);
                        }
                    }
                });


            }
        });

        imgZhibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showError("此功能即将上线，敬请期待");
            }
        });
    }

    public int getCurrentItem() {
        return vpHome.getCurrentItem();
    }

    /**
     * Pauses all three pages whatever the current tab is, and expects initUi to have created them.
     */
    public void stop() {
        follow.onPause();
        tuijian.onPause();
        pickVideoFragment.onPause();
    }

    /**
     * Resumes only the page currently shown. The null check lets this run safely before initUi has
     * created the fragments, for example when the sliding menu closes early.
     */
    public void start() {
        if (follow == null) {
            return;
        }
        if (getCurrentItem() == 0) {
            follow.onResume();
        } else if (getCurrentItem() == 1) {
            tuijian.onResume();
        } else
            pickVideoFragment.onResume();
    }

    @Override
    public int getContentLayout() {
        return R.layout.home_slide_menu;
    }

    private void initSlideMenu() {

        // The sliding menu lives in the home_slide_menu layout that getContentLayout returns, so
        // it is looked up in rootView instead of being bound with BindView.
        slidingMenuLayout = this.rootView.findViewById(R.id.slidingmenulayout);
        // 设置主页部分显示的偏移量，也就是离屏幕右边的距离。
        slidingMenuLayout.setBehindOffset(DensityUtil.dp2px(120));
        // 为SlidingMenu设置要显示的菜单界面
        slidingMenuLayout.setMenu(R.layout.layout_slide_menu);
        // 打开关闭slidingmenulayout的点击事件
        imgTobarMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The menu's state is read after toggle, so the overlay matches whether the menu
                // ended up open or closed.
                slidingMenuLayout.toggle(true);
                if (slidingMenuLayout.isMenuShowing()) {
                    view_mengban.setVisibility(View.VISIBLE);
                } else {
                    view_mengban.setVisibility(View.GONE);
                }
            }
        });

        RelativeLayout rl_shimin = slidingMenuLayout.getMenu().findViewById(R.id.rl_shimin);
        RelativeLayout rl_inviate = slidingMenuLayout.getMenu().findViewById(R.id.rl_inviate);
        RelativeLayout rl_zhanghao = slidingMenuLayout.getMenu().findViewById(R.id.rl_zhanghao);
        RelativeLayout rl_fankui = slidingMenuLayout.getMenu().findViewById(R.id.rl_fankui);
        RelativeLayout rl_xieyi = slidingMenuLayout.getMenu().findViewById(R.id.rl_xieyi);
        RelativeLayout rl_guanyu = slidingMenuLayout.getMenu().findViewById(R.id.rl_guanyu);
        RelativeLayout rl_kefu = slidingMenuLayout.getMenu().findViewById(R.id.rl_kefu);
        RelativeLayout rl_address = slidingMenuLayout.getMenu().findViewById(R.id.rl_address);
        TextView tv_log_out = slidingMenuLayout.getMenu().findViewById(R.id.tv_log_out);
        RelativeLayout rl_task = slidingMenuLayout.getMenu().findViewById(R.id.rl_task);
        RelativeLayout rl_order = slidingMenuLayout.getMenu().findViewById(R.id.rl_order);
        RelativeLayout rl_mall = slidingMenuLayout.getMenu().findViewById(R.id.rl_mall);
        View view_line_mall = slidingMenuLayout.getMenu().findViewById(R.id.view_line_mall);
        // The mall row and its divider are hidden when the stored config reports that no version
        // exists.
        if (!KsstoreSp.getConfig().isVersion_exist()) {
            rl_mall.setVisibility(View.GONE);
            view_line_mall.setVisibility(View.GONE);
        }
        rl_mall.setOnClickListener(view -> {
            MallActivity.start(mActivity);
        });
        //我的订单
        rl_order.setOnClickListener(view -> {
            MyProductActivity.start(mActivity, 0);
        });

        //收货地址
        rl_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddressManageActivity.toAdressManageActivity(mActivity, false, null);
            }
        });

        //实名认证
        rl_shimin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A cer_status of 1 counts as real-name verified. This row reads the userBean
                // field, while the invite and task rows read the cached user straight from
                // KsstoreSp.
                if (userBean.getCer_status() == 1) {
                    showMessage("已实名认证");
                    return;
                }
                mActivity.startNewActivity(RealNameActivity.class);

            }
        });

        rl_inviate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unverified users are told to verify and are sent to RealNameActivity instead of
                // the invite screen; the task row below uses the same rule.
                if (KsstoreSp.getUserBean().getCer_status() != 1) {
                    showMessage("请实名认证");
                    mActivity.startNewActivity(RealNameActivity.class);
                    return;
                }

                InviteActivity.start(mActivity);

            }
        });
        rl_zhanghao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.startNewActivity(AccountsActivity.class);
            }
        });

        rl_fankui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //意见反馈
                mActivity.startNewActivity(FeedBackActivity.class);

            }
        });

        rl_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RuleActivity.toRuleActivity(mActivity, "用户");

            }
        });
        rl_guanyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.startNewActivity(AboutHtActivity.class);

            }
        });
        rl_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonContrl.toKefu(mActivity);
            }
        });
        tv_log_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginOut(mActivity);
            }
        });
        //任务列表
        rl_task.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (KsstoreSp.getUserBean().getCer_status() != 1) {
                    showMessage("请实名认证");
                    mActivity.startNewActivity(RealNameActivity.class);
                    return;
                }
                mActivity.startNewActivity(TaskListActivity.class);
            }
        });

        // 菜单界面监听事件
        // 打开的时候回调
        slidingMenuLayout.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {

            @Override
            public void onOpened() {
                view_mengban.setVisibility(View.VISIBLE);
                // Opening the menu pauses this fragment, and its onPause override pauses all three
                // pages, so no video plays behind the menu.
                HomeFragment.this.onPause();
            }
        });

        //关闭的时候回调
        slidingMenuLayout.setOnCloseListener(new SlidingMenu.OnCloseListener() {

            @Override
            public void onClose() {
                view_mengban.setVisibility(View.GONE);
                // Closing the menu resumes only the page the pager is showing.
                start();
            }
        });

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        CommonContrl.getUserInfo(rxManager, new CommonContrl.UserInfoListener() {
            @Override
            public void getUserInfo(UserBean bean) {
                userBean = bean;
            }
        });


    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        // After a video is published the pager jumps to the first page without animation; because
        // this is a plain if, the checks below still run for the same event.
        if (event instanceof KSEventBusBean.PublishVideo) {
            vpHome.setCurrentItem(0, false);
        }
        if (event instanceof KSEventBusBean.RefreshTask) {
            taskCount();

        }
        // These four event types all lead to the same user-info reload through onVisible.
        if (event instanceof KSEventBusBean.RefreshUserInfo) {
            // 刷新用户信息
            onVisible();
        }else if (event instanceof KSEventBusBean.RefreshMessage){
            onVisible();
        }else if (event instanceof KSEventBusBean.RefreshPaymentActivity) {
            onVisible();
        }
        else if (event instanceof KSEventBusBean.LoginSuccess) {
            onVisible();

        }
    }


    /**
     * Beyond the normal lifecycle call, every page's player is paused, and the sliding menu's open
     * callback relies on this.
     */
    @Override
    public void onPause() {
        super.onPause();
        follow.onPause();
        tuijian.onPause();
        pickVideoFragment.onPause();
    }
    /**
     * Starts a pull-to-refresh animation on the current page's refreshLayout, with index 2 or
     * higher going to the third page.
     */
    public void refresh(){
        if (getCurrentItem() == 0) {
            follow.refreshLayout.autoRefresh();
        } else if (getCurrentItem() == 1) {
            tuijian.refreshLayout.autoRefresh();
        } else
            pickVideoFragment.refreshLayout.autoRefresh();
    }

    /**
     * Closes the pop-out icons only when they are open, then clears isOpen so a later click on
     * imgAdd opens them again.
     */
    public void closeMenu() {
        if (isOpen) {
            swichMenu(isOpen);
            isOpen = !isOpen;
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar() // 透明状态栏
                .keyboardEnable(true)  // 解决软键盘与底部输入框冲突问题
                .init();
    }

    /**
     * 退出登录
     */
    public static void loginOut(Context mContext) {
        // The login flag, token and cached user are cleared before the activities are finished, so
        // the login screen starts with no session left.
        DefalutSp.putIsLogin(false);
        DefalutSp.putToken("");
        KsstoreSp.saveUserBean(null);
        // 退出登录
        ActivityHandler.getInstance().finishAllActivity();
        // 返回登录
        mContext.startActivity(new Intent(mContext, LoginWithRegisterActivity.class));
    }
}
