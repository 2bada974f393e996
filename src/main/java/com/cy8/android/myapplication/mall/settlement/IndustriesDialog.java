/*
 * Bottom-anchored dialog that lists IndustriesBean items and reports the tapped one. The
 * constructor takes the list. initView shows it through an IndustriesAdapter bound to the recycler
 * view. A tap passes the item to the OnClick callback and then closes the dialog, while the close
 * icon only dismisses.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.adapter.IndustriesAdapter;
import com.cy8.android.myapplication.mall.data.IndustriesBean;
import com.example.common.widgets.MaxHeightRecyclerView;

import java.util.List;

public class IndustriesDialog extends BaseDialog {

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.recycler_view)
    MaxHeightRecyclerView recycler_view;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    private IndustriesAdapter mAdapter;
    private List<IndustriesBean> industriesBeanList;

    private OnClick onClick;

    /**
     * Must be set before an item is tapped, since the item listener calls onClick without a null
     * check.
     */
    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public IndustriesDialog(Context context, List<IndustriesBean> industriesBeanList) {
        super(context, Gravity.BOTTOM);
        this.industriesBeanList = industriesBeanList;
    }

    @Override
    protected void initView() {
        mAdapter = new IndustriesAdapter();
        mAdapter.bindToRecyclerView(recycler_view);
        mAdapter.setNewData(industriesBeanList);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem reads the adapter's current data, which initView filled from the
            // constructor's list, so position maps straight to that list.
            onClick.onClick(mAdapter.getItem(position));
            dismiss();
        });
        iv_close.setOnClickListener(v -> dismiss());
    }

    /**
     * Writes straight to the bound title view, so it can only be called once the views are bound.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_live_category;
    }

    @Override
    protected boolean isMach() {
        return true;
    }


    public interface OnClick {
        void onClick(IndustriesBean dataBean);
    }
}
