/*
 * Binds each comment on a post to a row showing its author, content, time, like toggle and a
 * nested list of replies that starts empty on every bind. Replies arrive in two ways: the
 * more-arrow pages them in from the server six at a time, and tapping the row opens a reply dialog
 * whose new reply is appended locally. The shared callback is told +1 when a reply is added and -1
 * when a comment is deleted, so its owner can keep a running total. A long press lets the stored
 * user delete a comment they wrote.
 */
package com.cy8.android.myapplication.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.home.util.VideoControl;
import com.cy8.android.myapplication.message.DynamicReplyDialog;
import com.cy8.android.myapplication.message.data.DynamicCommentBean;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.TimeUtils;
import com.example.common.utils.UIUtils;
import com.example.common.widgets.BottomDialog;
import com.example.common.widgets.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicCommentAdapter extends BaseQuickAdapter<DynamicCommentBean, BaseViewHolder> {
    /**
     * Context used to build the reply, delete and reply-adapter dialogs, kept apart from the
     * adapter's own mContext.
     */
    Context context;
    /**
     * Receives +1 per added reply and -1 per deleted comment, and is handed on to each reply
     * adapter. It may be null for replies, which is checked there, but it is called without a
     * check on delete.
     */
    BaseCallback<Integer> callback;
    /**
     * Id passed to isAuthor and to each reply adapter to decide which names carry the author tag.
     */
    int uId;
    /**
     * Post id sent with every reply-page request, together with the parent comment id.
     */
    int dynamicId;

    public DynamicCommentAdapter(int dynamicId, int uId, Context context, BaseCallback<Integer> callback) {
        super(R.layout.item_comment);
        this.context = context;
        this.callback = callback;
        this.uId = uId;
        this.dynamicId = dynamicId;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicCommentBean item) {
        ImageView ivHead = helper.getView(R.id.img_head);
        ImageView img_more = helper.getView(R.id.img_more);
        RelativeLayout rlItem = helper.getView(R.id.rl_item);
        TextView tv_like = helper.getView(R.id.tv_like);
        TextView tvName = helper.getView(R.id.tv_name);
        RecyclerView rvReply = helper.getView(R.id.rv_reply);
        // The tag drawable is cleared in the other branch, because a recycled row would otherwise
        // keep the tag from a previous comment.
        if(item.isAuthor(uId)){
            tvName.setCompoundDrawables(null,null, UIUtils.getCompoundDrawables(mContext,R.drawable.tips_author),null);
        }else {
            tvName.setCompoundDrawables(null,null, null,null);
        }
        // The layout manager and reply adapter are rebuilt on each bind, and nested scrolling is
        // off so the reply list moves with the outer list.
        rvReply.setLayoutManager(new LinearLayoutManager(mContext));
        rvReply.setNestedScrollingEnabled(false);
        DynamicReplyAdapter adapter = new DynamicReplyAdapter(uId, context, item.getId(), callback);
        rvReply.setAdapter(adapter);
        // No replies are shown at first; they appear only through the more-arrow or the reply
        // dialog.
        adapter.setNewData(null);
        GlideUtil.loadUserImage(ivHead, item.getUser().avatar, mContext);
        helper.setText(R.id.tv_name, item.getUser().name);
        helper.setText(R.id.tv_like, item.getLike_num() + "");
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, TimeUtils.convertTimeToFormat(item.getCreated_at()));
        if (item.isIs_like()) {
            tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mContext, R.drawable.icon_like_pre_mini)
                    , null, null);
        } else {
            tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mContext, R.drawable.icon_like_default_mini)
                    , null, null);
        }

        tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("comment_id", item.getId());
                // The branch follows the comment's current is_like flag. Icon, count and flag
                // change together, and only when the request succeeds.
                if (item.isIs_like()) {
                    //取消点赞
                    RetrofitClient.createApi(ApiStore.class)
                            .cancelLikeComment(map)
                            .compose(RxHelper.handleResult())
                            .compose(RxHelper.requestWithDlg(mContext, false))
                            .subscribe(new BaseObserver<Object>(null, false) {
                                @Override
                                protected void onSuccess(Object o) {
                                    tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mContext, R.drawable.icon_like_default_mini)
                                            , null, null);
                                    item.setLike_num(item.getLike_num() - 1);
                                    item.setIs_like(false);
                                    tv_like.setText(item.getLike_num() + "");
                                }
                            });
                } else {
                    //点赞
                    RetrofitClient.createApi(ApiStore.class)
                            .likeComment(map)
                            .compose(RxHelper.handleResult())
                            .compose(RxHelper.requestWithDlg(mContext, false))
                            .subscribe(new BaseObserver<Object>(null, false) {
                                @Override
                                protected void onSuccess(Object o) {
                                    tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mContext, R.drawable.icon_like_pre_mini)
                                            , null, null);
                                    item.setLike_num(item.getLike_num() + 1);
                                    item.setIs_like(true);
                                    tv_like.setText(item.getLike_num() + "");
                                }
                            });
                }

            }
        });
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the comment id as the reply target, a prefix naming its author,
                // and that author's id.
                DynamicReplyDialog dialog = new DynamicReplyDialog(context, item.getId(), "回复@" + item.getUser().name + "：", item.getUser().id);
                dialog.show();
                dialog.setCallback(new BaseCallback<DynamicCommentBean>() {
                    @Override
                    public void response(DynamicCommentBean bean) {
                        // The new reply is appended to this row's reply adapter. This also raises
                        // the offset that the next getMoreReply call sends.
                        adapter.addData(bean);
                        // re_num grows by one and the more-arrow is shown.
                        item.setRe_num(item.getRe_num()+1);
                        img_more.setVisibility(View.VISIBLE);
                        if(callback!=null)
                            callback.response(1);

                    }
                });
            }
        });

        rlItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only the comment's own author gets the delete option. When it is shown the long
                // press is consumed; otherwise returning false lets the view's own click handling follow.
                if (item.getUser().id == KsstoreSp.getUserBean().getId()) {
                    // The sheet offers a single option, so any item click means delete.
                    BottomDialog dialog = new BottomDialog(context, Arrays.asList("删除评论"));
                    dialog.setItemClickListener(new BottomDialog.ItemClickListener() {
                        @Override
                        public void itemClick(int position, String title) {
                            // The row is updated only once the delete call reports back through
                            // the callback.
                            VideoControl.deleteComment(item.getId(),new BaseCallback<Integer>() {
                                @Override
                                public void response(Integer integer) {
                                    // The parent count is decremented before the row is removed.
                                    // The position is looked up from the item when the delete
                                    // succeeds, not when the press happened.
                                    DynamicCommentAdapter.this.callback.response(-1);
                                   int pos = getData().indexOf(item);
                                   if (pos >= 0) remove(pos);
                                }
                            });
                        }
                    });
                    dialog.show();
                    return true;
                }
                return false;
            }
        });

        // The arrow's first state comes from the server's reply count; after that, getMoreReply
        // decides whether it stays.
        if (item.getRe_num() > 0) {
            img_more.setVisibility(View.VISIBLE);
        } else {
            img_more.setVisibility(View.GONE);
        }
        img_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getMoreReply(item.getId(), adapter, img_more);
            }
        });

    }

    /**
     * Requests the next page of replies to one comment and appends only replies whose id is not
     * already in the reply adapter. The offset is the number of replies already shown. Example:
     * with 4 shown it asks for offset 4 and limit 6. Replies added locally through the reply
     * dialog shift that offset, so a page can repeat ones already listed, which the id check
     * removes.
     */
    public void getMoreReply(int commentId, DynamicReplyAdapter adapter, ImageView img_more) {
        Map<String, Object> map = new HashMap<>();
        map.put("p_comment_id", commentId);
        map.put("dynamic_id", dynamicId);
        map.put("limit", 6);
        map.put("offset", adapter.getData().size());
        RetrofitClient.createApi(ApiStore.class)
                .comments(map).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<DynamicCommentBean>>(null) {
                    @Override
                    protected void onSuccess(List<DynamicCommentBean> list) {
                        // keep only replies not already shown
                        List<DynamicCommentBean> newList = new ArrayList<>();
                        List<DynamicCommentBean> data = adapter.getData();
                        // Each returned reply is compared by id against every shown reply; a
                        // single match is enough to drop it.
                        for (DynamicCommentBean bean : list) {
                            boolean isCon = false;
                            for (DynamicCommentBean dataBean:data) {
                                if(dataBean.getId()==bean.getId()){
                                    isCon = true;
                                }
                            }
                            if(!isCon){
                                newList.add(bean);
                            }
                        }
                        // The arrow is hidden only when the page adds nothing new. A short page
                        // that still added replies leaves it visible, and the next tap returns an
                        // empty page, which hides it.
                        if (EmptyUtils.isEmpty(newList)) {
                            img_more.setVisibility(View.GONE);
                        } else {
                            img_more.setVisibility(View.VISIBLE);
                        }
                        adapter.addData(newList);
                    }
                });
    }
}
