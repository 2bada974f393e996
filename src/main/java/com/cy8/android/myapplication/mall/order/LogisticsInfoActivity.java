/*
 * Lets the user enter the return shipment for a refund order: it shows the return address, lets
 * them pick a courier from a list, type the tracking number and attach up to nine proof photos,
 * then submits everything. Submitting runs as a chain: upRefundImage uploads any local refund
 * photos, then upExpressImage uploads local shipping photos, then postRefundOrder sends the JSON.
 * Each step starts the next only once all of its uploads have called back. In revise mode the form
 * is pre-filled from orderBean, photos whose path starts with "http" are kept as already uploaded,
 * and the request is a PUT instead of a POST.
 */
package com.cy8.android.myapplication.mall.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.ActivityHandler;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.comon.utils.QnUploadHelper;
import com.cy8.android.myapplication.mall.data.OrderAddressBean;
import com.cy8.android.myapplication.mall.data.OrderBean;
import com.cy8.android.myapplication.mall.data.RefundOrderBean;
import com.example.common.utils.PhotoPickUtils;
import com.example.common.widgets.FullyGridLayoutManager;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rclayout.RCRelativeLayout;

/**
 * 填写物流信息
 */
public class LogisticsInfoActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.rcy_express)
    RCRelativeLayout rcyExpress;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.rcy_code)
    RCRelativeLayout rcyCode;
    @BindView(R.id.rcy)
    RecyclerView recyclerView;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_updata)
    TextView tvUpdata;
    private GridImageAdapter adapter;
    /**
     * Upper bound on shipping proof photos, remote and local together; in revise mode the picker
     * gets 9 minus the number of remote photos.
     */
    private int maxSelectNum = 9;
    /**
     * Photos shown in the grid and later uploaded; an entry whose compress path starts with "http"
     * is already on the server, any other is a local file.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Local-only subset of selectList, handed to the picker as its current selection in revise
     * mode.
     */
    private List<LocalMedia> reviseSelectList = new ArrayList<>();
    /**
     * Carries the reason, description and refund photo selection from the previous screen;
     * uploaded URLs are written back into it before the final request.
     */
    private RefundOrderBean refundOrderBean;
    private OrderBean orderBean;
    private boolean isRevise;
    @BindView(R.id.rl_company)
    RelativeLayout rl_company;
    @BindView(R.id.rcy_company)
    RecyclerView rcy_company;

    private CompanyAdapter companyAdapter;
    /**
     * Courier name and code sent with the request; upData refuses to submit while express_name is
     * empty.
     */
    private String express_name;
    private String express_code;
    /**
     * True while the courier panel rl_company is open; every open or close flips it.
     */
    private boolean flg;

    /**
     * isRevise true means an existing refund request is being edited, so orderBean must carry the
     * earlier express data and refund vouchers.
     */
    public static void toLogisticsInfoActivity(Context context, RefundOrderBean refundOrderBean,
                                               OrderBean orderBean,
                                               boolean isRevise) {
        Intent intent = new Intent(context, LogisticsInfoActivity.class);
        intent.putExtra("refundOrderBean", refundOrderBean);
        intent.putExtra("orderBean", orderBean);
        intent.putExtra("isRevise", isRevise);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("填写物流信息");
        // All three extras are read only when refundOrderBean is present; otherwise isRevise stays
        // false.
        if (getIntent().hasExtra("refundOrderBean")) {
            refundOrderBean = (RefundOrderBean) getIntent().getSerializableExtra("refundOrderBean");
            orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
            isRevise = getIntent().getBooleanExtra("isRevise", false);
        }
        // setUi has to fill selectList before the grid adapter receives it below, so the
        // pre-filled vouchers show on first layout.
        setUi();
        rcy_company.setLayoutManager(new LinearLayoutManager(mActivity));
        companyAdapter = new CompanyAdapter();
        rcy_company.setAdapter(companyAdapter);
        // Each company map supplies the "name" and "code" keys; choosing one closes the panel and
        // flips flg back, since opening the panel set it to true.
        companyAdapter.setOnItemClickListener((adapter, view, position) -> {
            Map<String, Object> stringObjectMap = companyAdapter.getData().get(position);
            express_name = stringObjectMap.get("name").toString();
            express_code = stringObjectMap.get("code").toString();
            tvExpress.setText(express_name);
            rl_company.setVisibility(View.GONE);
            flg = !flg;
        });
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity, 4, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(mActivity, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        adapter.setCameraName("上传快递凭证");
        recyclerView.setAdapter(adapter);
        // Full-screen preview opens only when the tapped entry's MIME type is an image.
        adapter.setOnItemClickListener((position, v) -> {
            if (PictureMimeType.isHasImage(selectList.get(position).getMimeType())) {
                PictureSelector.create(mActivity).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
            }
        });
    }

    /**
     * Opens the photo picker when the grid's add action is tapped.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Remote photos cannot be re-picked, so only local ones are preselected and the limit
            // shrinks. Example: 3 remote and 2 local photos give a preselection of 2 and a limit
            // of 9 - 3 = 6.
            if (isRevise) {
                reviseSelectList.clear();
                int upCount = 0;
                for (LocalMedia localMedia : selectList) {
                    if (localMedia.getCompressPath().startsWith("http")) {
                        upCount++;
                    } else {
                        reviseSelectList.add(localMedia);
                    }
                }
                PhotoPickUtils.pickMoreImageNoCallback(mActivity, reviseSelectList, maxSelectNum - upCount);
            } else {
                // Outside revise mode the whole list is the preselection and the full limit of 9
                // applies.
                PhotoPickUtils.pickMoreImageNoCallback(mActivity, selectList, maxSelectNum);
            }
        }
    };

    /**
     * In revise mode, copies the earlier courier, tracking number and refund vouchers into the
     * form.
     */
    private void setUi() {
        if (isRevise) {
            orderBean.getRefund_info();
            express_name = orderBean.getExpress_name();
            express_code = orderBean.getExpress_code();
            tvExpress.setText(express_name);
            etCode.setText(orderBean.getExpress_no());
            // Each stored voucher URL becomes a LocalMedia marked compressed, with the URL as its
            // compress path, which is the value the "http" checks elsewhere test.
            for (String value : orderBean.getRefund_info().getVouchers()) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setCompressed(true);
                localMedia.setCompressPath(value);
                selectList.add(localMedia);
            }
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_logistics_info;
    }

    /**
     * Loads the return address into the header and fills the courier list from the cached config.
     */
    @Override
    public void initData() {
        Map<String, Object> param = new HashMap<>();
        // Orders in zone "2" ask for the address of their merchant; all others send id 0.
        if (orderBean.getSpu_order().getZone().equals("2")) {
            param.put("id", orderBean.getMerchant_id());
        } else {
            param.put("id", 0);
        }
        RetrofitClient.createApi(ApiStore.class)
                .getOrderAddress(param)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<OrderAddressBean>(rxManager) {
                    @Override
                    protected void onSuccess(OrderAddressBean bean) {
                        tvName.setText(bean.getConsignee());
                        tvPhone.setText(bean.getTel());
                        tvAddress.setText(bean.getAddress());
                        tvContent.setText(bean.getDescription());
                    }
                });
        companyAdapter.setNewData(KsstoreSp.getConfig().getExpress_list());
    }

    @Override
    public void initListener() {
    }

    /**
     * Handles back, submit, and toggling the courier panel.
     */
    @OnClick({R.id.rcy_express, R.id.tv_back, R.id.tv_updata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_updata:
                upData();
                break;
            case R.id.rcy_express:
                // Gives the adapter the courier name now shown before redrawing the list.
                companyAdapter.setTx(tvExpress.getText().toString());
                companyAdapter.notifyDataSetChanged();
                if (flg) {
                    rl_company.setVisibility(View.GONE);
                } else {
                    rl_company.setVisibility(View.VISIBLE);
                }
                flg = !flg;
                break;
        }
    }

    /**
     * Requires a courier and a non-blank trimmed tracking number before any upload starts.
     */
    private void upData() {
        if (EmptyUtils.isEmpty(express_name)) {
            showMessage("请选择物流公司");
            return;
        }
        if (EmptyUtils.isEmpty(etCode.getText().toString().trim())) {
            showMessage("请选填写运单编号");
            return;
        }
        upRefundImage();
    }

    //维权图片上传
    private void upRefundImage() {
        // The submit button stays disabled for the whole chain and is re-enabled only when the
        // final request fails.
        tvUpdata.setEnabled(false);
        List<String> images = new ArrayList<>();
        List<String> httpPath = new ArrayList<>();
        List<String> filePath = new ArrayList<>();
        // The bean holds this same list object from the start, so its refund images are empty
        // until the step fills them.
        refundOrderBean.setRefund_image(images);
        if (EmptyUtils.isNotEmpty(refundOrderBean.getRefund_image_select())) {
            // Paths starting with "http" are reused as they are; the rest are local files that
            // must be uploaded first.
            for (String image : refundOrderBean.getRefund_image_select()) {
                if (image.startsWith("http")) {
                    httpPath.add(image);
                } else {
                    filePath.add(image);
                }
            }
            images.addAll(httpPath);
            // With nothing local to upload, the chain moves straight on to the shipping photos.
            if (filePath.size() == 0) {
                refundOrderBean.setRefund_image(images);
                upExpressImage();
            } else {
                // Collects uploaded URLs; its size counts finished uploads, so the chain continues
                // only after every file has called back once.
                List<String> upCount = new ArrayList<>();
                for (int i = 0; i < filePath.size(); i++) {
                    QnUploadHelper.uploadPic(filePath.get(i), new BaseCallback<String>() {
                        @Override
                        public void response(String url) {
                            upCount.add(url);
                            if (upCount.size() == filePath.size()) {
                                // null results are dropped before appending. Example: 2 remote and
                                // 3 local paths, with one upload returning null, leave 2 + 2 = 4
                                // images, remote ones first and uploaded ones in callback order.
                                upCount.removeAll(Collections.singleton(null));
                                images.addAll(upCount);
                                refundOrderBean.setRefund_image(images);
                                upExpressImage();
                            }
                        }
                    });
                }
            }
        } else {
            upExpressImage();
        }
    }

    //物流图片上传
    private void upExpressImage() {
        // Same split-and-upload pattern as the refund photos, but applied to the grid's photos; it
        // ends by calling postRefundOrder.
        List<String> images = new ArrayList<>();
        List<String> httpPath = new ArrayList<>();
        List<String> filePath = new ArrayList<>();
        refundOrderBean.setExpress_image(images);
        if (EmptyUtils.isNotEmpty(selectList)) {
            // Turns the grid entries into path strings and stores them on the bean so the loop
            // below can split them.
            List<String> image_select = new ArrayList<>();
            for (LocalMedia localMedia : selectList) {
                image_select.add(localMedia.getCompressPath());
            }
            refundOrderBean.setExpress_image_select(image_select);
            for (String image : refundOrderBean.getExpress_image_select()) {
                if (image.startsWith("http")) {
                    httpPath.add(image);
                } else {
                    filePath.add(image);
                }
            }
            images.addAll(httpPath);
            // If every photo is already remote, the request goes out at once.
            if (filePath.size() == 0) {
                refundOrderBean.setExpress_image(images);
                postRefundOrder();
            } else {
                List<String> upCount = new ArrayList<>();
                for (int i = 0; i < filePath.size(); i++) {
                    QnUploadHelper.uploadPic(filePath.get(i), new BaseCallback<String>() {
                        @Override
                        public void response(String url) {
                            upCount.add(url);
                            // The last upload callback to arrive triggers the request, with null
                            // URLs removed.
                            if (upCount.size() == filePath.size()) {
                                upCount.removeAll(Collections.singleton(null));
                                images.addAll(upCount);
                                refundOrderBean.setExpress_image(images);
                                postRefundOrder();
                            }
                        }
                    });
                }
            }
        } else {
            // With no shipping photos, the request goes out with an empty express image list.
            postRefundOrder();
        }
    }


    //申请
    private void postRefundOrder() {
        // A fresh bean carries only these eight fields, so the *_select path lists held on
        // refundOrderBean are not copied into the JSON.
        RefundOrderBean refundBean = new RefundOrderBean();
        refundBean.setReason(refundOrderBean.getReason());
        refundBean.setDesc(refundOrderBean.getDesc());
        refundBean.setRefund_image(refundOrderBean.getRefund_image());
        refundBean.setExpress_name(express_name);
        refundBean.setExpress_code(express_code);
        refundBean.setExpress_no(etCode.getText().toString());
        refundBean.setExpress_image(refundOrderBean.getExpress_image());
        String json = new Gson().toJson(refundBean);
        // Editing uses the PUT endpoint with the order id as a string; a new request uses the POST
        // endpoint.
        if (isRevise) {
            RetrofitClient.createApi(ApiStore.class)
                    .putRefundOrder(orderBean.getId() + "", JsonPostUtil.getJson(json))
                    .compose(RxHelper.handleResult())
                    .subscribe(new BaseObserver<Object>(rxManager) {
                        @Override
                        protected void onSuccess(Object o) {
                            // On success the refund detail screen opens, this screen closes and
                            // ApplyForRefundActivity is removed from the activity stack.
                            ReFundDetailActivity.toRefundActivity(mActivity, orderBean.getId());
                            finish();
                            ActivityHandler.getInstance().removeActivity(ApplyForRefundActivity.class);
                        }

                        @Override
                        protected void onFailure(String message, int code) {
                            super.onFailure(message, code);
                            // Re-enables the submit button so the user can retry after an error.
                            tvUpdata.setEnabled(true);
                        }
                    });
        } else {
            RetrofitClient.createApi(ApiStore.class)
                    .postRefundOrder(orderBean.getId(), JsonPostUtil.getJson(json))
                    .compose(RxHelper.handleResult())
                    .subscribe(new BaseObserver<Object>(rxManager) {
                        @Override
                        protected void onSuccess(Object o) {
                            ReFundDetailActivity.toRefundActivity(mActivity, orderBean.getId());
                            finish();
                            ActivityHandler.getInstance().removeActivity(ApplyForRefundActivity.class);
                        }

                        @Override
                        protected void onFailure(String message, int code) {
                            super.onFailure(message, code);
                            tvUpdata.setEnabled(true);
                        }
                    });
        }
    }

    /**
     * Merges the picker's result into the grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // In revise mode the remote photos are kept first and the picker's result is
                    // appended after them. Example: 3 remote photos plus 4 picked images give 7
                    // entries.
                    if (isRevise) {
                        List<LocalMedia> upCount = new ArrayList<>();
                        for (LocalMedia localMedia : selectList) {
                            if (localMedia.getCompressPath().startsWith("http")) {
                                upCount.add(localMedia);
                            }
                        }
                        selectList.clear();
                        selectList.addAll(upCount);
                        selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    } else {
                        // Outside revise mode the picker's list replaces the field, so the adapter
                        // must be given the new list below.
                        selectList = PictureSelector.obtainMultipleResult(data);
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }

    }
}
