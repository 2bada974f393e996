/*
 * Top-anchored dialog that shows three poster pages in a swipeable banner, each carrying the same
 * QR code, user name and invite code, and offers copying the code, copying share text with the
 * invite link, or saving the currently selected poster. initView creates the QR bitmap and fills
 * the banner; the page-change callback records currentIndex, which saveSingleUrl reads to choose
 * the poster drawable for an off-screen view. The QR is generated again when a poster is saved.
 * Saving and clipboard copying cast the dialog's context to Activity.
 */
package com.cy8.android.myapplication.person.invite;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.example.common.banner.InviteData;
import com.example.common.banner.PosterBannerAdapter;
import com.example.common.qrcode.zxing.ZXingUtils;
import com.example.common.utils.BitmapUtils;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.ScreenUtils;
import com.example.common.utils.StringUtils;
import com.hjq.toast.ToastUtils;
import com.zhpan.bannerview.BannerViewPager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class InviteDialog extends BaseDialog {
    @BindView(R.id.tv_invite_code)
    TextView tv_invite_code; //邀请码
    @BindView(R.id.tv_copy_code)
    TextView tv_copy_code; //复制邀请码
    @BindView(R.id.tv_share_url)
    TextView tv_share_url; //分享链接
    @BindView(R.id.tv_save_poster)
    TextView tv_save_poster; //保存海报
    @BindView(R.id.banner_poster)
    BannerViewPager mViewPager;

    /**
     * Index of the selected banner page, 0 to 2; starts at 0 so saving before any swipe uses the
     * first poster.
     */
    private int currentIndex = 0;

    /**
     * The context must be an Activity, because saveSingleUrl and copyLink cast it to one.
     */
    public InviteDialog(Context context) {
        super(context, Gravity.TOP);
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_invite;
    }

    @Override
    protected void initView() {
        final UserBean userBean = KsstoreSp.getUserBean();
        tv_invite_code.setText("我的邀请码：" + userBean.getCode());
        // The banner stays empty until the QR bitmap arrives, because setViewPage runs only inside
        // this consumer.
        ZXingUtils.createCodePic(KsstoreSp.getConfig().getInvite().getUrl() + "?code=" + userBean.getCode(), context).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                List<InviteData> list = new ArrayList<>();
                // Builds exactly three pages; index i picks drawables 1, 2 and 3 in order,
                // matching the index order saveSingleUrl uses.
                for (int i = 0; i < 3; i++) {
                    InviteData data = new InviteData();
                    if (i == 0) {
                        data.resId = R.drawable.ic_invite_poster_1;
                    } else if (i == 1) {
                        data.resId = R.drawable.ic_invite_poster_2;
                    } else if (i == 2) {
                        data.resId = R.drawable.ic_invite_poster_3;
                    }
                    // All three pages share one QR bitmap instance and the same user name and
                    // code; only the background drawable differs.
                    data.bitmap = bitmap;
                    data.userName = userBean.getName();
                    data.inviteCode = userBean.getCode();

                    list.add(data);
                }
                setViewPage(list);
            }
        });

        //复制邀请码
        tv_copy_code.setOnClickListener(view -> StringUtils.copyText(context, userBean.getCode()));
        //分享链接
        tv_share_url.setOnClickListener(view -> copyLink());
        //保存海报
        tv_save_poster.setOnClickListener(view -> saveSingleUrl());
    }

    private void setViewPage(List<InviteData> list) {
        // Autoplay and indicators are off, so pages change only when the user swipes; margin and
        // reveal width are converted from dp to pixels.
        mViewPager.setAutoPlay(false)
                .setIndicatorVisibility(View.GONE)
                .setPageStyle(8)  //多页样式
                .setPageMargin(ScreenUtils.dp2PxInt(context, 30))
                .setRevealWidth(ScreenUtils.dp2PxInt(context, 20))
                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                .setInterval(3000)
                .setAdapter(new PosterBannerAdapter())
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // Keeps the selected position so saving renders the poster the user is
                        // looking at.
                        currentIndex = position;
                    }
                })
                .create();
        // Page data is passed after create() has configured the banner.
        mViewPager.refreshData(list);
    }

    //保存图片
    private void saveSingleUrl() {
        // A separate layout from the activity's poster; it is never attached, so layoutView below
        // gives it a size.
        View view = LayoutInflater.from(context).inflate(R.layout.view_invite_share2, null);
        ImageView ivPoster = view.findViewById(R.id.iv_poster);
        ImageView img_code = view.findViewById(R.id.img_code);
        final TextView tvInviteCode = view.findViewById(R.id.tv_invite_code);
        final TextView tvUserName = view.findViewById(R.id.tv_user_name);
        // Only indexes 0, 1 and 2 set an image; any other value leaves the layout's own poster
        // image.
        if (currentIndex == 0) {
            ivPoster.setImageResource(R.drawable.ic_invite_poster_1);
        }
        if (currentIndex == 1) {
            ivPoster.setImageResource(R.drawable.ic_invite_poster_2);
        }
        if (currentIndex == 2) {
            ivPoster.setImageResource(R.drawable.ic_invite_poster_3);
        }
        final UserBean userBean = KsstoreSp.getUserBean();
        tvInviteCode.setText("邀请码：" + userBean.getCode());
        tvUserName.setText(userBean.getName() + "邀请你加入80短视频");
        int width = DeviceUtils.getScreenWidth(context);
        // Same 375:667 ratio as the activity, e.g. width 720 gives 480240 / 375 = 1280.
        BitmapUtils.layoutView(view, width, width * 667 / 375, 0);

        ZXingUtils.createCodePic(KsstoreSp.getConfig().getInvite().getUrl() + "?code=" + userBean.getCode(), context).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                img_code.setImageBitmap(bitmap);
                // Capture is posted to the main looper 400 ms after the QR bitmap is set, so the
                // saved image includes the code.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    //保存图片
                    final Bitmap b = BitmapUtils.loadBitmapFromView(view);
                    // The cast throws ClassCastException if the dialog was built with a
                    // non-Activity context.
                    BitmapUtils.saveBitmap((Activity) context, b);
                }, 400);
            }
        });
    }

    //复制链接
    private void copyLink() {
        // The same invite link as the QR content: config URL plus "?code=" and the stored user
        // code.
        String shareUrl = KsstoreSp.getConfig().getInvite().getUrl() + "?code=" + KsstoreSp.getUserBean().getCode();
        if (EmptyUtils.isEmpty(shareUrl)) {
            ToastUtils.show("复制失败。");
        }
        boolean boo = DeviceUtils.copyClipboard("80短视频，打造一个“人人参与、人人贡献、人人受益”的短视频直播经济体。\n" +
                "注册就送糖果，让你一边娱乐一边赚钱！赶快下载吧！\n" +
                "下载链接：" + shareUrl, (Activity) context);
        // The success toast appears only when copyClipboard reports true.
        if (boo) {
            ToastUtils.show("链接复制成功，可以发给朋友们了。");
        }
    }
}
