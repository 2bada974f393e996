/*
 * Shows a list of notification items in four row layouts, each chosen from the item's action
 * string. The multi-type delegate set up in the constructor maps each item to a view type, and
 * each type maps to its own layout. convert then fills the shared header (avatar, name, time) and
 * the content for that type. On follow rows it toggles the follow state through UserControl, then
 * updates the sender bean and redraws the row. Tapping a reward/like or comment/reply row opens
 * the linked video, or failing that the linked dynamic.
 */
package com.cy8.android.myapplication.person.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.EmptyUtils;
import com.base.core.net.RxManager;
import com.base.core.ui.BaseCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.MessageNoticeItem;
import com.cy8.android.myapplication.home.VideoDetailActivity;
import com.cy8.android.myapplication.home.data.VideoParams;
import com.cy8.android.myapplication.home.util.UserControl;
import com.cy8.android.myapplication.message.DynamicDetailActivity;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.example.common.utils.TimeUtils;
import com.example.common.widgets.NoDoubleClickListener;

import java.util.HashMap;
import java.util.Map;

//消息通知适配器
public class MessageNoticeAdapter extends BaseQuickAdapter<MessageNoticeItem.NewestBean, BaseViewHolder> {
    public final int ITEM_TYPE_FOLLOW = 0;
    public final int ITEM_TYPE_REWARD = 1;
    public final int ITEM_TYPE_COMMENT = 2;
    public final int ITEM_TYPE_SYSTEM = 3;
    RxManager rxManager;

