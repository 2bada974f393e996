/*
 * A banner adapter that gives every page the common_banner_item layout and a NetViewHolder, and
 * hands binding to the holder's bindData.
 */
package com.example.common.banner;

import android.view.View;

import com.example.common.R;
import com.zhpan.bannerview.BaseBannerAdapter;

/** Image pages for a BannerViewPager<BannerData, NetViewHolder>. */
public class BannerAdapter extends BaseBannerAdapter<BannerData, NetViewHolder> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.common_banner_item;
    }

    @Override
    public NetViewHolder createViewHolder(View itemView, int viewType) {
        return new NetViewHolder(itemView);
    }

    @Override
    protected void onBind(NetViewHolder holder, BannerData data, int position, int pageSize) {
        // The position and page count are passed through to the holder unchanged.
        holder.bindData(data, position, pageSize);
    }
}
