/*
 * Shows a video's comments in a bottom sheet, loading them from the server in pages of 20 and
 * letting the user post through a reply dialog. init reads the VideoBean from the arguments, wires
 * the list, load-more, close and input views, and starts the first refresh. getComment fetches
 * later pages keyed on the id of the last loaded comment. Both the adapter callback and the reply
 * callback update the video's comment count and its label, then pass 1 to the callback the host
 * sets with setCallback.
 */
package com.cy8.android.myapplication.home.dialog;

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
import com.cy8.android.myapplication.bean.Comment;
import com.cy8.android.myapplication.bean.VideoBean;
import com.cy8.android.myapplication.comon.utils.SoftKeyboardStateHelper;
import com.cy8.android.myapplication.home.adapter.CommentAdapter;
import com.example.common.utils.UIUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DYCommentDialog extends BaseBottomSheetDialog {

    VideoBean videoBean;
    int video_id;
    CommentAdapter adapter;
    SmartRefreshLayout refreshLayout;
    BaseCallback<Integer> callback;
    /**
     * Created on the first tap of the input view and reused after that. The keyboard listener
     * dismisses it when the keyboard closes.
     */
    ReplyDialog dialog;
    TextView tv_comment_num;

    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //初始化View
        view = inflater.inflate(R.layout.dialog_comment, container);
        // ADJUST_NOTHING on both the activity window and the dialog window keeps the sheet from
        // resizing or panning when the keyboard for the reply dialog appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        init();
        return view;
    }


    private void init() {
        // Requires a Serializable VideoBean under the key video in the fragment arguments.
        videoBean = (VideoBean) getArguments().getSerializable("video");
        video_id = videoBean.getId();
        ImmersionBar.with(this).keyboardEnable(false).init();
        tv_comment_num = view.findViewById(R.id.tv_comment_num);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView rvComment = view.findViewById(R.id.rv_comment);
        ImageView imgClose = view.findViewById(R.id.img_close);
        TextView edtComment = view.findViewById(R.id.edt_comment);
        tv_comment_num.setText(videoBean.getComment_w() + "条评论");
        rvComment.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommentAdapter(videoBean.getUser().getId(), getContext(), new BaseCallback<Integer>() {
            @Override
            public void response(Integer integer) {
                // Adds the delta the adapter reports to comment_num and then redraws the label.
                // The host callback receives 1 whatever the delta is.
                videoBean.setComment_num(videoBean.getComment_num() + integer);
                tv_comment_num.setText(videoBean.getComment_w() + "条评论");
                if (callback != null) {
                    callback.response(1);
                }
            }
        });
        rvComment.setAdapter(adapter);
        getComment(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getComment(false);
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        edtComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog == null) {
                    dialog = new ReplyDialog(getContext(), video_id, "留下你精彩的评论吧~");

                }
                dialog.show();
                // Set again on every tap, replacing the previous callback on the reused dialog. A
                // posted comment is inserted at the top of the list and raises the count by one.
                dialog.setCallback(new BaseCallback<Comment>() {
                    @Override
                    public void response(Comment comment) {
                        adapter.addData(0, comment);
                        videoBean.setComment_num(videoBean.getComment_num() + 1);
                        tv_comment_num.setText(videoBean.getComment_w() + "条评论");
                        if (callback != null) {
                            callback.response(1);
                        }
                    }
                });
            }
        });
        // The cast requires the host activity to be a BaseActivity. Its llParent view is the one
        // watched for keyboard changes.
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

    public void getComment(boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", video_id);
        // A refresh, or a load-more on an empty list, sends after as 0. Otherwise after is the id
        // of the last loaded comment, so if that comment's id is 57, after is 57.
        if (isRefresh) {
            map.put("after", 0);
        } else {
            List<Comment> data = adapter.getData();
            if (EmptyUtils.isEmpty(data)) {
                map.put("after", 0);
            } else {
                map.put("after", data.get(data.size() - 1).getId());
            }
        }
        map.put("limit", "20");
        RetrofitClient.createApi(ApiStore.class).getComment(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<Comment>>(null) {
                    @Override
                    protected void onSuccess(List<Comment> list) {
                        UIUtils.setEnd(list, refreshLayout, isRefresh);
                        // Returns before touching the adapter if the fragment is being removed. By
                        // this point setEnd has already run on the refresh layout.
                        if (isRemoving()) {
                            return;
                        }
                        if (isRefresh) {
                            // A refresh replaces the list, while a load-more appends to it.
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // Ends the load-more animation after a failed request.
                        refreshLayout.finishLoadMore();
                    }
                });
    }


    @Override
    protected int getHeight() {
        // Makes the sheet 400 px shorter than the screen. For example, a 2340 px tall display
        // gives a 1940 px sheet, which the base onStart uses as both the height and the peek
        // height.
        return getResources().getDisplayMetrics().heightPixels - 400;
    }

    public void setCallback(BaseCallback<Integer> callback) {
        this.callback = callback;
    }

}
