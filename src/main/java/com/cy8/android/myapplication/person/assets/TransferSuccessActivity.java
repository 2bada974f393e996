/*
 * Shows the result of a transfer: amount, a label for the balance type and the recipient's name,
 * all taken from extras set by toTransferSuccessActivity. initUi reads the extras and sets the
 * title. initData picks the icon and label from the type string and fills the three views.
 */
package com.cy8.android.myapplication.person.assets;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;
import com.example.common.utils.UIUtils;

public class TransferSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_typename)
    TextView tvTypename;
    @BindView(R.id.tv_name)
    TextView tvName;

    public static void toTransferSuccessActivity(Context context, String type, String count, String name) {
        Intent intent = new Intent(context, TransferSuccessActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("count", count);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_transfer_success;
    }

    @Override
    public void initListener() {

    }

    /**
     * Set only when the intent has a "type" extra; otherwise all stay null and initData takes the
     * non-"tg", non-"node" path.
     */
    private String type;
    private String count;
    private String name;

    @Override
    public void initUi() {
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
            count = getIntent().getStringExtra("count");
            name = getIntent().getStringExtra("name");
        }
        base_title.setDefalutTtitle("转赠成功");

    }

    @Override
    public void initData() {
        String typeName = "";
        // "tg" gets the candy icon; every other type gets the mini icon, with "node" labelled as
        // node rewards and anything else, including unknown types, as trade rewards.
        if ("tg".equals(type)) {
            tvCount.setCompoundDrawables(UIUtils.getCompoundDrawables(mActivity, R.drawable.icon_candy), null, null, null);
            typeName = "FLC转赠";
        } else {
            tvCount.setCompoundDrawables(UIUtils.getCompoundDrawables(mActivity, R.drawable.icon_chuangdou_mini), null, null, null);
            if ("node".equals(type)){
                typeName = "节点打赏FLC";
            }else{
                typeName = "交易打赏FLC";

            }
        }
        tvCount.setText(count);
        tvTypename.setText(typeName);
        tvName.setText(name);
    }
}
