/*
 * Binds each feed post to a list row: avatar, name, time, like and comment counts, an optional
 * three-column image grid, and body text that collapses to six lines with a toggle label. Expanded
 * or collapsed state is kept in the item's showMore flag, so it survives when the row is reused
 * for another item and later rebound. A like tap sends either a like or a cancel-like request,
 * chosen from the item's is_like. The icon, flag and count change only in the success callback.
 * Tapping the comment count opens a comment dialog on the supplied fragment manager and re-reads
 * the count from the item when the dialog calls back.
 */
package com.cy8.android.myapplication.message.adapter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.base.core.ui.BaseCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.message.DynamicCommentDialog;
import com.cy8.android.myapplication.message.data.DynamicBean;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.GridDecoration;
import com.example.common.widgets.FullyGridLayoutManager;
import com.example.common.widgets.NoDoubleClickListener;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pictureviewer.ImagePagerActivity;
import pictureviewer.PictureConfig;

public class DynamicAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {
    /**
     * Passed to every like and cancel-like observer created in this adapter.
     */
    private RxManager rxManager;
    /**
     * Fragment manager the comment dialog is shown on; it must belong to a host that is still
     * attached when the count is tapped.
     */
    private FragmentManager manager;

    /**
     * Both arguments are kept as given and used only inside click handlers, never during binding
     * itself.
     */
    public DynamicAdapter(RxManager rxManager, FragmentManager manager) {
        super(R.layout.item_dynamic);
        this.rxManager = rxManager;
        this.manager = manager;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DynamicBean item) {
        RoundedImageView ivHead = helper.getView(R.id.iv_head);
        ImageView ivLike = helper.getView(R.id.iv_like);
        GlideUtil.loadImage(ivHead, item.user.avatar, mContext);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_more = helper.getView(R.id.tv_more);
        TextView tvLikeNum = helper.getView(R.id.tv_like_num);
        TextView tv_comment_num = helper.getView(R.id.tv_comment_num);

        // The comment count is turned into text by string concatenation; passing the int straight
        // to setText would be read as a resource id.
        helper.setText(R.id.tv_name, item.user.name)
                .setText(R.id.tv_time, item.created_at)
                .setText(R.id.tv_comment_num, "" + item.comment_num );
        // Both branches set an icon, because a recycled row could otherwise keep the icon left by
        // the previous post.
        if (item.is_like) {
            ivLike.setImageResource(R.drawable.ic_message_like_select);
        } else {
            ivLike.setImageResource(R.drawable.ic_message_like_default);
        }
        tvLikeNum.setText(item.like_num + "");
        RecyclerView rvImg = helper.getView(R.id.rv_img);
        // A null or empty image list hides the grid entirely instead of leaving an empty block in
        // the row.
        if (item.images != null && item.images.size() > 0) {
            rvImg.setVisibility(View.VISIBLE);
            // A fresh child adapter is created on every bind, so images from the post that
            // previously used this row never carry over.
            DynamicChildImageAdapter adapter = new DynamicChildImageAdapter();
            // Scrolling is off so the three-column grid never scrolls on its own inside the outer
            // list.
            final FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
            layoutManager.setScrollEnabled(false);
            rvImg.setLayoutManager(layoutManager);
            // The grid itself is reused along with the row, so the spacing decoration is added
            // only the first time; adding it on every bind would stack the gaps.
            if (rvImg.getItemDecorationCount() == 0) {
                rvImg.addItemDecoration(new GridDecoration(false, 5, 3));
            }
            rvImg.setAdapter(adapter);
            adapter.addData(item.images);
            // The position tapped in the grid becomes the start page of the image pager, which is
            // given the post's full image list.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                PictureConfig config = new PictureConfig.Builder()
                        .setListData((ArrayList<String>) item.images)
                        .setPosition(position)
                        .setDownloadPath("pictureviewer")
                        .setIsShowNumber(true)
                        .needDownload(false)
                        .setPlacrHolder(R.drawable.ic_default_img)
                        .build();
                ImagePagerActivity.startActivity(mContext, config);
            });
        } else {
            rvImg.setVisibility(View.GONE);
        }
        // Rows are recycled and may still hold 6 or 100 max lines from an earlier item, so the
        // limit is reset before the text is set. Seven lines leave room for getLineCount to report
        // more than 6, so the overflow can be detected.
        tv_content.setMaxLines(7);
        tv_content.setText(item.content);
        // An expanded post skips measuring and shows the toggle straight away with a limit of 100
        // lines.
        if (item.showMore) {
            tv_more.setText("收起");
            tv_content.setMaxLines(100);
            tv_more.setVisibility(View.VISIBLE);
        } else {
            // The line count is only known after layout, so it is read just before the first draw.
            // The listener removes itself first, so it runs once per bind. Example: text that
            // wraps to 9 lines is capped at 7 by the earlier limit, so getLineCount reports 7;
            // since 7 > 6 the text is cut to 6 lines and the toggle appears. Text of 4 lines
            // reports 4, and the toggle is hidden.
            tv_content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    tv_content.getViewTreeObserver().removeOnPreDrawListener(this);
                    int lineCount = tv_content.getLineCount();
                    Log.e("http", "行数：" + lineCount);
                    if (lineCount > 6) {
                        tv_content.setMaxLines(6);
                        tv_more.setText("更多");
                        tv_more.setVisibility(View.VISIBLE);
                    } else {
                        tv_more.setVisibility(View.GONE);
                    }
                    // Returning true lets the pending draw go ahead with the new line limit.
                    return true;
                }
            });
        }

        // The toggle flips item.showMore and reapplies the limit at once, so the text changes
        // without waiting for a rebind. Re-setting the text makes the view lay out again under the
        // new limit.
        tv_more.setOnClickListener(v -> {
            if (item.showMore) {
                item.showMore = false;
                tv_content.setMaxLines(6);
                tv_content.setText(item.content);
                tv_more.setText("更多");
            } else {
                item.showMore = true;
                tv_content.setMaxLines(100);
                tv_content.setText(item.content);
                tv_more.setText("收起");
            }
        });

        // The request sent depends on is_like at the time of the tap. Example: a liked post with
        // like_num 5 sends cancelLike, and only on success does it show 4 with the default icon.
        // If the request fails, the item and the views stay as they were.
        ivLike.setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("dynamic_id", item.id);
            if (item.is_like) {
                RetrofitClient.createApi(ApiStore.class)
                        .cancelLike(map)
                        .compose(RxHelper.handleResult())
                        .compose(RxHelper.requestWithDlg(mContext, false))
                        .subscribe(new BaseObserver<Object>(rxManager) {
                            @Override
                            protected void onSuccess(Object o) {
                                ivLike.setImageResource(R.drawable.ic_message_like_default);
                                ToastUtils.show("取消点赞成功");
                                item.is_like = false;
                                item.like_num--;
                                tvLikeNum.setText(item.like_num + "");
                            }
                        });
            } else {
                RetrofitClient.createApi(ApiStore.class)
                        .like(map)
                        .compose(RxHelper.handleResult())
                        .compose(RxHelper.requestWithDlg(mContext, false))
                        .subscribe(new BaseObserver<Object>(rxManager) {
                            @Override
                            protected void onSuccess(Object o) {
                                ivLike.setImageResource(R.drawable.ic_message_like_select);
                                ToastUtils.show("点赞成功");
                                item.is_like = true;
                                item.like_num++;
                                tvLikeNum.setText(item.like_num + "");
                            }
                        });
            }
        });

        // The dialog receives the whole post in its argument bundle under "dynamicBean".
        tv_comment_num.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                DynamicCommentDialog dialog = new DynamicCommentDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("dynamicBean", item);
                dialog.setArguments(bundle);
                dialog.show(manager, "");
                // The Integer passed back is not read; the label is refreshed from
                // item.comment_num, so it only changes if the item was updated by then.
                dialog.setCallback(new BaseCallback<Integer>() {
                    @Override
                    public void response(Integer integer) {
                        tv_comment_num.setText(item.comment_num+"");
                    }
                });
            }
        });
    }
}
