/*
 * Shows an order's product, prices and quantity, collects a refund reason, a required remark and
 * up to nine voucher images, then either submits the refund from here or passes the data on to
 * LogisticsInfoActivity. initUi reads the OrderBean and isRevise extras before setUi fills the
 * views. When revising, the stored voucher URLs are loaded into selectList as entries whose
 * compress path starts with "http". The picker adds local files, and onActivityResult merges them
 * with the kept URLs. On submit, upRefundImage uploads only the local files, then postRefundOrder
 * sends the reason, remark and image URLs, and the button stays disabled until the request fails.
 */
package com.cy8.android.myapplication.mall.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.EmptyUtils;
import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.QnUploadHelper;
import com.cy8.android.myapplication.mall.data.OrderBean;
import com.cy8.android.myapplication.mall.data.RefundOrderBean;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.PhotoPickUtils;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.FullyGridLayoutManager;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 申请退款
 */
public class ApplyForRefundActivity extends BaseActivity {
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_reason)
    RelativeLayout rlReason;
    @BindView(R.id.img_price)
    ImageView imgPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.img_pass_card)
    ImageView imgPassCard;
    @BindView(R.id.tv_pass_card)
    TextView tvPassCard;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.et_explain)
    EditText etExplain;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.rcy_img)
    RecyclerView recyclerView;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_num)
    TextView tv_num;
    /**
     * Cap on images in the grid; in revise mode the remote images already held count against it.
     */
    private int maxSelectNum = 9;
    /**
     * Shared with the adapter through setList, and may hold both remote vouchers (compress path
     * starting with "http") and local picks; every entry is read through getCompressPath.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Only the local entries of selectList, passed to the picker as its current selection so
     * remote vouchers are never offered to it.
     */
    private List<LocalMedia> reviseSelectList = new ArrayList<>();
    private GridImageAdapter adapter;//选择图片的adpter

    private OrderBean orderBean;
    private boolean isRevise;//是否是修改退款
    /**
     * The order travels as a Serializable extra and is read back with getSerializableExtra;
     * isRevise chooses whether stored refund data is preloaded.
     */
    public static void toApplyForRefundActivity(Context context, OrderBean orderBean,boolean isRevise) {
        Intent intent = new Intent(context, ApplyForRefundActivity.class);
        intent.putExtra("orderBean", orderBean);
        intent.putExtra("isRevise", isRevise);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_apply_for_refund;
    }

    @Override
    public void initUi() {
        // setUi dereferences orderBean unconditionally, so the activity must be started with the
        // orderBean extra, as toApplyForRefundActivity does.
        if (getIntent().hasExtra("orderBean")) {
            orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
            isRevise = getIntent().getBooleanExtra("isRevise",false);
        }
        // Runs before the adapter exists; any revise vouchers it adds to selectList become visible
        // once setList below hands over the same list.
        setUi();
        base_title.setDefalutTtitle("申请退款");
        // Four columns, with grid scrolling turned off.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity,
                4, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(mActivity, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Only video entries react to a tap by opening a preview; other media types fall
                // through the switch with no action.
                int mediaType = PictureMimeType.getMimeType(selectList.get(position).getMimeType());
                switch (mediaType) {

                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(mActivity).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
                        break;
                }
            }
        });
    }

    private void setUi() {
        GlideUtil.loadImagePlace(mActivity, orderBean.getSpu_order().getSpu_pic(), imgCover);
        tvName.setText(orderBean.getSpu_order().getSpu_name());
        // tvPrice shows the amount paid and tvContent the unit price, both prefixed with ￥ and
        // with their compound drawables removed.
        tvPrice.setTextColor(getResources().getColor(R.color.price_color));
        tvPrice.setCompoundDrawables(null, null, null, null);
        tvPrice.setText("￥" + ConvertUtils.subToTwo(orderBean.getPay_price()));
        tvContent.setTextColor(getResources().getColor(R.color.price_color));
        tvContent.setCompoundDrawables(null, null, null, null);
        tvContent.setText("￥" + ConvertUtils.subToTwo(orderBean.getSpu_order().getPrice()));
        tv_num.setText("x"+orderBean.getSpu_order().getNum());
        // Status 1 means the refund is submitted from this screen; any other status continues to
        // the logistics step, matching the branch in onViewClicked.
        btnNext.setText(orderBean.getStatus()==1?"提交":"下一步");
        if (isRevise){
            OrderBean.RefundInfoBean refundInfo = orderBean.getRefund_info();
            // An empty stored reason falls back to the placeholder, which onViewClicked treats as
            // no reason chosen.
            tvReason.setText(EmptyUtils.isEmpty(refundInfo.getReason())?"请选择":refundInfo.getReason());
            etExplain.setText(refundInfo.getRemark());

            // Each stored voucher URL is wrapped as a compressed LocalMedia whose compress path is
            // the URL, so later code can tell it apart from local files by the "http" prefix.
            for (String img : refundInfo.getVouchers()) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setCompressed(true);
                localMedia.setCompressPath(img);
                selectList.add(localMedia);
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * 图片选择监听
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Example: 3 remote vouchers and 2 local picks give httpCount 3, so the picker starts
            // with the 2 local picks and a limit of 9 - 3 = 6.
            if (isRevise) {
                reviseSelectList.clear();
                int httpCount = 0;
                for (LocalMedia selectList : selectList) {
                    if (selectList.getCompressPath().startsWith("http")){
                        httpCount++;
                    }else {
                        reviseSelectList.add(selectList);
                    }
                }
                PhotoPickUtils.pickMoreImageNoCallback(ApplyForRefundActivity.this.mActivity, reviseSelectList,maxSelectNum-httpCount);
            }else {
                PhotoPickUtils.pickMoreImageNoCallback(ApplyForRefundActivity.this.mActivity, selectList,maxSelectNum);
            }
        }
    };

    @OnClick({R.id.rl_reason, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_reason:
                // The current text, placeholder included, is handed to the dialog; the callback
                // writes the chosen reason back into tvReason.
                String reason = tvReason.getText().toString();
                ReasonDialog reasonDialog = new ReasonDialog(mActivity,rxManager,reason);
                reasonDialog.show();
                reasonDialog.setCallListener(new BaseCallback<String>() {
                    @Override
                    public void response(String s) {
                        tvReason.setText(s);
                    }
                });
                break;
            case R.id.btn_next:
                // Checks run in order: reason first, then remark; the first failure shows a
                // message and stops the submit.
                if (tvReason.getText().toString().equals("请选择")){
                    showMessage("请选择退款原因");
                    return;
                }

                if (StringUtils.isEmpty(etExplain.getText().toString())){
                    showMessage("请填写备注 ");
                    return;
                }
                // Remote entries yield URLs and local ones file paths; upRefundImage later splits
                // them by the "http" prefix.
                List<String> image = new ArrayList<>();
                for (LocalMedia localMedia : selectList) {
                    image.add(localMedia.getCompressPath());
                }
                RefundOrderBean refundOrderBean = new RefundOrderBean();
                refundOrderBean.setReason(tvReason.getText().toString());
                refundOrderBean.setDesc(etExplain.getText().toString());
                refundOrderBean.setRefund_image_select(image);
                // Only status 1 uploads and posts here; otherwise the bean, the order and isRevise
                // go to LogisticsInfoActivity and no request is made on this screen.
                if (orderBean.getStatus()==1){
                    upRefundImage(refundOrderBean);
                }else {
                    LogisticsInfoActivity.toLogisticsInfoActivity(mActivity,refundOrderBean,orderBean,isRevise);
                }
                break;
        }
    }

    /**
     * Disables the button first so a second tap cannot start another upload; only the failure
     * handler in postRefundOrder re-enables it.
     */
    private void upRefundImage(RefundOrderBean refundOrderBean) {
        btnNext.setEnabled(false);
        List<String> refund_image = new ArrayList<>();
        List<String> refund_image_http = new ArrayList<>();
        List<String> refund_image_file = new ArrayList<>();
        refundOrderBean.setRefund_image(refund_image);
        List<String> refund_image_select = refundOrderBean.getRefund_image_select();
        if (EmptyUtils.isNotEmpty(refund_image_select)){
            for (String str : refund_image_select) {
                // Paths starting with "http" are already uploaded vouchers and are sent unchanged;
                // everything else needs uploading.
                if (str.startsWith("http")){
                    str.split(DefalutSp.QnUrl());
                    refund_image_http.add(str);
                }else {
                    refund_image_file.add(str);
                }
            }

            refund_image.addAll(refund_image_http);

            // With no local files, the remote URLs alone are posted at once.
            if (refund_image_file.size()==0){
                refundOrderBean.setRefund_image(refund_image);
                postRefundOrder(refundOrderBean);
                return;
            }

            // Uploads start together, and each callback appends the base URL plus the returned
            // key; the post happens only when the count reaches the number of files. Example: with
            // 2 files, the first callback waits and the second posts. Uploaded URLs follow
            // completion order and come after the remote ones.
            List<String> url = new ArrayList<>();
            for (int j = 0; j < refund_image_file.size(); j++){
                QnUploadHelper.uploadPic(refund_image_file.get(j), new BaseCallback<String>() {
                    @Override
                    public void response(String urlqn) {
                        url.add(DefalutSp.QnUrl() + urlqn);
                        if (url.size() == refund_image_file.size()) {
                            url.removeAll(Collections.singleton(null));
                            refund_image.addAll(url);
                            refundOrderBean.setRefund_image(refund_image);
                            postRefundOrder(refundOrderBean);
                        }
                    }
                });
            }
        }else {
            // No images at all: posts with the empty refund_image list set above.
            postRefundOrder(refundOrderBean);
        }
    }

    /**
     * Copies only reason, desc and refund_image into a fresh bean, so refund_image_select is left
     * out of the JSON that Gson builds.
     */
    private void postRefundOrder(RefundOrderBean refundOrderBean) {
        RefundOrderBean bean = new RefundOrderBean();
        bean.setReason(refundOrderBean.getReason());
        bean.setDesc(refundOrderBean.getDesc());
        bean.setRefund_image(refundOrderBean.getRefund_image());

        String json = new Gson().toJson(bean);

        // In both branches the order id and JSON body go to postRefundOrder; success opens the
        // refund detail page and closes this screen, and failure re-enables the submit button.
        if (isRevise){
            RetrofitClient.createApi(ApiStore.class).postRefundOrder(orderBean.getId(), JsonPostUtil.getJson(json))
                    .compose(RxHelper.handleResult())
                    .subscribe(new BaseObserver<Object>(rxManager) {
                        @Override
                        protected void onSuccess(Object data) {
                            ReFundDetailActivity.toRefundActivity(mActivity,orderBean.getId());
                            finish();
                        }

                        @Override
                        protected void onFailure(String msg, int code) {
                            super.onFailure(msg, code);
                            btnNext.setEnabled(true);
                        }
                    });
        }else {
            RetrofitClient.createApi(ApiStore.class).postRefundOrder(orderBean.getId(), JsonPostUtil.getJson(json))
                    .compose(RxHelper.handleResult())
                    .subscribe(new BaseObserver<Object>(rxManager) {
                        @Override
                        protected void onSuccess(Object data) {
                            ReFundDetailActivity.toRefundActivity(mActivity,orderBean.getId());
                            finish();
                        }

                        @Override
                        protected void onFailure(String msg, int code) {
                            super.onFailure(msg, code);
                            btnNext.setEnabled(true);
                        }
                    });
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results of the picture picker request are handled.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The picker was given only local entries, so its result replaces the earlier local
            // picks. Example: 2 remote and 1 old local, picker returns 3, giving 2 + 3 = 5
            // entries.
            if (isRevise){
                ArrayList<LocalMedia> httpList = new ArrayList<>();
                for (LocalMedia selectList : selectList) {
                    if (selectList.getCompressPath().startsWith("http")){
                        httpList.add(selectList);
                    }
                }
                selectList.clear();
                selectList.addAll(httpList);
                selectList.addAll(PictureSelector.obtainMultipleResult(data));
            }else {
                // Replaces the list reference, so the adapter must be given the new list below or
                // it would keep showing the old one.
                selectList = PictureSelector.obtainMultipleResult(data);
            }
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

}
