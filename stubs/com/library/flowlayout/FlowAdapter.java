// Stand-in for the FlowLayout library (com.library.flowlayout): FlowAdapter gives a LineFlowLayout one child view per item.
package com.library.flowlayout;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class FlowAdapter<T> {
    final Context mContext;
    final List<T> mList;

    public FlowAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    protected abstract int generateLayout(int index);

    protected abstract void getView(T item, View view);
}
