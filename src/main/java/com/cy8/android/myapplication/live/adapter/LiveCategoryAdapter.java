/*
 * Shows each live category's name in the single TextView of item_live_category.
 */
package com.cy8.android.myapplication.live.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.live.data.LiveCategoryBean;

public class LiveCategoryAdapter extends BaseQuickAdapter<LiveCategoryBean, BaseViewHolder> {

  public LiveCategoryAdapter() {
    super(R.layout.item_live_category);
  }

  @Override protected void convert(BaseViewHolder holder, LiveCategoryBean item) {
    TextView tv_category=holder.getView(R.id.tv_category);

    // A null name leaves the TextView empty.
    tv_category.setText(item.name);

  }
}
