/*
 * Bottom-anchored picker for a refund reason. initView installs the list adapter and fills it from
 * the reasons stored in KsstoreSp's config, pre-marking any entry equal to the reason passed in.
 * Tapping a row makes it the only selected one, passes its text to the optional callback and
 * dismisses the dialog. onCreate stretches the window to full width and lets a touch outside
 * cancel it.
 */
package com.cy8.android.myapplication.mall.order;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.net.RxManager;
import com.base.core.ui.BaseCallback;
import com.base.core.ui.BaseDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.mall.data.ReasonBean;

import java.util.ArrayList;
import java.util.List;

public class ReasonDialog extends BaseDialog {
    Context context;
    RxManager rxManager;
    /**
     * reasonStr is the reason currently chosen by the caller; it is used only to pre-mark a row.
     */
    String reasonStr;
    /**
     * The callback is optional and must be set through setCallListener before a row is tapped to
     * receive the choice.
     */
    BaseCallback<String> baseCallback;

    public ReasonDialog(Context context, RxManager rxManager,String reasonStr) {
        super(context, Gravity.BOTTOM);
        this.context = context;
        this.rxManager = rxManager;
        this.reasonStr = reasonStr;
    }

    public void setCallListener(BaseCallback<String> callListener){
        this.baseCallback = callListener;
    }
    @Override
    protected int getContentView() {
        return R.layout.dialog_reason;
    }
    private ReasonAdapter reasonAdapter;
    @Override
    protected void initView() {
        ImageView img_close = findViewById(R.id.img_close);
        RecyclerView rcy = findViewById(R.id.rcy);
        rcy.setLayoutManager(new LinearLayoutManager(context));
        // The adapter must be assigned before initData runs, because initData calls setNewData on
        // it.
        rcy.setAdapter(reasonAdapter= new ReasonAdapter());
        initData();

        img_close.setOnClickListener(v->{
            dismiss();
        });

        reasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every row is cleared and only the tapped position is set, then
                // the whole list is redrawn.
                for (int i = 0; i < reasonAdapter.getData().size(); i++) {
                    reasonAdapter.getData().get(i).setSelect(i == position);
                }
                reasonAdapter.notifyDataSetChanged();
                // With no callback set, the tap still updates the selection and closes the dialog.
                if(baseCallback != null){
                    baseCallback.response(reasonAdapter.getData().get(position).getReason());
                }
                if(ReasonDialog.this != null){
                    ReasonDialog.this.dismiss();
                }

            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the window exists; the width fills the screen and the
        // height follows the content.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    private void initData() {
        // With reasons "A" and "B" and reasonStr "B", only the second row starts selected. A null
        // reasonStr matches no row, and duplicate entries equal to reasonStr would all start
        // selected.
        List<String> refundReason = KsstoreSp.getConfig().getRefundReason();
        List<ReasonBean> reasonBeanList = new ArrayList<>();
        for (String s : refundReason) {
            ReasonBean reasonBean = new ReasonBean();
            reasonBean.setReason(s);
            reasonBean.setSelect(s.equals(reasonStr));
            reasonBeanList.add(reasonBean);
        }
        reasonAdapter.setNewData(reasonBeanList);
    }

    private class ReasonAdapter extends BaseQuickAdapter<ReasonBean, BaseViewHolder>{

        public ReasonAdapter() {
            super(R.layout.item_reason);
        }
        @Override
        protected void convert(BaseViewHolder helper, ReasonBean item) {
            TextView tv_name = helper.getView(R.id.tv_name);
            ImageView img_select = helper.getView(R.id.img_select);
            tv_name.setText(item.getReason());
            // The unchecked icon is the default, and isSelect swaps in the checked one for each
            // bound row.
            int img = R.drawable.ic_address_uncheck;
            if(item.isSelect()){
                img = R.drawable.ic_address_check;
            }
            img_select.setImageResource(img);

        }
    }
}
