/*
 * Binds each gift's icon, name and price in a grid and tints the picked cell. The host sets the
 * pick with setPosition and reads it back through getPosition and getId.
 */
package com.cy8.android.myapplication.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.GiftBean;
import com.example.common.utils.GlideUtil;

/** The gift grid of RewardDialog; position is the picked gift, -1 while none is picked. */
public class RewardAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {
    private int position = -1;

    public RewardAdapter() {
        super(R.layout.item_reward_gift);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBean item) {
        GlideUtil.loadImage(helper.getView(R.id.img_gift), item.getIcon(), mContext);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_price, item.getPrice());
        // The picked cell gets a translucent tint. Setting 0 clears the background of the others,
        // which matters because cells are reused.
        helper.itemView.setBackgroundColor(helper.getLayoutPosition() == position ? 0x55FF761A : 0);
    }

    /**
     * Only stores the index; cells change their tint when they are rebound.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /** The picked gift's id. */
    public int getId() {
        // Reads the item at position, so a gift must be picked first.
        return getItem(position).getId();
    }
}