    public MessageNoticeAdapter(RxManager rxManager) {
        // Passes no initial list; layout ids come from the multi-type delegate registered below
        // instead of a single layout id.
        super(null);
        this.rxManager = rxManager;
        setMultiTypeDelegate(new MultiTypeDelegate<MessageNoticeItem.NewestBean>() {
            @Override
            protected int getItemType(MessageNoticeItem.NewestBean
                                              messageNoticeItem) {
                // Several actions share a layout: "comment" and "reply" both give the comment
                // layout, and "reward" and "like" both give the reward layout. Any other action,
                // including null, falls through to the follow layout; for example "like" gives 1,
                // which is item_message_two.
                String action = messageNoticeItem.getAction();
                //关注
                if ("follow".equals(action)) {
                    return ITEM_TYPE_FOLLOW;
                }

                //评论
                if ("comment".equals(action)) {
                    return ITEM_TYPE_COMMENT;
                }

                //回复
                if ("reply".equals(action)) {
                    return ITEM_TYPE_COMMENT;
                }

                //系统
                if ("system".equals(action)) {
                    return ITEM_TYPE_SYSTEM;
                }

                //打赏
                if ("reward".equals(action)) {
                    return ITEM_TYPE_REWARD;
                }

                if ("like".equals(action)) {
                    return ITEM_TYPE_REWARD;
                }

                return ITEM_TYPE_FOLLOW;
            }
        });
        // Each of the four values getItemType can return is mapped to a layout here, so every item
        // gets a layout to inflate.
        getMultiTypeDelegate().registerItemType(ITEM_TYPE_FOLLOW, R.layout.item_message_one)
                .registerItemType(ITEM_TYPE_REWARD, R.layout.item_message_two)
                .registerItemType(ITEM_TYPE_COMMENT, R.layout.item_message_three)
                .registerItemType(ITEM_TYPE_SYSTEM, R.layout.item_message_four);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageNoticeItem.NewestBean item) {
        final MessageNoticeItem.NewestBean item1 = item;
        // tv_name, tv_center and tv_bot are written for every type before the switch, so each
        // registered layout has to contain those ids.
        final int itemViewType = helper.getItemViewType();
        final ImageView mImgHead = helper.getView(R.id.img_head); //头像
        final TextView mTvName = helper.getView(R.id.tv_name); //昵称
        final TextView mTvCenter = helper.getView(R.id.tv_center); //文本内容
        final TextView mTvBot = helper.getView(R.id.tv_bot); //时间
        // System rows have no sender, so the avatar is not loaded and a fixed name is shown
        // instead.
        if (itemViewType != ITEM_TYPE_SYSTEM) {
            GlideUtil.loadUserImage(mImgHead, item.getSender().getAvatar(), mContext);
            mTvName.setText(item.getSender().getName());
        } else {
            mTvName.setText("80短视频");
        }
        // Comment rows overwrite this later with a verb plus updated_at instead of created_at.
        mTvBot.setText(TimeUtils.convertTimeToFormat(item.getCreated_at()));

        final String action = item.getAction();
        final String target_type = item.getTarget_type();
        switch (itemViewType) {
            case ITEM_TYPE_FOLLOW:
                final TextView mTvStatus = helper.getView(R.id.tv_status);
                mTvCenter.setText("关注了你");
                // Captured at bind time; the click handler uses this value, not the live bean, to
                // choose between unfollow and follow.
                final boolean isFollow = item.getSender().isIs_follow();
                mTvStatus.setBackground(isFollow ? mContext.getResources().getDrawable(R.drawable.btn_enabled) : mContext.getResources().getDrawable(R.drawable.btn_select));
                mTvStatus.setText(isFollow ? "互相关注" : "+ 回关");
                mTvStatus.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        if (isFollow) {
                            UserControl.unfollow(item1.getSender().getId(), new BaseCallback() {
                                @Override
                                public void response(Object o) {
                                    if (o instanceof Integer) return; // UserControl answers 0 on failure
                                    item1.getSender().setIs_follow(false);
                                    // The layout position is read when the response arrives, so
                                    // the row being refreshed is the one currently showing this
                                    // holder.
                                    notifyItemChanged(helper.getLayoutPosition());
                                }
                            });
                        } else {
                            UserControl.follow(item1.getSender().getId(), new BaseCallback() {
                                @Override
                                public void response(Object o) {
                                    if (o instanceof Integer) return; // UserControl answers 0 on failure
                                    item1.getSender().setIs_follow(true);
                                    notifyItemChanged(helper.getLayoutPosition());
                                }
                            });
                        }
                    }
                });
                break;
            case ITEM_TYPE_REWARD:
                final TextView mTv = helper.getView(R.id.tv_center_two);
                final ImageView mImg_coverOne = helper.getView(R.id.img_cover);
                //加载封面

                if (item1.getExtra().getVideo_id() > 0) {
                    mImg_coverOne.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(mImg_coverOne, item1.getExtra().getVideo_cover(), mContext, R.drawable.ic_default_img);
                } else if (item1.getExtra().getDynamic_id() > 0) {
                    if (StringUtils.isEmpty(item1.getExtra().getDynamic_image())) {
                        mImg_coverOne.setVisibility(View.INVISIBLE);
                    } else {
                        mImg_coverOne.setVisibility(View.VISIBLE);
                        GlideUtil.loadImage(mImg_coverOne, item1.getExtra().getDynamic_image(), mContext, R.drawable.ic_default_img);
                    }
                } else {
                    mImg_coverOne.setVisibility(View.INVISIBLE);
                }
                // action cannot be null here, because the reward type is only reached through
                // "reward" or "like".
                if (action.equals("reward")) {
                    mTvCenter.setText("打赏了你的作品");
                    mTv.setVisibility(View.VISIBLE);
                    mTv.setText("+" + ConvertUtils.subToTwo(item.getExtra().getReward_num()));
                } else {
                    // A like's wording follows target_type, and any unknown target reads as a like
                    // on a work.
                    if ("comment".equals(target_type)) {
                        mTvCenter.setText("赞了你的评论");
                    } else if ("dynamic_comment".equals(target_type)) {
                        mTvCenter.setText("赞了你的动态评论");
                    } else if ("dynamic".equals(target_type)) {
                        mTvCenter.setText("赞了你的动态");
                    } else {
                        mTvCenter.setText("赞了你的作品");
                    }
                    // Both branches set the amount's visibility, because a recycled reward-type
                    // holder may still show the amount from an earlier reward row.
                    mTv.setVisibility(View.GONE);
                }
                break;
            case ITEM_TYPE_COMMENT:
                ImageView mImgCover = helper.getView(R.id.img_cover);
                TextView mTvTwo = helper.getView(R.id.tv_center_two);
                //加载封面
                if (item1.getExtra().getVideo_id() > 0) {
                    mImgCover.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(mImgCover, item1.getExtra().getVideo_cover(), mContext, R.drawable.ic_default_img);
                } else if (item1.getExtra().getDynamic_id() > 0) {
                    if (StringUtils.isEmpty(item1.getExtra().getDynamic_image())) {
                        mImgCover.setVisibility(View.INVISIBLE);
                    } else {
                        mImgCover.setVisibility(View.VISIBLE);
                        GlideUtil.loadImage(mImgCover, item1.getExtra().getDynamic_image(), mContext, R.drawable.ic_default_img);
                    }
                } else {
                    mImgCover.setVisibility(View.INVISIBLE);
                }
                // "comment", "dynamic_comment" and "dynamic_reply" targets show comment_content;
                // any other target is treated as a reply to a comment and shows reply_content.
                if ("comment".equals(target_type)) {
                    mTvCenter.setText(item.getExtra().getComment_content());
                    mTvBot.setText("评论了你的作品 " + TimeUtils.convertTimeToFormat(item.getUpdated_at()));
                } else if ("dynamic_comment".equals(target_type)) {
                    mTvCenter.setText(item.getExtra().getComment_content());
                    mTvBot.setText("评论了你的动态 " + TimeUtils.convertTimeToFormat(item.getUpdated_at()));
                } else if ("dynamic_reply".equals(target_type)) {
                    mTvCenter.setText(item.getExtra().getComment_content());
                    mTvBot.setText("回复了你的动态评论 " + TimeUtils.convertTimeToFormat(item.getUpdated_at()));
                } else {
                    mTvCenter.setText(item.getExtra().getReply_content());
                    mTvBot.setText("回复了你的评论 " + TimeUtils.convertTimeToFormat(item.getUpdated_at()));
                }
                break;

            case ITEM_TYPE_SYSTEM:
                Map system = item.getSystem();
                // The early return skips attaching the row click listener below; that listener
                // ignores system rows anyway.
                if (EmptyUtils.isEmpty(system)) {
                    mTvCenter.setText("");
                    return;
                }
                mTvCenter.setText(system.get("content").toString());
                break;
        }

        // Navigation only happens for reward and comment types. A video id above 0 wins over a
        // dynamic id, and a row with neither does nothing.
        helper.getConvertView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (itemViewType != ITEM_TYPE_SYSTEM && itemViewType != ITEM_TYPE_FOLLOW) {
                    if (item1.getExtra().getVideo_id() > 0) {
                        Map<String, Object> map = new HashMap<>();
                        // VideoParams is built from a one-entry map keyed "video_id".
                        map.put("video_id", item1.getExtra().getVideo_id());
                        VideoDetailActivity.toVideoDetailActivity(mContext, new VideoParams(map), 0);
                    } else if (item1.getExtra().getDynamic_id() > 0) {
                        DynamicDetailActivity.start(mContext, item.getExtra().getDynamic_id());
                    }
                }
            }
        });
    }
}
