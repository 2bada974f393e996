/*
 * Each row shows a user and a follow button whose label and selected state come from is_follow. In
 * a fans list an unfollowed user reads 回关; elsewhere the label is 关注. The button calls UserControl
 * to follow or unfollow, then rebinds the row, and it is hidden on one's own row.
 */
package com.cy8.android.myapplication.home.adapter;

import android.view.View;
import android.widget.TextView;

import com.base.core.ui.BaseCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.home.util.UserControl;
import com.cy8.android.myapplication.person.UserDetailActivity;
import com.example.common.utils.GlideUtil;

/** Users in a fans ("fans") or follow ("follow") list: a tap opens the user, the button follows or unfollows. */
public class FansAndFollowAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {
    private final String type;

    public FansAndFollowAdapter(String type) {
        super(R.layout.item_fans_follow);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean item) {
        GlideUtil.loadUserImage(helper.getView(R.id.img_head), item.getAvatar(), mContext);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_sign, item.getSignStr());
        TextView tvFollow = helper.getView(R.id.tv_follow);
        // With no logged-in user, no row counts as one's own.
        boolean self = KsstoreSp.getUserBean() != null && KsstoreSp.getUserBean().getId() == item.getId();
        tvFollow.setVisibility(self ? View.GONE : View.VISIBLE);
        tvFollow.setText(item.isIs_follow() ? "已关注" : "fans".equals(type) ? "回关" : "关注");
        tvFollow.setSelected(item.isIs_follow());
        tvFollow.setOnClickListener(v -> {
            BaseCallback done = new BaseCallback() {
                @Override
                public void response(Object data) {
                    // An Integer response leaves is_follow unchanged, and any other response flips
                    // it. The row is rebound in both cases.
                    if (!(data instanceof Integer)) item.setIs_follow(!item.isIs_follow());
                    notifyItemChanged(helper.getLayoutPosition());
                }
            };
            if (item.isIs_follow()) UserControl.unfollow(item.getId(), done);
            else UserControl.follow(item.getId(), done);
        });
        // A tap anywhere else in the row opens that user's detail page by id.
        helper.itemView.setOnClickListener(v -> UserDetailActivity.toUserDetailActivity(mContext, item.getId()));
    }
}
