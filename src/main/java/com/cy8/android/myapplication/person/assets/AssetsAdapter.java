/*
 * Renders one WalletStreamBean per row. It turns the record's currency code into a unit label,
 * writes a signed and coloured amount based on the action, and shows the title, the icon and a
 * reformatted creation time.
 */
package com.cy8.android.myapplication.person.assets;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseCompatAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.WalletStreamBean;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.TimeUtils;

public class AssetsAdapter extends BaseCompatAdapter<WalletStreamBean, BaseViewHolder> {
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.iv_logo)
    ImageView iv_logo;

    public AssetsAdapter() {
        super(R.layout.item_dstt);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletStreamBean item) {
        super.convert(helper, item);

        // "glc", "bl" and "ld" get their own labels; any other code, "tg" included, falls through
        // to the candy label.
        String strType = "";
        if (item.getCurrency().equals("glc")) {
            strType = "GLC";
        } else if (item.getCurrency().equals("bl")) {
            strType = "BD";
        } else if (item.getCurrency().equals("ld")) {
            strType = "0豆";
        } else {
            strType = "糖果";
        }

        tvGoodName.setText(item.getTitle());

        // Action 1 is income, shown with "+" in dark grey; action 2 is expense, shown with "-" in
        // orange. Any other action sets neither the colour nor the text. Example: amount "12.5"
        // with currency "glc" and action 1 gives "+", the subToTwo result, a space and "GLC".
        if (item.getAction() == 1) {
            tvPrice.setTextColor(Color.parseColor("#FF333333"));
            tvPrice.setText("+" + ConvertUtils.subToTwo(item.getAmount()) + " " + strType);
        } else if (item.getAction() == 2) {
            tvPrice.setTextColor(Color.parseColor("#FFFF8605"));
            tvPrice.setText("-" + ConvertUtils.subToTwo(item.getAmount()) + " " + strType);
        }

        GlideUtil.loadImage(iv_logo, item.getIcon(), mContext);

        // The server's created_at string is reformatted to the "yyyy-MM-dd HH:mm" pattern.
        tvTime.setText(TimeUtils.string2String(item.getCreated_at(), "yyyy-MM-dd HH:mm"));
    }
}
