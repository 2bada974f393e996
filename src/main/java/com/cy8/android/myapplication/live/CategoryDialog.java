/*
 * Shows a bottom-anchored picker over the category list given to the constructor and passes the
 * tapped category to one registered callback, then closes. initView binds a LiveCategoryAdapter to
 * the recycler view, loads the list and wires item taps and the close icon. setOnClick must be
 * called before any item is tapped, because the tap handler calls the callback directly.
 */
package com.cy8.android.myapplication.live;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.live.adapter.LiveCategoryAdapter;
import com.cy8.android.myapplication.live.data.LiveCategoryBean;
import com.example.common.widgets.MaxHeightRecyclerView;

import java.util.List;

public class CategoryDialog extends BaseDialog {
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.recycler_view)
    MaxHeightRecyclerView recycler_view;

    private List<LiveCategoryBean> liveCategoryBeanList;
    private LiveCategoryAdapter mAdapter;
    private CategoryDialog.OnClick onClick;

    public interface OnClick {
        void onClick(LiveCategoryBean bean);
    }

    public void setOnClick(CategoryDialog.OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * The list is only stored here; nothing reads it until initView hands it to the adapter.
     */
    public CategoryDialog(Context context, List<LiveCategoryBean> liveCategoryBeanList) {
        super(context, Gravity.BOTTOM);
        this.liveCategoryBeanList = liveCategoryBeanList;
    }


    @Override
    protected int getContentView() {
        return R.layout.dialog_live_category;
    }

    @Override
    protected void initView() {
        mAdapter = new LiveCategoryAdapter();
        mAdapter.bindToRecyclerView(recycler_view);
        mAdapter.setNewData(liveCategoryBeanList);

        // The adapter item at the tapped position goes to the callback first, and only then does
        // the dialog close.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            onClick.onClick(mAdapter.getItem(position));
            dismiss();
        });

        iv_close.setOnClickListener(view -> dismiss());

    }

    @Override
    protected boolean isMach() {
        return true;
    }
}
