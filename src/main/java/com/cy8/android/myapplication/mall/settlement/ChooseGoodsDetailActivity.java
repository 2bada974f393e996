/*
 * Shows the details of one goods item, passed in as a serialized GoodListBean. initUi fills the
 * price, sales count and reward text from that bean, and disables the add button if the item is
 * already selected. initData then fetches the full details by id, and setUi loads the pictures
 * into the banner and the details, converted to HTML, into a WebView. The add button calls
 * addGoods, which on success disables the button and posts RefreshChoose so that
 * ChooseCenterActivity reloads. onDestroy dismisses UIUtils' bottom dialog if it is still showing.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.data.GoodListBean;
import com.cy8.android.myapplication.mall.data.GoodsDetailBean;
import com.example.common.banner.BannerTool;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.MarkDownUtils;
import com.example.common.utils.UIUtils;
import com.tencent.smtt.sdk.WebView;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseGoodsDetailActivity extends BaseActivity {
    @BindView(R.id.baner)
    BannerViewPager baner;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_yiqiang)
    TextView tv_yiqiang;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.product_spe_web)
    WebView productSpeWeb;
    @BindView(R.id.ll_kefu)
    LinearLayout llKefu;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_bd)
    TextView tv_bd;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    GoodsDetailBean goodsDetailBean;
    private GoodListBean goodBean;

    /**
     * The bean travels as a Serializable extra under the key "goodBean", which initUi reads back.
     */
    public static void start(Context context, GoodListBean bean) {
        Intent intent = new Intent(context, ChooseGoodsDetailActivity.class);
        intent.putExtra("goodBean", bean);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_choose_goods_detail;
    }

    @Override
    public void initUi() {
        if (getIntent().hasExtra("goodBean")) {
            goodBean = (GoodListBean) getIntent().getSerializableExtra("goodBean");
        }
        // A selected value of 0 means the item is not yet added; any other value shows the added
        // state with a disabled button.
        if (goodBean.getSelected() == 0) {
            tvBuy.setEnabled(true);
        } else {
            tvBuy.setEnabled(false);
            tvBuy.setText("已添加");
        }
        tv_bd.setText("赚" + goodBean.getBd_cny() + "个8豆");
        tv_yiqiang.setText(goodBean.getSales_volume() + "人已购");
        UIUtils.setPriceSpanAtColor(tvPrice, "￥" + ConvertUtils.subToTwo(goodBean.getPrice()));
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
    }

    @Override
    public void initData() {
        // Reads goodBean, so it depends on initUi having already taken it from the intent.
        RetrofitClient.createApi(ApiStore.class).getGoodsDetail(goodBean.getId())
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<GoodsDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(GoodsDetailBean data) {
                        // The fetched details are stored before setUi reads them.
                        goodsDetailBean = data;
                        setUi();
                    }
                });
    }


    private void addGoods(){
        RetrofitClient.createApi(ApiStore.class).addGoods(goodBean.getId())
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("添加成功");
                        // Mirrors the already-added state that initUi shows when selected is not
                        // 0.
                        tvBuy.setEnabled(false);
                        tvBuy.setText("已添加");
                        // ChooseCenterActivity answers this event with autoRefresh, so its grid
                        // shows the item as added.
                        EventBus.getDefault().post(new KSEventBusBean.RefreshChoose());
                    }
                });


    }


    private void setUi() {
        base_title.setDefalutTtitle("商品详情");
        List<String> list = goodsDetailBean.getPics();
        BannerTool.setBannerProduct(mActivity, baner, list);
        tvName.setText(goodsDetailBean.getName());
        // JavaScript is turned on before the HTML loads, so scripts in the details can run.
        productSpeWeb.getSettings().setJavaScriptEnabled(true);
        String newContents = MarkDownUtils.getHtmlData(goodsDetailBean.getDetails());
        // With a null base URL, the HTML string is loaded directly as UTF-8 text/html.
        productSpeWeb.loadDataWithBaseURL(null, newContents + "", "text/html", "utf-8", null);


    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(v -> {
            finish();
        });
        llKefu.setOnClickListener(v -> CommonContrl.toKefu(mActivity));
        tvBuy.setOnClickListener(v -> {
            addGoods();
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where no dialog exists. The dialog is dismissed only if
        // it is still showing when this screen is destroyed.
        if (UIUtils.getBotDialog() != null && UIUtils.getBotDialog().isShowing()) {
            UIUtils.getBotDialog().dismiss();
        }
    }

}
