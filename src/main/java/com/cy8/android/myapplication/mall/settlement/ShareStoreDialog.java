/*
 * Shows a centered dialog with a store's name, poster, logo and a QR code for a share link. The
 * link is built from the given user id and the logged-in user's code, and the close button
 * dismisses the dialog. initView fills the bound views and quietly loads the poster into posterImg
 * so the confirm action can reuse it. On confirm, saveSingleUrl fills a separate, detached share
 * layout with the same data and a second QR code, waits 400 ms after the code arrives, then
 * renders that layout to a bitmap and saves it with BitmapUtils.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.config.DefalutSp;
import com.base.core.ui.BaseDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.mall.data.StoreInfoBean;
import com.example.common.qrcode.zxing.ZXingUtils;
import com.example.common.utils.BitmapUtils;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.functions.Consumer;

public class ShareStoreDialog extends BaseDialog {
    @BindView(R.id.iv_poster)
    RoundedImageView iv_poster;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_shop)
    RoundedImageView iv_shop;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.img_code)
    ImageView img_code;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    /**
     * Kept as an Activity because BitmapUtils.saveBitmap receives it; the image loads use the
     * inherited context instead.
     */
    private Activity mContext;
    private StoreInfoBean storeInfoBean;
    private int userId;
    // Poster bitmap kept for building the saved share image
    private Drawable posterImg;


    public ShareStoreDialog(Activity mContext, StoreInfoBean storeInfoBean, int userId) {
        super(mContext, Gravity.CENTER);
        this.mContext = mContext;
        this.userId = userId;
        this.storeInfoBean = storeInfoBean;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_share_store;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected void initView() {

        iv_close.setOnClickListener(v -> dismiss());

        tv_sure.setOnClickListener(v -> {
            // saveSingleUrl reads storeInfoBean fields without null checks, so it must not run
            // without a store.
            if (storeInfoBean == null) {
                return;
            }
            //现在直接把这分享内容拍照变成图片保存到本地，让用户自己去分享
            saveSingleUrl();
        });

        // With no store, the texts, images and QR code are all left unset; only the two click
        // handlers are active.
        if (storeInfoBean == null) {
            return;
        }
        String pics = storeInfoBean.pics;
        tv_store_name.setText(storeInfoBean.name);
        if (!StringUtils.isEmpty(pics)) {
            // Relative paths get the DefalutSp.QnUrl() base prepended, so "a/b.jpg" becomes that
            // base plus "a/b.jpg"; a value starting with "http" is used unchanged.
            if (pics != null && !pics.startsWith("http")) {
                pics = DefalutSp.QnUrl() + pics;
            }
            String finalPics = pics;
            // The SimpleTarget displays nothing and only caches the drawable. If the user confirms
            // before it arrives, saveSingleUrl falls back to a fresh load by path.
            Glide.with(context).load(finalPics).into(new SimpleTarget<Drawable>() {

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    posterImg = resource;
                }

                 });
        }

        GlideUtil.loadImagePlace(context, storeInfoBean.pics, iv_poster);
        GlideUtil.loadImagePlace(context, storeInfoBean.logo, iv_shop);
        UserBean userBean = KsstoreSp.getUserBean();
        // Encodes the goods page link with userId, the user's code and type 1, then shows the
        // resulting bitmap when the subscriber receives it.
        ZXingUtils.createCodePic("https://www.shop.example/goods/#/?storeid=" + userId + "&c=" + userBean.getCode() + "&type=1", context).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                img_code.setImageBitmap(bitmap);
            }
        });
    }

    //分享
    private void saveSingleUrl() {

        // Inflated with no parent, so it is never attached to a window and must be laid out by
        // hand before it can be drawn.
        View distributionposter = LayoutInflater.from(context).inflate(R.layout.view_store_share, null);
        RoundedImageView iv_poster = distributionposter.findViewById(R.id.iv_poster);
        RoundedImageView iv_shop = distributionposter.findViewById(R.id.iv_shop);
        TextView tv_store_name = distributionposter.findViewById(R.id.tv_store_name);
        ImageView img_code = distributionposter.findViewById(R.id.img_code);
        UserBean userBean = KsstoreSp.getUserBean();

        tv_store_name.setText(storeInfoBean.name);
        // Reusing the cached drawable avoids depending on a network load that might not finish
        // before the capture.
        if (posterImg != null) {
            iv_poster.setImageDrawable(posterImg);
        } else {
            GlideUtil.loadImagePlace(context, storeInfoBean.pics, iv_poster);
        }
        GlideUtil.loadImagePlace(context, storeInfoBean.logo, iv_shop);


        int screenHeight = DeviceUtils.getScreenHeight(context);
        int screenWidth = DeviceUtils.getScreenWidth(context);


        int posterHeight = (667 * screenWidth / 375);//制图为ui图给的尺寸为标准 (此为百分比算法)
        // Sizes the detached view to the full screen width and height so the later bitmap capture
        // has real dimensions.
        BitmapUtils.layoutView(distributionposter, screenWidth, screenHeight, 0);
        // This link differs from the one shown in the dialog: it uses the store path and has no
        // type parameter.
        ZXingUtils.createCodePic("https://www.shop.example/store/#/?storeid=" + userId + "&c=" + userBean.getCode(), context).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                img_code.setImageBitmap(bitmap);
                // The 400 ms wait on the main looper gives the logo and any fallback poster load
                // time to finish; anything still loading after that is missing from the saved
                // image.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    Bitmap viewBitmap = BitmapUtils.loadBitmapFromView(distributionposter);
                    BitmapUtils.saveBitmap(mContext, viewBitmap);
                }, 400);
            }
        });
    }


}
