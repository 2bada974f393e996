/*
 * Shows one rule or agreement text from the cached config, chosen by the "type" extra passed to
 * toRuleActivity, together with a matching title.
 */
package com.cy8.android.myapplication.person;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;

public class RuleActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    private String type;

    /**
     * type must equal one of the exact strings that initUi checks, or the screen keeps its default
     * title and text.
     */
    public static void toRuleActivity(Context context, String type) {
        Intent intent = new Intent(context, RuleActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        base_title.setLineVisible(true);
        // Only three type values are recognised; for a missing or unknown value, type stays null
        // or unmatched and neither the title nor tvName is changed.
        if (getIntent().hasExtra("type"))
            type = getIntent().getStringExtra("type");
        if ("用户".equals(type)) {//用户

            base_title.setDefalutTtitle("用户协议");
            tvName.setText(KsstoreSp.getConfig().getUser());
        }
        if ("cd:limit".equals(type)) {// FLC临界值规则

            base_title.setDefalutTtitle("FLC临界值规则");
            tvName.setText(KsstoreSp.getConfig().getCd_limit().getRule());
        }
        if ("shouyi".equals(type)) {// 到账规则

            base_title.setDefalutTtitle("到账规则");
            tvName.setText(KsstoreSp.getConfig().getArrival_rules());
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_rule;
    }

    @Override
    public void initListener() {


    }
}
