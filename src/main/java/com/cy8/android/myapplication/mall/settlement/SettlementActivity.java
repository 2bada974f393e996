/*
 * Collects a shop settlement application, prefilled from an optional SettlementInfoBean, and posts
 * it. Tapping the type label flips type between 0 and 1, and setType shows the licence block for 1
 * and the ID-photo block otherwise. Each photo is picked, uploaded through QnUploadHelper, and its
 * returned URL kept in lice, fpic or bpic; the industry id comes from a dialog filled by the
 * industries request. commit needs the agreement ticked and sends only the photos that match the
 * chosen type. On success it loads the merchant status, opens SettlementDetailActivity with it and
 * closes; chooseIndustry and province are static and reused by UpdateInfoActivity.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.SettlementInfoBean;
import com.cy8.android.myapplication.comon.utils.QnUploadHelper;
import com.cy8.android.myapplication.mall.data.IndustriesBean;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.PhotoPickUtils;
import com.example.common.utils.StringUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The shop settlement application: a personal shop (ID photos) or an enterprise shop (licence). */
public class SettlementActivity extends BaseActivity {
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_number)
    EditText edt_number;
    @BindView(R.id.tv_industry)
    TextView tv_industry;
    @BindView(R.id.edt_introduce)
    EditText edt_introduce;
    @BindView(R.id.edt_address)
    EditText edt_address;
    @BindView(R.id.tv_business_license)
    TextView tv_business_license;
    @BindView(R.id.tv_upload_id)
    TextView tv_upload_id;
    @BindView(R.id.iv_business_license)
    RoundedImageView iv_business_license;
    @BindView(R.id.iv_id_face)
    RoundedImageView iv_id_face;
    @BindView(R.id.iv_id_emblem)
    RoundedImageView iv_id_emblem;
    @BindView(R.id.view_first)
    RelativeLayout view_first;
    @BindView(R.id.view_second)
    RelativeLayout view_second;
    @BindView(R.id.view_third)
    RelativeLayout view_third;
    @BindView(R.id.bt_commit)
    Button bt_commit;
    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.view_2)
    View view_2;
    @BindView(R.id.view_industry)
    View view_industry;
    @BindView(R.id.view_area)
    View view_area;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.iv_check)
    ImageView iv_check;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;

    /**
     * 1 means enterprise shop; any other value is shown and submitted as a personal shop. The
     * toggle computes 1 - type, so 0 and 1 swap with each other.
     */
    private int type;
    /**
     * Server id of the chosen industry; stays 0 until a prefill or a dialog pick sets it.
     */
    private int industry;
    /**
     * Flipped by the check icon and by its label; commit sends nothing while this is false.
     */
    private boolean agreed;
    /**
     * Uploaded URLs of the licence, ID front and ID back pictures. "" means none yet, and only a
     * non-empty upload result replaces a value.
     */
    private String lice = "", fpic = "", bpic = "";

    public static void start(Context context, SettlementInfoBean infoBean) {
        Intent intent = new Intent(context, SettlementActivity.class);
        intent.putExtra("infoBean", infoBean);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_settlement;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("申请入驻");
        // Without a bean every field starts empty and type stays 0, so the form opens as a
        // personal shop.
        SettlementInfoBean bean = (SettlementInfoBean) getIntent().getSerializableExtra("infoBean");
        if (bean != null) {
            edt_name.setText(bean.getName());
            edt_number.setText(bean.getPhone());
            tv_industry.setText(bean.getIndustryStr());
            industry = bean.getIndustry();
            edt_introduce.setText(bean.getIntro());
            edt_address.setText(bean.getMaddresses());
            tv_area.setText(bean.getArea());
            type = bean.getType();
            // show both loads the picture and returns the URL to keep, so a prefilled photo counts
            // as uploaded and is resubmitted unless it is replaced.
            lice = show(iv_business_license, bean.getLice());
            fpic = show(iv_id_face, bean.getFpic());
            bpic = show(iv_id_emblem, bean.getBpic());
        }
        // Called with or without a bean, so the type label and the visible upload block always
        // match type.
        setType();
    }

    /**
     * An empty URL leaves the view untouched and stores "".
     */
    private String show(ImageView iv, String url) {
        if (StringUtils.isEmpty(url)) return "";
        GlideUtil.loadImage(iv, url, mActivity);
        return url;
    }

    private void setType() {
        tv_type.setText(type == 1 ? "企业店铺" : "个人店铺");
        view_1.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        view_2.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        tv_type.setOnClickListener(v -> {
            // Switching type keeps the pictures already uploaded; commit decides which of them are
            // sent.
            type = 1 - type;
            setType();
        });
        view_first.setOnClickListener(v -> pick(iv_business_license, url -> lice = url));
        view_second.setOnClickListener(v -> pick(iv_id_face, url -> fpic = url));
        view_third.setOnClickListener(v -> pick(iv_id_emblem, url -> bpic = url));
        view_industry.setOnClickListener(v -> chooseIndustry(mActivity, rxManager, bean -> {
            industry = bean.id;
            tv_industry.setText(bean.name);
        }));
        // The area is typed straight into tv_area, so tapping its row only moves focus there.
        view_area.setOnClickListener(v -> tv_area.requestFocus());
        iv_check.setOnClickListener(v -> {
            agreed = !agreed;
            iv_check.setImageResource(agreed ? R.drawable.ic_address_check : R.drawable.ic_address_uncheck);
        });
        // Forwards to the icon's listener so both controls flip the same agreed flag.
        tv_agreement.setOnClickListener(v -> iv_check.performClick());
        bt_commit.setOnClickListener(v -> commit());
    }

    /**
     * Picks one image, uploads its compressed file, and on a non-empty URL hands it to done and
     * shows it in iv. Cancelling, or an empty upload result, leaves the previous URL and picture
     * as they were.
     */
    private void pick(ImageView iv, BaseCallback<String> done) {
        PhotoPickUtils.pickSingle(mActivity, true, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                QnUploadHelper.uploadPic(result.get(0).getCompressPath(), new BaseCallback<String>() {
                    @Override
                    public void response(String url) {
                        if (StringUtils.isEmpty(url)) return;
                        // The field update and image load are posted to the main thread whatever
                        // thread the upload callback runs on.
                        runOnUiThread(() -> {
                            done.response(url);
                            GlideUtil.loadImage(iv, url, mActivity);
                        });
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /** Loads the industries and lets the user pick one. */
    static void chooseIndustry(BaseActivity activity, com.base.core.net.RxManager rxManager, IndustriesDialog.OnClick onClick) {
        // A new industries request is made on each tap, and the dialog is built only from a
        // successful result.
        RetrofitClient.createApi(ApiStore.class).industries()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(activity, false))
                .subscribe(new BaseObserver<List<IndustriesBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<IndustriesBean> list) {
                        IndustriesDialog dialog = new IndustriesDialog(activity, list);
                        dialog.setOnClick(onClick);
                        dialog.show();
                        dialog.setTitle("选择行业");
                    }
                });
    }

    /** The first word of the area ("广东省 深圳市 南山区") is the province. */
    static String province(String area) {
        // Trimming first stops leading spaces from producing an empty first word: "  广东省 深圳市 南山区"
        // gives "广东省", "广东省" alone gives itself, and a blank area gives "".
        String a = area.trim();
        return a.isEmpty() ? "" : a.split("\\s+")[0];
    }

    private void commit() {
        if (!agreed) {
            showMessage("请先阅读并同意入驻协议");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("name", edt_name.getText().toString().trim());
        map.put("phone", edt_number.getText().toString().trim());
        map.put("industry", industry);
        map.put("intro", edt_introduce.getText().toString().trim());
        map.put("area", tv_area.getText().toString().trim());
        map.put("province", province(tv_area.getText().toString()));
        map.put("maddresses", edt_address.getText().toString().trim());
        map.put("type", type);
        // Only the pictures for the current type are sent and the others go blank. An enterprise
        // sends lice only, and a personal shop sends fpic and bpic only, so photos left over from
        // the other type are never submitted.
        map.put("lice", type == 1 ? lice : "");
        map.put("fpic", type == 1 ? "" : fpic);
        map.put("bpic", type == 1 ? "" : bpic);
        RetrofitClient.createApi(ApiStore.class).settlement(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("提交成功");
                        // The screen closes only after the status request succeeds, so the detail
                        // screen always receives the server's fresh state.
                        showStatus();
                    }
                });
    }

    /**
     * Fetches the merchant status; on success it hands the result to SettlementDetailActivity and
     * finishes this screen.
     */
    private void showStatus() {
        RetrofitClient.createApi(ApiStore.class).merchantStatus()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<SettlementInfoBean>(rxManager) {
                    @Override
                    protected void onSuccess(SettlementInfoBean bean) {
                        SettlementDetailActivity.start(mActivity, bean);
                        finish();
                    }
                });
    }
}
