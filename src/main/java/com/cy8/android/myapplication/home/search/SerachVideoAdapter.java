/*
 * Binds each video to a search result cell: author name and avatar, intro text, like count, cover
 * image, and a like icon above the count chosen by the item's like flag.
 */
package com.cy8.android.myapplication.home.search;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.VideoBean;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.UIUtils;

public class SerachVideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
    public SerachVideoAdapter() {
        super(R.layout.item_search_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoBean item) {
        ImageView imgCover = holder.getView(R.id.img_cover);
        ImageView imgHead = holder.getView(R.id.img_head);
        TextView tvLike = holder.getView(R.id.tv_like);
        holder.setText(R.id.tv_name, item.getUser().getName());
        holder.setText(R.id.tv_content, item.getIntro());
        // Concatenating with an empty string hands setText a string whatever the field's type, so
        // a numeric count is never read as a resource id.
        tvLike.setText("" + item.getPraise_w());

        GlideUtil.loadUserImage(imgHead, item.getUser().getAvatar(), mContext);
        GlideUtil.loadImage(imgCover, item.getCover(), mContext);

        // The filled or outline like icon goes in the top drawable slot, above the count text.
        if (item.isIs_like()) {
            tvLike.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mContext, R.drawable.icon_like_pre_mini), null, null);
        } else {
            tvLike.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mContext, R.drawable.icon_like_default_mini), null, null);
        }

    }
}
