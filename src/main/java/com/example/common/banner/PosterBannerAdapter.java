/*
 * A banner adapter for invite posters: each page uses the common_poster_item layout and a
 * PosterHolder that fills it from one InviteData.
 */
package com.example.common.banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.common.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/** Invite poster pages: background, QR code, "name 邀请你加入" and the invite code. */
public class PosterBannerAdapter extends BaseBannerAdapter<InviteData, PosterBannerAdapter.PosterHolder> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.common_poster_item;
    }

    @Override
    public PosterHolder createViewHolder(View itemView, int viewType) {
        return new PosterHolder(itemView);
    }

    @Override
    protected void onBind(PosterHolder holder, InviteData data, int position, int pageSize) {
        holder.bindData(data, position, pageSize);
    }

    /**
     * Holds one poster page view and writes an InviteData into it.
     */
    public static class PosterHolder extends BaseViewHolder<InviteData> {
        public PosterHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Sets the background, QR code, name line and invite code on every bind, so a reused page
         * shows none of the previous page's values. A null userName appears as "null" in front of
         * the suffix.
         */
        @Override
        public void bindData(InviteData data, int position, int pageSize) {
            ((ImageView) findView(R.id.common_poster_bg)).setImageResource(data.resId);
            ((ImageView) findView(R.id.common_poster_code)).setImageBitmap(data.bitmap);
            ((TextView) findView(R.id.common_poster_name)).setText(data.userName + "邀请你加入");
            ((TextView) findView(R.id.common_poster_invite_code)).setText("邀请码：" + data.inviteCode);
        }
    }
}
