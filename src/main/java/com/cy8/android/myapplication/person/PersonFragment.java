/*
 * Shows a user profile: the logged-in user's own page or another user's page, chosen by arguments
 * set in getInstance. getContentLayout reads those arguments and picks one of two layouts, so it
 * must run before initUi, which shows or hides the toolbar buttons and builds the slide menu only
 * in slide-menu mode. initData fills a three-page ViewPager and calls onVisible, which fetches the
 * profile into userBean and redraws the header through setData and setUserUI. Follow and unfollow
 * clicks post RefreshUserInfo, and onEvent answers that event and three others by calling
 * onVisible again. loginOut is static and clears the stored session before opening the login
 * screen.
 */
package com.cy8.android.myapplication.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.hubert.guide.core.Controller;
import com.base.core.config.DefalutSp;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.ActivityHandler;
import com.base.core.ui.BaseCallback;
import com.base.core.ui.BaseFragment;
import com.base.core.ui.CommonPagerAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.MessageNotice;
import com.cy8.android.myapplication.bean.MessageNoticeItem;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.home.FansAndFollowActivity;
import com.cy8.android.myapplication.home.lib.SlidingMenu;
import com.cy8.android.myapplication.home.util.UserControl;
import com.cy8.android.myapplication.login.LoginWithRegisterActivity;
import com.cy8.android.myapplication.mall.adress.AddressManageActivity;
import com.cy8.android.myapplication.mall.productMall.MyProductActivity;
import com.cy8.android.myapplication.mall.settlement.WindowStoreActivity;
import com.cy8.android.myapplication.message.ChatTUIActivity;
import com.cy8.android.myapplication.message.DynamicFragment;
import com.cy8.android.myapplication.person.dialog.ShowLevelDialog;
import com.cy8.android.myapplication.person.invite.InviteActivity;
import com.cy8.android.myapplication.person.message.MessageHomeActivity;
import com.cy8.android.myapplication.person.task.TaskListActivity;
import com.example.common.indicator.TabUtils;
import com.example.common.utils.DensityUtil;
import com.example.common.utils.DoubleUtil;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.ResourceMan;
import com.example.common.utils.UIUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.QBadgeView;

