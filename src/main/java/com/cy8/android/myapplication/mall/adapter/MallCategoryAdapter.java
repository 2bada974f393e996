/*
 * Feeds a list of mall categories to an AdapterView, each row showing a name and a drawable
 * resource. A row is inflated once, its two child views are cached in a ViewHolder stored as the
 * row's tag, and later binds reuse them. The constructor keeps a reference to the list it is
 * given, so changes to that list show only after the host notifies the adapter.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.MallCategoryBean;

import java.util.List;

public class MallCategoryAdapter extends BaseAdapter {
    private List<MallCategoryBean> categoryBeanList;
    private LayoutInflater layoutInflater;
    private Context context;

    private Resources mResources;

    public MallCategoryAdapter(List<MallCategoryBean> categoryBeanList, Context context) {
        this.layoutInflater = LayoutInflater.from(context);

        this.context = context;
        this.categoryBeanList = categoryBeanList;
        mResources = context.getResources();
    }

    @Override
    public int getCount() {
        return categoryBeanList.size();
    }

    @Override
    public MallCategoryBean getItem(int position) {
        return categoryBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id; use the position instead.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Only a new row is inflated; the tag lets a recycled row skip the findViewById
            // lookups.
            view = layoutInflater.inflate(R.layout.item_mall_category, null);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.ivLogo = (ImageView) view.findViewById(R.id.iv_icon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MallCategoryBean category = getItem(position);
        holder.tvName.setText(category.name);
        // resId is used as a drawable resource, so it must be a valid resource id.
        holder.ivLogo.setImageResource(category.resId);
        return view;
    }

    private class ViewHolder {
        TextView tvName;
        ImageView ivLogo;
    }
}
