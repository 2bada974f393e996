/*
 * Shows the invite screen: the user's invite code, fan counts and reward totals fetched from the
 * server, an optional turntable prize teaser, and actions to copy the code or share text, save a
 * poster image, open invite records or open the sharing dialog. initData fills userBean from
 * KsstoreSp, and the copy-code listener set in initListener reads that field. Poster saving
 * inflates an off-screen layout, lays it out at screen width, waits for the QR bitmap (and for the
 * avatar download when the user has an avatar), then draws the view into a bitmap after a short
 * delay. The turntable section depends on the config status being 1, which is checked both when
 * loading and when clicking.
 */
package com.cy8.android.myapplication.person.invite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.WebActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.InviteCountBean;
import com.cy8.android.myapplication.bean.TurntableInitBean;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.mall.CategoryGoodsActivity;
import com.example.common.qrcode.zxing.ZXingUtils;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.BitmapUtils;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.example.common.utils.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

public class InviteActivity extends BaseActivity {
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_invite_code)
    TextView tv_invite_code; //邀请码
    @BindView(R.id.tv_copy)
    TextView tv_copy; //复制邀请码
    @BindView(R.id.iv_create_poster)
    ImageView iv_create_poster; //生成海报
    @BindView(R.id.iv_copy_url)
    ImageView iv_copy_url; //复制链接
    @BindView(R.id.tv_fans)
    TextView tv_fans; //邀请粉丝数
    @BindView(R.id.tv_active_fans)
    TextView tv_active_fans; //实际粉丝数
    @BindView(R.id.tv_candy_reward_amount)
    TextView tv_candy_reward_amount; //糖果邀请奖励
    @BindView(R.id.tv_candy_team_amount)
    TextView tv_candy_team_amount; //糖果团队奖励
    @BindView(R.id.view_active_fans)
    LinearLayout view_active_fans;
    @BindView(R.id.view_fans)
    LinearLayout view_fans;
    @BindView(R.id.view_bottom)
    LinearLayout view_bottom;
    @BindView(R.id.view_scroll)
    NestedScrollView view_scroll; //ScrollView
    @BindView(R.id.tv_share)
    TextView tv_share; //分享按钮
    @BindView(R.id.tv_invite_ld)
    TextView tv_invite_ld;
    @BindView(R.id.tv_user_ld)
    TextView tv_user_ld;
    @BindView(R.id.iv_go_deduction)
    ImageView iv_go_deduction; //0豆抵扣区

    @BindView(R.id.iv_poster)
    RoundedImageView iv_poster;
    @BindView(R.id.tv_turn_name)
    TextView tv_turn_name;
    @BindView(R.id.iv_go)
    ImageView iv_go;
    @BindView(R.id.view_turntable)
    RelativeLayout view_turntable;

    /**
     * Filled in initData and read by the copy-code handler; saveSingleUrl and copyLink read the
     * user from KsstoreSp again instead of using this field.
     */
    private UserBean userBean;

    /**
     * Starts the screen with no extras, so everything shown comes from KsstoreSp and the two
     * network requests.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, InviteActivity.class);
        context.startActivity(starter);
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_invite;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().keyboardEnable(true).init();
    }

    @Override
    public void initUi() {
        // The shared base title bar is hidden because this layout has its own title and back
        // button (tvTitle, imgReturn).
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
        tvTitle.setText("邀请好友");
    }

    @Override
    public void initData() {
        //获取用户信息
        userBean = KsstoreSp.getUserBean();
        // The invite code comes from the locally stored user, so it is shown at once, before the
        // count request returns.
        tv_invite_code.setText("邀请码：" + userBean.getCode()); //邀请码

        // The counts arrive asynchronously; until onSuccess runs, the fan and reward views keep
        // whatever text the layout gives them.
        RetrofitClient.createApi(ApiStore.class)
                .getInviteCount()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<InviteCountBean>(rxManager) {
                    @Override
                    protected void onSuccess(InviteCountBean bean) {
                        // Appending "" turns the count values into strings before they are passed
                        // to setText.
                        tv_fans.setText(bean.fans + ""); //邀请粉丝数
                        tv_active_fans.setText(bean.activeFans + ""); //实际粉丝数
                        tv_candy_reward_amount.setText(bean.totalTg); //邀请奖励
                        tv_candy_team_amount.setText(bean.teamTg); //团队奖励

                        // Both ld amounts go through ConvertUtils.subToFour before display;
                        // today's amount is prefixed with its label text.
                        tv_user_ld.setText(ConvertUtils.subToFour(bean.userLd));
                        tv_invite_ld.setText("今日邀请奖励0豆 " + ConvertUtils.subToFour(bean.todayLd));
                    }
                });

        //轮盘判断
        if (KsstoreSp.getConfig().getTurntable().status == 1) {
            view_turntable.setVisibility(View.VISIBLE);
            turntableInit();
        } else {
            view_turntable.setVisibility(View.GONE);
        }
    }

    //抽奖初始化
    private void turntableInit() {
        RetrofitClient.createApi(ApiStore.class)
                .turntableInit()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<TurntableInitBean>(rxManager) {
                    @Override
                    protected void onSuccess(TurntableInitBean bean) {
                        // A missing or empty prize list hides the section even when the config
                        // enables it; otherwise only the first prize's cover and name are shown.
                        if (bean.prizes == null || bean.prizes.size() <= 0) {
                            view_turntable.setVisibility(View.GONE);
                        } else {
                            GlideUtil.loadImage(iv_poster, bean.prizes.get(0).prize_cover, mActivity);
                            tv_turn_name.setText("抽" + bean.prizes.get(0).prize_name);
                        }
                    }
                });
    }

    @Override
    public void initListener() {
        imgReturn.setOnClickListener(view -> finish());
        //复制邀请码
        tv_copy.setOnClickListener(view -> StringUtils.copyText(mActivity, userBean.getCode()));
        //生成图片
        iv_create_poster.setOnClickListener(view -> saveSingleUrl());
        //邀请好友列表
        view_active_fans.setOnClickListener(view -> InviteRecordActivity.start(mActivity, 1)); //实际邀请
        // InviteRecordActivity gets 1 from the active-fans block and 0 from the all-fans block, so
        // both lists share one screen.
        view_fans.setOnClickListener(view -> InviteRecordActivity.start(mActivity, 0)); //普通粉丝
        //复制链接
        iv_copy_url.setOnClickListener(view -> copyLink());
        //滚动监听
        view_scroll.setOnScrollChangeListener((View.OnScrollChangeListener) (view, i, i1, i2, i3) -> {
            if (ViewUtils.getLocalVisibleRect(mActivity, tv_share, i1)) {
                view_bottom.setVisibility(View.GONE);
            } else {
                view_bottom.setVisibility(View.VISIBLE);
            }
        });
        //分享
        tv_share.setOnClickListener(view -> new InviteDialog(mActivity).show());
        // Each tap builds a new InviteDialog, so the poster list and QR code are regenerated every
        // time it opens.
        view_bottom.setOnClickListener(view -> new InviteDialog(mActivity).show()); //点击分享
        //0豆抵扣区
        iv_go_deduction.setOnClickListener(view -> {
            CategoryGoodsActivity.start(mActivity, 0, "0豆抵扣区", 5);
        });

        //点击轮盘
        iv_go.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (KsstoreSp.getConfig().getTurntable().status == 1) {
                    // The URL is the config link plus "?token=" and the stored token, e.g. a link
                    // ending in /draw becomes /draw?token=abc, which assumes the link has no query
                    // string of its own.
                    WebActivity.startToWEBActivity(mActivity, KsstoreSp.getConfig().getTurntable().link + "?token=" + DefalutSp.getToken(), "抽奖");
                } else {
                    showMessage("暂未开放，敬请期待");
                }

            }
        });
    }

    //保存view
    private void saveSingleUrl() {
        // The view is inflated with no parent and never attached to a window, so it has no size
        // until BitmapUtils.layoutView measures and lays it out below.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_invite_share, null);
        ImageView img_code = view.findViewById(R.id.img_code);
        final TextView tvInviteCode = view.findViewById(R.id.tv_invite_code);
        final TextView tvUserName = view.findViewById(R.id.tv_user_name);
        final UserBean userBean = KsstoreSp.getUserBean();

        tvInviteCode.setText("邀请码：" + userBean.getCode());
        tvUserName.setText(userBean.getName() + "邀请你加入80短视频");
        int width = DeviceUtils.getScreenWidth(mActivity);
        // Height keeps a 375:667 ratio; multiplying before the integer division keeps precision,
        // e.g. width 1080 gives 720360 / 375 = 1920.
        BitmapUtils.layoutView(view, width, width * 667 / 375, 0);

        // The QR encodes the invite URL plus "?code=" and the user's code, the same link that
        // copyLink puts on the clipboard.
        Flowable<Bitmap> bitmapFlowable = ZXingUtils.createCodePic(KsstoreSp.getConfig().getInvite().getUrl() + "?code=" + userBean.getCode(), mActivity);
        // Without an avatar, the QR subscription starts at once and capture waits 400 ms; with
        // one, the subscription starts only in the avatar download's success callback and capture
        // waits 800 ms.
        if (EmptyUtils.isEmpty(userBean.getAvatar())) { //没头像时
            bitmapFlowable.subscribe(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    img_code.setImageBitmap(bitmap);
                    // Capture is posted to the main looper after the QR bitmap has been set, so
                    // the drawn image includes the code.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        //保存图片
                        final Bitmap b = BitmapUtils.loadBitmapFromView(view);
                        BitmapUtils.saveBitmap(mActivity, b);
                    }, 400);
                }
            });
        } else {
            GlideUtil.downLoadImage(userBean.getAvatar(), mActivity, new GlideUtil.IsSuccess() {
                @Override
                public void success(Bitmap bitmap) {
                    bitmapFlowable.subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            img_code.setImageBitmap(bitmap);
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                //保存图片
                                final Bitmap b = BitmapUtils.loadBitmapFromView(view);
                                BitmapUtils.saveBitmap(mActivity, b);
                            }, 800);
                        }
                    });
                }
            });
        }

    }

    //复制链接
    private void copyLink() {
        // The link is built the same way as the poster QR content, from config URL and stored user
        // code.
        String shareUrl = KsstoreSp.getConfig().getInvite().getUrl() + "?code=" + KsstoreSp.getUserBean().getCode();
        if (EmptyUtils.isEmpty(shareUrl)) {
            showError("复制失败。");
        }
        // The clipboard gets the promotional text followed by the link; the success toast appears
        // only when copyClipboard returns true.
        boolean boo = DeviceUtils.copyClipboard("80短视频，打造一个“人人参与、人人贡献、人人受益”的短视频直播经济体。\n" +
                "注册就送糖果，让你一边娱乐一边赚钱！赶快下载吧！\n" +
                "下载链接：" + shareUrl, mActivity);
        if (boo) {
            showMessage("链接复制成功，可以发给朋友们了。");
        }
    }
}
