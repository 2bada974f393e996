/*
 * Binds wallet entries to rows with a coin icon, a display name derived from the currency code,
 * the balance and yesterday's figure.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.WalletBean;
import com.example.common.utils.GlideUtil;

public class TaskWalletAdapter extends BaseQuickAdapter<WalletBean, BaseViewHolder> {

    public TaskWalletAdapter() {
        super(R.layout.item_wallet);
    }

    @Override
    protected void convert(BaseViewHolder holder, WalletBean item) {
        // Four currency codes map to labels, and "glc" is shown upper-cased as "GLC"; any other
        // code leaves the name empty.
        String name = "";
        if (item.getCurrency().equals("tg")) {
            name = "我的糖果";
        } else if (item.getCurrency().equals("bl")) {
            name = "BD(8豆)";
        } else if (item.getCurrency().equals("glc")) {
            name = item.getCurrency().toUpperCase();
        } else if (item.getCurrency().equals("ld")) {
            name = "0豆";
        }

        ImageView img = holder.getView(R.id.iv_coin_logo);
        GlideUtil.loadImagePlace(mContext, item.getIcon(), img);

        // The same name fills both the coin title and the balance caption, so an unknown code
        // shows only the caption's suffix.
        holder.setText(R.id.tv_coin_name, name)
                .setText(R.id.tv_today, item.getBalance())
                .setText(R.id.tv_last_day, item.getYesterday())
                .setText(R.id.tv_balance_txt, name + "可用余额");
    }
}
