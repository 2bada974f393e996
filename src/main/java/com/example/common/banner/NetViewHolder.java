/*
 * Binds a page by finding its image view and loading the page's URL through GlideUtil, passing
 * ic_default_img along.
 */
package com.example.common.banner;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.example.common.R;
import com.example.common.utils.GlideUtil;
import com.zhpan.bannerview.BaseViewHolder;

/** A banner page showing a network image. */
public class NetViewHolder extends BaseViewHolder<BannerData> {
    public NetViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(BannerData data, int position, int pageSize) {
        ImageView iv = findView(R.id.common_banner_image);
        GlideUtil.loadImage(iv, data.imageUrl, iv.getContext(), R.drawable.ic_default_img);
    }
}
