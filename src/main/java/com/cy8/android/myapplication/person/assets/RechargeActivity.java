/*
 * Shows a deposit address from the intent as text and as a QR code, with fixed deposit notes. The
 * QR bitmap is built asynchronously by ZXingUtils and set on imgCode when it is delivered. The
 * copy button puts the address text on the clipboard, and the save button converts the image's
 * current drawable into a bitmap and saves it.
 */
package com.cy8.android.myapplication.person.assets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;
import com.example.common.qrcode.zxing.ZXingUtils;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.BitmapUtils;
import com.example.common.utils.DeviceUtils;

import io.reactivex.functions.Consumer;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.img_code)
    ImageView imgCode;
    @BindView(R.id.tv_dizhi)
    TextView tvDizhi;
    @BindView(R.id.tv_copy_url)
    TextView tv_copy_url;
    @BindView(R.id.tv_save_qr)
    TextView tv_save_qr;

    @Override
    public int getContentLayout() {
        return R.layout.activity_recharge;
    }

    private String address;

    /**
     * Stores the address under "address", the key initUi reads.
     */
    public static void start(Context context, String adress) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("address", adress);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("充值");

        address = getIntent().getStringExtra("address");
        tvDizhi.setText(address);
        // The image view stays empty until the Bitmap is emitted, and only accept is given here.
        ZXingUtils.createCodePic(address, mActivity).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                imgCode.setImageBitmap(bitmap);
            }
        });
        // Fixed tip text; the minimum deposit figure and asset name are part of the string, not
        // read from configuration.
        String tip = "重要说明：\n" +
                "1.请勿向上述地址充值任何非TRC20-GLC资产,否则资产将不可找回。\n" +
                "2.您充值至上述地址后,需要整个网络节点的确认, 12次网络确认后到账， 12次网络确认后可提出。\n" +
                "3." + "最小充值金额: 1 " + "GLC" + ",小于最小金额的充值将不会上账且无法退回。\n" +
                "4.您的充值地址不会经常改变,可以重复充值。\n" +
                "5.请务必确认电脑及浏览器安全,防止信息被篡改或泄露";
        tvTip.setText(tip);

    }

   @Override
    public void initListener() {

        tv_copy_url.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The confirmation message appears only when copyClipboard returns true.
                if (DeviceUtils.copyClipboard(tvDizhi.getText().toString().trim(), mActivity)) {
                    showMessage("复制成功");
                }
            }
        });
        // Saves whatever drawable imgCode holds at the time of the click.
        tv_save_qr.setOnClickListener(v -> {
            Bitmap bitmap = BitmapUtils.drawableToBitmap(imgCode.getDrawable());
            BitmapUtils.saveBitmap(mActivity, bitmap);
        });
    }

    @Override
    public void initData() {

    }


}
