/*
 * Dialog that previews a product share card and, on confirm, renders an off-screen copy of that
 * card to a bitmap and saves it. initView() fills the on-screen card from the GoodsDetailBean. It
 * also starts a Glide load whose drawable is kept in posterImg, and shows a QR code built from the
 * product id, the userId passed in and the logged-in user's code. saveSingleUrl() inflates a
 * separate layout, repeats the text, and reuses posterImg if that earlier load has finished. It
 * lays the view out at screen size and, once its own QR bitmap arrives, captures and saves it
 * after a short delay. Both paths need a stored user bean from KsstoreSp and a non-empty picture
 * list.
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
import com.cy8.android.myapplication.mall.data.GoodsDetailBean;
import com.example.common.qrcode.zxing.ZXingUtils;
import com.example.common.utils.BitmapUtils;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.functions.Consumer;

/**
 * @作用 分享商品
 */
public class ShareGoodsDialog extends BaseDialog {
    @BindView(R.id.iv_poster)
    RoundedImageView iv_poster;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.img_code)
    ImageView img_code;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    /**
     * The hosting activity, kept because saving the bitmap is given this Activity.
     */
    private Activity mContext;
    private GoodsDetailBean detailBean;
    /**
     * Poster drawable cached by the Glide target in initView(). It stays null until that load
     * completes; while it is null, saveSingleUrl() starts its own image load instead.
     */
    private Drawable posterImg;
    /**
     * Store id placed in the QR link next to the product id.
     */
    private int userId;

    public ShareGoodsDialog(Activity context,GoodsDetailBean bean, int userId) {
        super(context, Gravity.CENTER);
        mContext = context;
        this.userId = userId;
        detailBean = bean;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_share_goods;
    }

    @Override
    protected void initView() {

        // Listeners are attached before the null check, so the close button works even without a
        // bean, while confirm then does nothing.
        iv_close.setOnClickListener(view -> dismiss());
        tv_sure.setOnClickListener(view -> {
            if(detailBean==null)return;
            saveSingleUrl();
        });
        if(detailBean==null)return;
        tv_store_name.setText(detailBean.getName());
        // Only the first picture is used as the poster, both on screen and in the saved card.
        String posterImg0 = detailBean.getPics().get(0);
        if (!StringUtils.isEmpty(posterImg0)) {
            // Paths not starting with "http" are treated as relative and prefixed with
            // DefalutSp.QnUrl(); for example, "a.jpg" becomes QnUrl() followed by "a.jpg".
            if (posterImg0 != null && !posterImg0.startsWith("http")) {
                posterImg0 = DefalutSp.QnUrl() + posterImg0;
            }
            Glide.with(context).load(posterImg0).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    posterImg = resource;
                }
            });
        }
        // The visible poster gets the first picture path as stored in the bean; the prefixed form
        // built above goes only to the cached drawable.
        GlideUtil.loadImagePlace(context, detailBean.getPics().get(0), iv_poster);
        tv_price.setText("￥"+ ConvertUtils.subToTwo(detailBean.getPrice()));
        UserBean bean= KsstoreSp.getUserBean();
        // The QR link carries the product id, userId and the current user's code. The bitmap is
        // set whenever the subscription emits, so img_code stays blank until then.
        ZXingUtils.createCodePic("https://shop.example/store/#/pages/details?goodsid="+detailBean.getId()+"&storeid="+userId+"&c="+bean.getCode()+"&type=1",context)
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        img_code.setImageBitmap(bitmap);
                    }
                });
    }
    /**
     * 生成分享海报并保存
     */
    private void saveSingleUrl() {
        // Inflated with no parent and never attached to the dialog, so this card exists only to be
        // laid out, drawn and saved.
        final View view = LayoutInflater.from(context).inflate(R.layout.view_goods_share, null);
        final RoundedImageView iv_poster=view.findViewById(R.id.iv_poster);
        TextView tv_price=view.findViewById(R.id.tv_price);
        TextView tv_store_name=view.findViewById(R.id.tv_store_name);
        ImageView img_code=view.findViewById(R.id.img_code);
        UserBean bean=KsstoreSp.getUserBean();
        tv_store_name.setText(detailBean.getName());
        tv_price.setText("￥"+ ConvertUtils.subToTwo(detailBean.getPrice()));
        // Reuses the drawable cached in initView() when it is ready; otherwise a fresh load into
        // the off-screen poster view is started.
        if(posterImg!=null)iv_poster.setImageDrawable(posterImg);
        else {
            GlideUtil.loadImagePlace(context, detailBean.getPics().get(0), iv_poster);
        }
        int height = DeviceUtils.getScreenWidth(context) * 667 /375;
        // A parentless view gets no size from any container, so it is laid out here with the
        // screen width and height before it can be drawn.
        BitmapUtils.layoutView(view, DeviceUtils.getScreenWidth(context), DeviceUtils.getScreenHeight(context), 0);
        ZXingUtils.createCodePic("https://shop.example/store/#/pages/details?goodsid="+detailBean.getId()+"&storeid="+userId+"&c="+bean.getCode()+"&type=1",context)
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        img_code.setImageBitmap(bitmap);
                        // Capture and save are posted to the main looper 800 ms after the QR
                        // bitmap is set, so the drawn card includes the code. Each confirm tap
                        // repeats the whole inflate, render and save.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            Bitmap bm1 = BitmapUtils.loadBitmapFromView(view);
                            BitmapUtils.saveBitmap(mContext, bm1);
                        }, 800);
                    }
                });

    }
}
