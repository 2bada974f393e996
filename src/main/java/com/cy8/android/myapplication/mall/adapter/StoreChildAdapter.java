/*
 * Binds a shop's products to thumbnails showing the first picture and the name, and opens a detail
 * screen on tap. The user_id fixed at construction chooses between FilGoodsDetailActivity and
 * WindowGoodsDetailActivity, and it is also passed to whichever screen starts.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.FilGoodsDetailActivity;
import com.cy8.android.myapplication.mall.data.StoreSpuBean;
import com.cy8.android.myapplication.mall.settlement.WindowGoodsDetailActivity;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.GlideUtil;

import java.util.List;

public class StoreChildAdapter extends BaseQuickAdapter<StoreSpuBean, BaseViewHolder> {

    /**
     * Owner id shared by every product in this list; the click handler compares it with 1 and
     * forwards it to the detail screen.
     */
    private int user_id;

    public StoreChildAdapter(List<StoreSpuBean> data, int user_id) {
        super(R.layout.item_store_child, data);
        this.user_id = user_id;
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreSpuBean item) {
        ImageView img = holder.getView(R.id.img_good);
        // Index 0 is read directly, so each product is expected to carry at least one picture.
        GlideUtil.loadImagePlace(mContext,
                item.getSpu().pics.get(0), img);
        holder.setText(R.id.tv_good_name, item.getSpu().name);
        holder.getConvertView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(user_id == 1){
                    FilGoodsDetailActivity.start(mContext, item.getId(), user_id);
                }else {
                    WindowGoodsDetailActivity.start(mContext, item.getId(), user_id);
                }
            }
        });
    }
}
