/*
 * Bottom sheet listing comments on one dynamic post, read from the "dynamicBean" argument. init
 * wires the views, loads the first page and sets up load-more paging, where each page asks for 20
 * comments after the id of the last one shown. Tapping the input opens a DynamicReplyDialog; a
 * posted comment is inserted at the top. The adapter's delta callback and new comments both update
 * comment_num and its label, and each notifies the host callback with 1. Closing the soft keyboard
 * dismisses the reply dialog.
 */
package com.cy8.android.myapplication.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.SoftKeyboardStateHelper;
import com.cy8.android.myapplication.home.dialog.BaseBottomSheetDialog;
import com.cy8.android.myapplication.message.adapter.DynamicCommentAdapter;
import com.cy8.android.myapplication.message.data.DynamicBean;
import com.cy8.android.myapplication.message.data.DynamicCommentBean;
import com.example.common.utils.UIUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicCommentDialog extends BaseBottomSheetDialog {
    private View view;
    TextView tv_comment_num;
    SmartRefreshLayout refreshLayout;
    DynamicCommentAdapter adapter;
    /**
     * Copy of dynamicBean.id used for requests and for the reply dialog.
     */
    int dynamic_id;
    /**
     * Created on the first tap on the input and reused afterwards.
     */
    DynamicReplyDialog dialog;
    DynamicBean dynamicBean;
    /**
     * Host listener set through setCallback; it may be null and is checked before each use.
     */
    BaseCallback<Integer> callback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_comment, container);
        // Both the host activity window and the dialog window are set so the keyboard neither
        // resizes nor pans them.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        init();
        return view;
    }

    private void init() {
        // Requires arguments holding a serialized DynamicBean; init runs from onCreateView, so
        // this must be set before the dialog is shown.
        dynamicBean = (DynamicBean) getArguments().getSerializable("dynamicBean");
        dynamic_id = dynamicBean.id;
        ImmersionBar.with(this).keyboardEnable(false).init();
        tv_comment_num = view.findViewById(R.id.tv_comment_num);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.rv_comment);
        ImageView imgClose = view.findViewById(R.id.img_close);
        TextView edtComment = view.findViewById(R.id.edt_comment);
        // The count is followed by the label suffix, e.g. 12 gives "12条评论".
        tv_comment_num.setText(dynamicBean.comment_num + "条评论");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reports count deltas: with comment_num 5 and data -1 the label shows 4. The
        // host callback receives 1 whatever the delta.
        recyclerView.setAdapter(adapter = new DynamicCommentAdapter(dynamicBean.id, dynamicBean.user_id, getContext(), new BaseCallback<Integer>() {
            @Override
            public void response(Integer data) {
                dynamicBean.comment_num += data;
                tv_comment_num.setText(dynamicBean.comment_num + "条评论");
                if (callback != null) callback.response(1);
            }
        }));
        // First load uses refresh mode, so offset 0 and setNewData.
        getComment(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getComment(false);
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        edtComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint text is passed only when the dialog is first built.
                if (dialog == null)
                    dialog = new DynamicReplyDialog(getContext(), dynamic_id, "留下你精彩的评论吧~");
                dialog.show();
                // The callback is set again on every tap, replacing the previous one.
                dialog.setCallback(new BaseCallback<DynamicCommentBean>() {
                    @Override
                    public void response(DynamicCommentBean data) {
                        // New comments go to position 0 and the count rises by one.
                        adapter.addData(0, data);
                        dynamicBean.comment_num += 1;
                        tv_comment_num.setText(dynamicBean.comment_num + "条评论");
                        if (callback != null) callback.response(1);
                    }
                });
            }
        });
        // Casts the host to BaseActivity and watches its llParent for keyboard changes, so the
        // dialog must be shown from a BaseActivity.
        new SoftKeyboardStateHelper(((BaseActivity) getActivity()).llParent).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Offset is a cursor: on load-more it is the id of the last loaded comment, not a row index.
     * Example: if the last shown comment has id 71, offset is 71; an empty list or a refresh sends
     * 0. The limit is sent as the string "20".
     */
    public void getComment(boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("dynamic_id", dynamic_id);
        if (isRefresh)
            map.put("offset", 0);
        else {
            List<DynamicCommentBean> list = adapter.getData();
            if (EmptyUtils.isEmpty(list)) {
                map.put("offset", 0);
            } else {
                map.put("offset", list.get(list.size() - 1).getId());
            }
        }
        map.put("limit", "20");
        RetrofitClient.createApi(ApiStore.class).comments(map).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<DynamicCommentBean>>(null) {
                    @Override
                    protected void onSuccess(List<DynamicCommentBean> data) {
                        // The refresh layout's end state is updated before the removal check, so
                        // it runs even while the dialog is going away.
                        UIUtils.setEnd(data, refreshLayout, isRefresh);
                        // Skips touching the adapter once the fragment is being removed.
                        if (isRemoving()) return;
                        if (isRefresh) adapter.setNewData(data);
                        else adapter.addData(data);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // Stops the load-more indicator after a failed page.
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    protected int getHeight() {
        // Screen height minus 400 pixels, e.g. 2340 gives a 1940-pixel sheet.
        return getResources().getDisplayMetrics().heightPixels - 400;
    }

    /**
     * The callback is read when counts change, so it can be set after the dialog is shown.
     */
    public void setCallback(BaseCallback<Integer> callback) {
        this.callback = callback;
    }
}
