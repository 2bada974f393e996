/*
 * Shows each topic string in the tv_topic view of an item_topic row; EditeVideoActivity fills the
 * list with setNewData and handles item clicks.
 */
package com.cy8.android.myapplication.sendVideo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;

public class TopicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TopicAdapter() {
        super(R.layout.item_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_topic, item);
    }
}
