/*
 * Shows a read-only summary of a store settlement application that arrives in the launching
 * Intent. start() puts the bean under the "infoBean" extra and initUi() reads it back; without
 * that extra, infoBean is null and the first status check throws. The status code picks the title,
 * the status icon and text, and whether the rejection reason and the resubmit bar are visible. The
 * shop type depends on whether a licence image path is present. Tapping the resubmit button
 * reopens the settlement form with the same bean and closes this screen.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.SettlementInfoBean;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class SettlementDetailActivity extends BaseActivity {
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_industry)
    TextView tv_industry;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_1)
    RoundedImageView iv_1;
    @BindView(R.id.iv_2)
    RoundedImageView iv_2;
    @BindView(R.id.view_bottom)
    RelativeLayout view_bottom;
    @BindView(R.id.bt_commit)
    Button bt_commit;
    /**
     * Application being shown; it is set from the Intent in initUi() and reused by the resubmit
     * click handler.
     */
    private SettlementInfoBean infoBean;
    @BindView(R.id.view_1)
    LinearLayout view_1;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_area)
    TextView tv_area;

    /**
     * initUi() reads the bean back with getSerializableExtra under the same "infoBean" key, so the
     * two key strings must stay identical.
     */
    public static void start(Context context, SettlementInfoBean infoBean) {
        Intent intent = new Intent(context, SettlementDetailActivity.class);
        intent.putExtra("infoBean", infoBean);
        context.startActivity(intent);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initUi() {
        infoBean = (SettlementInfoBean) getIntent().getSerializableExtra("infoBean");
        //审核状态（0:待审核，1:审核成功，2:驳回）
        if (infoBean.getStatus() == 0) {
            // Pending review (status 0): both the rejection reason and the bottom resubmit bar are
            // hidden.
            iv_status.setImageResource(R.drawable.ic_status_review);
            base_title.setDefalutTtitle("审核中");
            tv_status.setText("正在审核中哦");
            tv_reason.setVisibility(View.GONE);
            view_bottom.setVisibility(View.GONE);
        } else if (infoBean.getStatus() == 2) {
            // Rejected (status 2): the reason text from the bean is shown, and the bottom bar
            // holding bt_commit becomes visible so the user can resubmit.
            iv_status.setImageResource(R.drawable.ic_status_fail);
            base_title.setDefalutTtitle("审核失败");
            tv_status.setText("审核失败！请重新提交！");
            tv_reason.setVisibility(View.VISIBLE);
            tv_reason.setText(infoBean.getReason());
            view_bottom.setVisibility(View.VISIBLE);
        } else if (infoBean.getStatus() == 1) {
            // Approved (status 1): the status icon keeps its layout default, and view_1 is hidden
            // along with the reason and the bottom bar. A status value other than 0, 1 or 2
            // matches no branch and leaves all these views as the layout defines them.
            base_title.setDefalutTtitle("认证信息");
            tv_status.setText("恭喜你，审核成功！");
            view_1.setVisibility(View.GONE);
            tv_reason.setVisibility(View.GONE);
            view_bottom.setVisibility(View.GONE);
        }
        // The detail fields are filled for every status, after the branch above.
        tv_area.setText(infoBean.getArea());
        tv_name.setText(infoBean.getName());
        tv_number.setText(infoBean.getPhone());
        tv_industry.setText(infoBean.getIndustryStr());
        tv_create_time.setText(infoBean.getCreated_at());
        tv_introduce.setText(infoBean.getIntro());
        tv_address.setText(infoBean.getMaddresses());
        // An empty licence path means a personal shop, and iv_1 and iv_2 show the Fpic and Bpic
        // images. Otherwise it is an enterprise shop: only the licence image is shown, in iv_1,
        // and iv_2 is hidden.
        if (StringUtils.isEmpty(infoBean.getLice())) {
            GlideUtil.loadImage(iv_1, infoBean.getFpic(), mActivity);
            GlideUtil.loadImage(iv_2, infoBean.getBpic(), mActivity);
            tv_type.setText("个人店铺");
        } else {
            iv_2.setVisibility(View.GONE);
            GlideUtil.loadImage(iv_1, infoBean.getLice(), mActivity);
            tv_type.setText("企业店铺");
        }
    }

    @Override
    public void initListener() {
        // Resubmitting opens SettlementActivity with the current bean and finishes this screen, so
        // the detail page is not left in the back stack behind the form.
        bt_commit.setOnClickListener(view -> {
            SettlementActivity.start(mActivity, infoBean);
            finish();
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_settlement_detail;
    }
}