public class PersonFragment extends BaseFragment {
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    Controller controller;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.img_tobar_more)
    ImageView imgTobarMore;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_ziliao)
    TextView tvZiliao;
    @BindView(R.id.tv_renzhen)
    TextView tvRenzhen;
    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.tv_fan)
    TextView tvFan;
    @BindView(R.id.ll_fan)
    LinearLayout llFan;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.iv_dlevel)
    ImageView iv_dlevel;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.indicator)
    MagicIndicator indicator;


    @BindView(R.id.vp_my)
    ViewPager vpMy;
    /**
     * Adapter over the fragments list; setViewpager creates it and attaches it to vpMy.
     */
    CommonPagerAdapter pagerAdapter;
    @BindView(R.id.ll_user_top)
    LinearLayout llUserTop;
    @BindView(R.id.tv_shang)
    TextView tvShang;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.fl_message)
    FrameLayout fl_message;
    @BindView(R.id.rl_center)
    LinearLayout rlCenter;
    /**
     * Profile shown in the header. It is assigned only in the two success callbacks in onVisible,
     * so it stays null until a fetch finishes.
     */
    private UserBean userBean;
    @BindView(R.id.tv_uid)
    TextView tv_uid;
    /**
     * Pages for vpMy, appended by setViewpager in the same order as the tabs labels below.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels for the indicator; index 0 matches the DynamicFragment page and indexes 1 and 2
     * the two PersonVideoListFragment pages.
     */
    List<String> tabs = Arrays.asList("动态", "作品","赞过");
    @BindView(R.id.tv_chat)
    TextView tv_chat;
    @BindView(R.id.rl_yi_renzhen)
    RelativeLayout rlYiRenzhen;
    /**
     * Unread-count badge on fl_message. It is created only for the own profile, and onVisible
     * builds a new one on each call.
     */
    private QBadgeView message;
    /**
     * True when the page shows the logged-in user; it switches the header between self and other
     * modes and guards the chat and follow clicks.
     */
    private boolean isOwn;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    /**
     * Id of the profile shown. It comes from the arguments, but for the own profile initData and
     * onVisible replace it with the stored user's id.
     */
    private int userId;

    @BindView(R.id.view_level)
    RelativeLayout view_level;
    @BindView(R.id.view_dlevel)
    RelativeLayout view_dlevel;
    @BindView(R.id.tv_good_num)
    TextView tv_good_num;
    @BindView(R.id.view_window)
    RelativeLayout  view_window;
    @BindView(R.id.tv_window)
    TextView tv_window;
    /**
     * Found by id in initSlideMenu rather than bound, and set only in slide-menu mode, so it is
     * null otherwise.
     */
    public SlidingMenu slidingmenulayout;
    /**
     * Picks the test_slide_menu layout and the menu button when true, and the fragment_my_video
     * layout and the back button when false.
     */
    private boolean isShowSlideMenu;
    @BindView(R.id.view_mengban)
    View view_mengban;


    /**
     * Packs the three flags into the arguments Bundle so that getContentLayout can read them back
     * under the same keys.
     */
    public static PersonFragment getInstance(boolean isOwn,int userId,boolean isShowSlideMenu) {
        PersonFragment fragment = new PersonFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId",userId);
        bundle.putBoolean("isOwn",isOwn);
        bundle.putBoolean("isShowSlideMenu",isShowSlideMenu);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        // When the arguments lack "isOwn", all three fields keep their defaults of false and 0, so
        // the plain fragment_my_video layout is used.
        if(getArguments().containsKey("isOwn")){
            isOwn = getArguments().getBoolean("isOwn");
            userId = getArguments().getInt("userId");
            isShowSlideMenu = getArguments().getBoolean("isShowSlideMenu");
        }
        return isShowSlideMenu?R.layout.test_slide_menu:R.layout.fragment_my_video;
    }

    @Override
    public void initUi() {
        // fl_message is hidden in both modes. The back button shows without the slide menu, the
        // menu button with it.
        if(isShowSlideMenu){
            fl_message.setVisibility(View.GONE);
            imgReturn.setVisibility(View.GONE);
        }else {
            fl_message.setVisibility(View.GONE);
            imgReturn.setVisibility(View.VISIBLE);
            imgReturn.setImageResource(R.drawable.icon_back_white);
            imgTobarMore.setVisibility(View.GONE);
        }
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fraction of the header scrolled away: offset -180 over a range of 200 gives 0.9.
                float alpha = Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange();
                // Fades the title in over the last fifth of the collapse. At 0.9 this gives 1 -
                // 0.1 * 5 = 0.5, at 1.0 it gives 1, and at 0.8 or below the title is hidden.
                float collapseAlpha = alpha > 0.8 ? 1 - (1 - alpha) * 5 : 0;
                if (alpha > 0.8) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setAlpha(collapseAlpha);
                    if (!isShowSlideMenu){
                        imgReturn.setImageResource(R.drawable.icon_back_white);
                    }
                } else {
                    tvTitle.setVisibility(View.GONE);
                    if (!isShowSlideMenu) {
                        imgReturn.setImageResource(R.drawable.icon_back_white);
                    }
                }
            }
        });
        if(isShowSlideMenu){
            initSlideMenu();
        }else {
            // Queued to the view's message queue, so the padding reset runs after the current
            // layout work. The null check covers vpMy being null by the time the task runs.
            vpMy.post(new Runnable() {
                @Override
                public void run() {
                    if(vpMy!=null)vpMy.setPadding(0,0,0,0);
                }
            });
        }

    }

    private void initSlideMenu() {
        // The sliding menu is only looked up in slide-menu mode, so it is fetched by id here
        // instead of through a @BindView field.
        slidingmenulayout = (SlidingMenu) rootView.findViewById(R.id.slidingmenulayout);
        // Leaves 120dp of the content visible beside the open menu; the menu rows below are
        // searched inside the view that setMenu inflated.
        slidingmenulayout.setBehindOffset(DensityUtil.dp2px(120));
        slidingmenulayout.setMenu(R.layout.layout_slide_menu);
        imgTobarMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // toggle(true) flips the menu with animation. The dim overlay view_mengban is then
                // matched to the new state, and the open and close listeners at the end keep it in
                // sync.
                slidingmenulayout.toggle(true);
                if (slidingmenulayout.isMenuShowing()) {
                    view_mengban.setVisibility(View.VISIBLE);
                } else {
                    view_mengban.setVisibility(View.GONE);
                }
            }
        });
        RelativeLayout shiminLayout = (RelativeLayout) slidingmenulayout.getMenu().findViewById(R.id.rl_shimin);
        RelativeLayout inviteLayout = (RelativeLayout) slidingmenulayout.getMenu().findViewById(R.id.rl_inviate);
        RelativeLayout zhanghaoLayout = (RelativeLayout) slidingmenulayout.getMenu().findViewById(R.id.rl_zhanghao);
        RelativeLayout fankuiLayout = (RelativeLayout) slidingmenulayout.getMenu().findViewById(R.id.rl_fankui);
        RelativeLayout xieyiLayout = (RelativeLayout) slidingmenulayout.getMenu().findViewById(R.id.rl_xieyi);
        RelativeLayout guanyuLayout = (RelativeLayout) slidingmenulayout.getMenu().findViewById(R.id.rl_guanyu);
        RelativeLayout kefuLayout = (RelativeLayout) slidingmenulayout.getMenu().findViewById(R.id.rl_kefu);
        RelativeLayout rl_address = (RelativeLayout) slidingmenulayout.getMenu().findViewById(R.id.rl_address);
        TextView logOutView = (TextView) slidingmenulayout.getMenu().findViewById(R.id.tv_log_out);
        RelativeLayout task_layout = (RelativeLayout) slidingmenulayout.getMenu().findViewById(R.id.rl_task);
        RelativeLayout order_layout = (RelativeLayout) slidingmenulayout.getMenu().findViewById(R.id.rl_order);


        // Opens the product list on its first page (index 0).
        order_layout.setOnClickListener(view -> MyProductActivity.start(mActivity,0));

        rl_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes false and null to the address screen; their meaning is defined by
                // AddressManageActivity.
                AddressManageActivity.toAdressManageActivity(mActivity,false,null);
            }
        });
        shiminLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the freshly fetched userBean rather than the stored bean. Status 1 only
                // shows a message; any other value opens the real-name screen.
                if (userBean.getCer_status() == 1) {
                    showMessage("已实名认证");
                } else {
                    mActivity.startNewActivity(RealNameActivity.class);
                }
            }
        });
        inviteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gated on the cached user from KsstoreSp. Any status other than 1 prompts for
                // real-name verification and opens that screen instead of the invite page.
                if (KsstoreSp.getUserBean().getCer_status() != 1) {
                    showMessage("请实名认证");
                    mActivity.startNewActivity(RealNameActivity.class);
                }else {
                    InviteActivity.start(mActivity);
                }
            }
        });
        zhanghaoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.startNewActivity(AccountsActivity.class);
            }
        });
        fankuiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.startNewActivity(FeedBackActivity.class);
            }
        });
        xieyiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RuleActivity.toRuleActivity(mActivity,"用户");
            }
        });
        guanyuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.startNewActivity(AboutHtActivity.class);
            }
        });
        kefuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonContrl.toKefu(mActivity);
            }
        });
        logOutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the static logout, which clears the session and closes all activities.
                loginOut(mActivity);
            }
        });
        task_layout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Same real-name gate as the invite row, here in front of the task list.
                // NoDoubleClickListener guards against repeated taps.
                if (KsstoreSp.getUserBean().getCer_status() != 1) {
                    showMessage("请实名认证");
                    mActivity.startNewActivity(RealNameActivity.class);
                } else {
                    mActivity.startNewActivity(TaskListActivity.class);
                }
            }
        });
        slidingmenulayout.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            @Override
            public void onOpened() {
                view_mengban.setVisibility(View.VISIBLE);
            }
        });
        slidingmenulayout.setOnCloseListener(new SlidingMenu.OnCloseListener() {
            @Override
            public void onClose() {
                view_mengban.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        // When logged out, nothing is set up: no pages, no badge and no profile fetch.
        if(!DefalutSp.getIsLogin()){
            return;
        }

        // For the own profile the badge is attached to fl_message and userId is replaced with the
        // stored user's id, so the pages built next load that user's content.
        if(isOwn){
            message = new QBadgeView(getActivity());
            message.bindTarget(fl_message)
                    .setGravityOffset(0, 0, true);
            message.setBadgeTextSize(8, true);
            userId = KsstoreSp.getUserBean().getId();
        }
        // The pages are created with the final userId, and then the first profile fetch runs
        // through onVisible.
        setViewpager();
        onVisible();
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        // Only the own profile hands off to showGuide on first load.
        if(isOwn) {
            showGuide();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if(isOwn) {
            // Each visit rebuilds the badge and re-reads the stored user id before refreshing the
            // profile through CommonContrl.getUserInfo.
            message = new QBadgeView(getActivity());
            message.bindTarget(fl_message)
                    .setGravityOffset(0, 0, true);
            message.setBadgeTextSize(8, true);
            userId = KsstoreSp.getUserBean().getId();
            CommonContrl.getUserInfo(rxManager, new CommonContrl.UserInfoListener() {
                @Override
                public void getUserInfo(UserBean bean) {
                    userBean = bean;
                    setData();
                }
            });
            showGuide();
        }else {
            // For another user the profile comes from getOtherUserInfo, with userId sent as a
            // string. Both branches end in setData once the response arrives.
            RetrofitClient.createApi(ApiStore.class).getOtherUserInfo(""+userId)
                    .compose(RxHelper.handleResult())
                    .subscribe(new BaseObserver<UserBean>(rxManager) {
                        @Override
                        protected void onSuccess(UserBean bean) {
                            userBean = bean;
                            setData();
                        }
                    });
        }
    }

    @Override
    public void onEvent(EventBusBean bean) {
        super.onEvent(bean);
        // All four event types trigger the same refetch, so the header shows follow, login,
        // message or payment changes without recreating the fragment. Any other event goes only to
        // the base class.
        if (bean instanceof KSEventBusBean.RefreshUserInfo) {
            onVisible();
        } else if (bean instanceof KSEventBusBean.RefreshMessage) {
            onVisible();
        } else if (bean instanceof KSEventBusBean.RefreshPaymentActivity) {
            onVisible();
        } else if (bean instanceof KSEventBusBean.LoginSuccess) {
            onVisible();
        }
    }


    private void setData() {
        setUserUI();
    }



    /**
     * A limit of 3 with three pages keeps every page alive while the user swipes between tabs.
     */
    private void setViewpager() {
        vpMy.setOffscreenPageLimit(3);
        fragments.add(DynamicFragment.getInstance(userId));
        fragments.add(PersonVideoListFragment.getInstance("",userId));
        fragments.add(PersonVideoListFragment.getInstance("like",userId));
        pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragments);
        vpMy.setAdapter(pagerAdapter);
        TabUtils.getDefalutTab(mActivity, indicator, tabs, vpMy,R.color.color_9BA6B6, R.color.price_color, 15,true);
        // Opens on index 1, the middle tab, whose page is the PersonVideoListFragment created with
        // an empty type.
        vpMy.setCurrentItem(1);
    }

    private void setUserUI() {
        // Merchant 0 hides the shop window. Any other value shows it with an own or other label
        // and the count of goods, so uping 12 reads "共12件商品".
        if(userBean.getMerchant() == 0){
            view_window.setVisibility(View.GONE);
        }else {
            view_window.setVisibility(View.VISIBLE);
            if(isOwn){
                tv_window.setText("我的橱窗");
            }else{
                tv_window.setText("他的橱窗");
            }
            tv_good_num.setText("共"+userBean.getUping()+"件商品");
        }
        if(isOwn){
            // INVISIBLE rather than GONE keeps the follow row's space in the layout on the own
            // page.
            rlCenter.setVisibility(View.INVISIBLE);
        }else {
            rlCenter.setVisibility(View.VISIBLE);
            // The button style and text follow the fetched is_follow flag. A follow or unfollow
            // click refetches the profile, which redraws this button.
            if (!userBean.isIs_follow()){
                tvZiliao.setBackground(getResources().getDrawable(R.drawable.btn_select_5));
                tvZiliao.setText("关注");
                tvZiliao.setCompoundDrawables(null,null,null,null);
            }else {
                tvZiliao.setBackground(getResources().getDrawable(R.drawable.btn_enabled_5));
                tvZiliao.setCompoundDrawables(null,null,null,null);
                tvZiliao.setText("取消关注");
            }
        }
        if(userBean==null) return;
        tvTitle.setText(userBean.getName());
        tv_uid.setText("生态ID:"+userBean.getId());
        GlideUtil.loadImage(imgHead, DefalutSp.QnUrl()+userBean.getAvatar(), mActivity, R.drawable.ic_default_img);
        tvFan.setText(""+userBean.getFans_num());
        tvGuanzhu.setText(""+userBean.getFollow_num());
        tvZan.setText(""+userBean.getPraise_num());
        tvShang.setText(""+userBean.getReward_num());
        tvCount.setText(""+userBean.getTeam_num());
        tvName.setText(userBean.getName());
        tvIntroduce.setText(userBean.getSignStr());
        // Starrating 0 hides the level badge. Otherwise the drawable is looked up by name, so a
        // starrating of 3 loads "ic_level_3" from R.drawable.
        if (userBean.getLevelStarrating()==0){
            view_level.setVisibility(View.GONE);
        }else {
            view_level.setVisibility(View.VISIBLE);
            ivLevel.setImageResource(ResourceMan.getResId("ic_level_"+userBean.getLevelStarrating(),R.drawable.class));
        }
        // Same lookup for the second level, so a value of 2 resolves "ic_dlevel_2"; 0 hides it.
        if (userBean.getMlevelStarrating()==0){
            view_dlevel.setVisibility(View.GONE);
        }else {
            view_dlevel.setVisibility(View.VISIBLE);
            iv_dlevel.setImageResource(ResourceMan.getResId("ic_dlevel_"+userBean.getMlevelStarrating(),R.drawable.class));
        }
        // Status 0 shows the verify button and 1 shows the verified badge; any other value leaves
        // both views as they were.
        int isCheck = userBean.getCer_status();
        if (isCheck==0){

            tvRenzhen.setVisibility(View.VISIBLE);
            rlYiRenzhen.setVisibility(View.GONE);
            tvRenzhen.setBackground(getResources().getDrawable(R.drawable.shape_33333333));
            tvRenzhen.setText("实名认证");
        }else if (isCheck==1){
            tvRenzhen.setVisibility(View.GONE);
            rlYiRenzhen.setVisibility(View.VISIBLE);
        }
        // Gender 1 puts the male icon right of the name and 2 the female icon; any other value
        // clears it.
        if (userBean.getGender() == 1) {
            tvName.setCompoundDrawables(null,null, UIUtils.getCompoundDrawables(mActivity,R.drawable.mine_icon_male),null);
        } else if (userBean.getGender() == 2) {
            tvName.setCompoundDrawables(null,null, UIUtils.getCompoundDrawables(mActivity,R.drawable.mine_icon_famale), null);
        } else {
            tvName.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Sends the viewed user's id and then the logged-in user's id under "user_ids", with a
     * progress dialog. Only after the server accepts them does it open a one-to-one chat keyed by
     * the viewed user's IM id.
     */
    private void importIm() {
        int[] userIds = {userBean.getId(),KsstoreSp.getUserBean().getId()};
        Map<String, Object> map = new HashMap<>();
        map.put("user_ids",userIds);
        RetrofitClient.createApi(ApiStore.class).importIm(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity,false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        ChatInfo info = new ChatInfo();
                        info.setChatName(userBean.getName());
                        info.setType(V2TIMConversation.V2TIM_C2C);
                        info.setId(userBean.getIm_user_id());
                        ChatTUIActivity.start(mActivity,info);
                    }
                });
    }

    /**
     * Adds the unread counts of the five notice groups with DoubleUtil.sum, so 2, 1, 0, 3 and 0
     * give 6. The total is truncated to an int for the badge.
     */
    private void getUnread() {
        RetrofitClient.createApi(ApiStore.class).getNotice()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<MessageNotice>(rxManager) {
                    @Override
                    protected void onSuccess(MessageNotice messageNotice) {
                        MessageNoticeItem follow = messageNotice.getFollow();
                        MessageNoticeItem like = messageNotice.getLike();
                        MessageNoticeItem system = messageNotice.getSystem();
                        MessageNoticeItem comment = messageNotice.getComment();
                        MessageNoticeItem reward = messageNotice.getReward();
                        double unread = DoubleUtil.sum(follow.getUnread(),like.getUnread());
                        unread = DoubleUtil.sum(unread,system.getUnread());
                        unread = DoubleUtil.sum(unread,comment.getUnread());
                        unread = DoubleUtil.sum(unread,reward.getUnread());
                        message.setBadgeNumber(new Double(unread).intValue());
                    }
                });
    }

    @Override
    public void initListener() {
        imgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });
        tv_chat.setOnClickListener(view -> {
            // Chat is offered only on other users' pages; on the own page the click does nothing.
            if (isOwn)return;
            importIm();
        });
        // Calls follow or unfollow depending on the current flag. On success it flips the local
        // flag and posts RefreshUserInfo, which onEvent turns into a refetch and redraw.
        tvZiliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isOwn)return;
                if (!userBean.isIs_follow()){
                    UserControl.follow(userBean.getId(), new BaseCallback() {
                        @Override
                        public void response(Object o) {
                            if (o instanceof Integer) return; // UserControl answers 0 on failure
                            userBean.setIs_follow(true);
                            EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
                        }
                    });
                }else {
                    UserControl.unfollow(userBean.getId(), new BaseCallback() {
                        @Override
                        public void response(Object o) {
                            if (o instanceof Integer) return; // UserControl answers 0 on failure
                            userBean.setIs_follow(false);
                            EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
                        }
                    });
                }
            }
        });
        tvRenzhen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the stored user's status, not the fetched userBean; only status 0 opens
                // the real-name screen.
                if (KsstoreSp.getUserBean().getCer_status()==0) {
                    mActivity.startNewActivity(RealNameActivity.class);
                }
            }
        });
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the own avatar opens account settings; taps on another user's avatar do
                // nothing.
                if(isOwn){
                    startActivity(new Intent(getActivity(), AccountsActivity.class));
                }
            }
        });
        llFan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lists the fans of the profile shown, using the id from the fetched userBean; the
                // follow row below does the same with "follow".
                FansAndFollowActivity.toFansAndFollowActivity(mActivity,"fans",userBean.getId());
            }
        });
        llFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FansAndFollowActivity.toFansAndFollowActivity(mActivity,"follow",userBean.getId());
            }
        });
        fl_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.startNewActivity(MessageHomeActivity.class);
            }
        });
        // Uses the userId field, which for the own page is the stored user's id set in initData.
        view_window.setOnClickListener(view -> WindowStoreActivity.start(mActivity,userId));
        view_level.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Mode 0 is used for the own page and mode 1 for others. The own page adds the
                // "称号" suffix to the level name, and the large image is named like
                // "ic_level_big_3".
                if (isOwn){
                    ShowLevelDialog dialog = new ShowLevelDialog(mActivity,0);
                    dialog.show();
                    dialog.setImg(ResourceMan.getResId("ic_level_big_"+userBean.getLevelStarrating(),R.drawable.class));
                    dialog.setLevelTex(userBean.getLevelName()+"称号");
                }else{
                    ShowLevelDialog dialog = new ShowLevelDialog(mActivity,1);
                    dialog.show();
                    dialog.setImg(ResourceMan.getResId("ic_level_big_"+userBean.getLevelStarrating(),R.drawable.class));
                    dialog.setLevelTex(userBean.getLevelName());
                }
            }
        });
        view_dlevel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same dialog for the second level, built from the Mlevel fields and
                // "ic_dlevel_big_" names.
                if (isOwn){
                    ShowLevelDialog dialog = new ShowLevelDialog(mActivity,0);
                    dialog.show();
                    dialog.setImg(ResourceMan.getResId("ic_dlevel_big_"+userBean.getMlevelStarrating(),R.drawable.class));
                    dialog.setLevelTex(userBean.getMlevelName()+"称号");
                }else {
                    ShowLevelDialog dialog = new ShowLevelDialog(mActivity,1);
                    dialog.show();
                    dialog.setImg(ResourceMan.getResId("ic_dlevel_big_"+userBean.getMlevelStarrating(),R.drawable.class));
                    dialog.setLevelTex(userBean.getMlevelName());
                }
            }
        });
    }

    /**
     * Resolves a drawable id by name in the app's package; Resources.getIdentifier returns 0 when
     * no drawable has that name.
     */
    private int getResourceId(String name) {
        return mActivity.getResources().getIdentifier(name, "drawable", mActivity.getPackageName());
    }

    @Override
    public boolean needLazyload() {
        // Returning true opts this fragment into the base class's lazy loading.
        return true;
    }

    private void showGuide() {
    }

    /**
     * Marks the session logged out, sets the token to an empty string and drops the stored user.
     * It then finishes every activity ActivityHandler tracks before starting the login screen from
     * the given context.
     */
    public static void loginOut(Context context) {
        DefalutSp.putIsLogin(false);
        DefalutSp.putToken("");
        KsstoreSp.saveUserBean(null);
        ActivityHandler.getInstance().finishAllActivity();
        context.startActivity(new Intent(context, LoginWithRegisterActivity.class));
    }

}
