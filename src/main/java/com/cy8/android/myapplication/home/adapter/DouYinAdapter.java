/*
 * Binds a vertical short-video feed in which each RecyclerView item shows one VideoBean's cover,
 * caption, author, counters and optional goods and storefront entries, and wires the buttons for
 * reward, comment, like, download or delete, follow and author profile. Binding queues the item's
 * URL with PreloadManager and detaching removes it, so preloading tracks the items near the
 * screen. One VideoView passed in is shared by every item for the play/pause gesture. Most actions
 * first check login and otherwise open the login screen. Successful actions update the VideoBean
 * in place and then redraw the holder from it, while followIds carries follows across rebinds.
 */
package com.cy8.android.myapplication.home.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.EmptyUtils;
import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCallback;
import com.bumptech.glide.Glide;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.GiftBean;
import com.cy8.android.myapplication.bean.VideoBean;
import com.cy8.android.myapplication.comon.utils.DownLoadUtils;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.home.cache.PreloadManager;
import com.cy8.android.myapplication.home.dialog.DYCommentDialog;
import com.cy8.android.myapplication.home.dialog.RewardDialog;
import com.cy8.android.myapplication.home.dialog.TipsDialog;
import com.cy8.android.myapplication.home.util.UserControl;
import com.cy8.android.myapplication.home.util.VideoControl;
import com.cy8.android.myapplication.home.widget.LikeView;
import com.cy8.android.myapplication.home.widget.TikTokView;
import com.cy8.android.myapplication.login.LoginWithRegisterActivity;
import com.cy8.android.myapplication.mall.GoodsDetailActivity;
import com.cy8.android.myapplication.mall.settlement.WindowStoreActivity;
import com.cy8.android.myapplication.person.UserDetailActivity;
import com.dueeeke.videoplayer.player.VideoView;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.example.common.utils.UIUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DouYinAdapter extends RecyclerView.Adapter<DouYinAdapter.ViewHolder> {
    /**
     * Task marks: the like mark goes with every like and unlike request, and the watch mark is
     * posted when TikTokView reports the video as watched.
     */
    private static final String MARK_LIKE_VIDEO = "like:video";
    private static final String MARK_WATCH_VIDEO = "watch:video";

    /**
     * Held by reference, so getItemCount, binding and detach always read the caller's current list
     * contents.
     */
    private List<VideoBean> mVideoBeans;
    /**
     * Used to host the comment dialog fragment.
     */
    FragmentManager manager;
    /**
     * A single player shared by all items: the play/pause gesture on any item pauses or resumes
     * this one view.
     */
    VideoView mVideoView;
    /**
     * Keys are user ids turned into strings (id + ""), values are always true; it records follows
     * made through this adapter so that a rebound holder keeps its follow button hidden even when
     * its bean still says not followed.
     */
    private Map<String, Object> followIds = new HashMap<>();

    public DouYinAdapter(List<VideoBean> mVideoBeans, FragmentManager manager, VideoView mVideoView) {
        this.mVideoBeans = mVideoBeans;
        this.manager = manager;
        this.mVideoView = mVideoView;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int mPosition) {
        Context context = holder.itemView.getContext();
        VideoBean videoBean = mVideoBeans.get(mPosition);
        //开始预加载
        String playUrl = videoBean.getUrl();
        // Preload is keyed by URL; the matching removal happens in onViewDetachedFromWindow.
        PreloadManager.getInstance(context).addPreloadTask(playUrl, mPosition);
        //设置标题
        UIUtils.setTopicUI(videoBean.getIntro(), holder.mTitle);
        //设置缩略图
        Glide.with(context).load(videoBean.getCover()).into(holder.mThumb);
        // Counters show the *_w values; the click handlers below bump the matching *_num field and
        // then re-read *_w to refresh the label.
        holder.tv_like.setText(videoBean.getPraise_w() + "");
        holder.tv_comment.setText(videoBean.getComment_w() + "");
        holder.tv_shang.setText(videoBean.getReward_w() + "");
        holder.tv_down.setText(videoBean.getDownload_w() + "");
        holder.tv_name.setText(videoBean.getUser().getName());
        GlideUtil.loadUserImage(holder.img_head, videoBean.getUser().getAvatar(), context);
        boolean selfVideo;
        // The goods panel appears only when a product exists and has a non-empty name; the first
        // entry of its pics list is used as the thumbnail.
        if (videoBean.getProduct_spu() != null && !StringUtils.isEmpty(videoBean.getProduct_spu().name)) {
            holder.view_goods.setVisibility(View.VISIBLE);
            GlideUtil.loadUserImage(holder.iv_goods, videoBean.getProduct_spu().pics.get(0), context);
            holder.tv_good_name.setText(videoBean.getProduct_spu().name);
        } else {
            holder.view_goods.setVisibility(View.GONE);
        }
        // Only merchant == 1 shows the storefront entry; any other value hides it.
        if (videoBean.getMerchant() == 1) {
            holder.view_window.setVisibility(View.VISIBLE);
        } else {
            holder.view_window.setVisibility(View.GONE);
        }

        // With no stored user the video counts as someone else's, so the follow button and
        // download action stay available.
        if (KsstoreSp.getUserBean() != null && videoBean.getUser().getId() == KsstoreSp.getUserBean().getId()) {
            //本人视频
            selfVideo = true;
        } else {
            selfVideo = false;
        }
        // The checks run in order: already followed, own video, followed earlier in this session,
        // otherwise show the button. The session branch also patches the bean so later reads agree
        // with what is shown.
        if (videoBean.getUser().isIs_follow()) {//已关注
            holder.tv_follow.setVisibility(View.GONE);
        } else if (selfVideo) {//本人视频
            holder.tv_follow.setVisibility(View.GONE);
        } else if (followIds.containsKey(videoBean.getUser().getId() + "")) {//刚操作已关注
            holder.tv_follow.setVisibility(View.GONE);
            videoBean.getUser().setIs_follow(true);
        } else {
            holder.tv_follow.setVisibility(View.VISIBLE);
        }

        // On the author's own video the download button becomes a delete button; this branch also
        // overrides the label set above.
        if (selfVideo) {
            holder.tv_down.setText("删除");
            holder.tv_down.setCompoundDrawables(null, UIUtils.getCompoundDrawables(context, R.drawable.home_icon_delete), null, null);
        } else {
            holder.tv_down.setText(videoBean.getDownload_w() + "");
            holder.tv_down.setCompoundDrawables(null, UIUtils.getCompoundDrawables(context, R.drawable.home_icon_download), null, null);
        }
        // Listeners are replaced on every bind, so each closure captures the bean and holder of
        // the current position and never a recycled one.
        holder.view_window.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                WindowStoreActivity.start(context, videoBean.getUser_id());
            }
        });
        holder.view_goods.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Re-checks the same condition that made the panel visible before opening the
                // product.
                if (videoBean.getProduct_spu() != null && !StringUtils.isEmpty(videoBean.getProduct_spu().name)) {
                    GoodsDetailActivity.start(context, videoBean.getProduct_spu().id);
                }
            }
        });
        holder.tv_shang.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!DefalutSp.getIsLogin()) {
                    context.startActivity(new Intent(context, LoginWithRegisterActivity.class));
                    return;
                }
                // The reward dialog gets the video id and an empty string as its extra argument.
                RewardDialog rewardDialog = new RewardDialog(context, videoBean.getId(), "");
                rewardDialog.show();
                rewardDialog.setCallback(new BaseCallback<GiftBean>() {
                    @Override
                    public void response(GiftBean data) {
                        // On a reward, the gift icon shows in the overlay at full opacity, the
                        // reward count goes up by one and the label is refreshed, then the overlay
                        // fades out.
                        GlideUtil.loadImage(holder.img_shang, data.getIcon(), context);
                        holder.ll_gift.setVisibility(View.VISIBLE);
                        // Alpha is reset because an earlier fade leaves the overlay at 0.
                        holder.ll_gift.setAlpha(1f);
                        videoBean.setReward_num(videoBean.getReward_num() + 1);
                        holder.tv_shang.setText(videoBean.getReward_w() + "");
                        // Fades alpha from 1 to 0 over 1000 ms after a 3000 ms delay, so the gift
                        // stays fully visible for 3 s and is gone after 4 s.
                        ObjectAnimator animt = ObjectAnimator
                                .ofFloat(holder.ll_gift, "alpha", new float[]{1f, 0f});
                        animt.setDuration(1000);
                        animt.setStartDelay(3000);
                        animt.start();
                        // The listener is attached after start(), which still catches the end
                        // because the animation only finishes about 4 s later.
                        animt.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Hidden at the end so the next reward starts again from VISIBLE.
                                holder.ll_gift.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                });

            }
        });

        holder.tv_comment.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!DefalutSp.getIsLogin()) {
                    context.startActivity(new Intent(context, LoginWithRegisterActivity.class));
                    return;
                }
                // The whole bean is passed to the dialog as a Serializable argument under "video".
                DYCommentDialog dyCommentDialog = new DYCommentDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("video", videoBean);
                dyCommentDialog.setArguments(bundle);
                dyCommentDialog.show(manager, "");
                dyCommentDialog.setCallback(new BaseCallback<Integer>() {
                    @Override
                    public void response(Integer scount) {
                        // The count argument is not used; the label is re-read from videoBean.
                        holder.tv_comment.setText(videoBean.getComment_w() + "");
                    }
                });
            }
        });
        // The LikeView gesture only ever likes: when the video is already liked it does nothing,
        // unlike the tv_like button below, which toggles.
        holder.likeview.setOnLikeListener(new LikeView.OnLikeListener() {
            @Override
            public void onLikeListener() {
                if (!DefalutSp.getIsLogin()) {
                    context.startActivity(new Intent(context, LoginWithRegisterActivity.class));
                } else if (!videoBean.isIs_like()) {
                    // Icon, count and flag change only inside the success callback, so a failed
                    // request leaves the item as it was.
                    VideoControl.like(videoBean.getId(), MARK_LIKE_VIDEO, new BaseCallback() {
                        @Override
                        public void response(Object data) {
                            holder.tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(context, R.drawable.home_icon_like_pre), null, null);
                            videoBean.setPraise_num(videoBean.getPraise_num() + 1);
                            videoBean.setIs_like(true);
                            holder.tv_like.setText(videoBean.getPraise_w() + "");
                        }
                    });
                }
            }
        });

        // The like icon is restored from the bean on each bind, because a recycled holder may
        // still show the previous item's state.
        if (videoBean.isIs_like()) {
            holder.tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(context, R.drawable.home_icon_like_pre), null, null);
        } else {
            holder.tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(context, R.drawable.home_icon_like_default), null, null);
        }


        // Toggles the shared player according to its current state, not the item's.
        holder.likeview.setOnPlayPauseListener(() -> {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            } else {
                mVideoView.resume();
            }
        });
        // A tap toggles the like. For example, with praise_num 10 and already liked, a successful
        // unlike sets it to 9, clears the flag and shows the default icon; tapping again likes it
        // and brings it back to 10.
        holder.tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DefalutSp.getIsLogin()) {
                    context.startActivity(new Intent(context, LoginWithRegisterActivity.class));
                    return;
                }
                if (videoBean.isIs_like()) {
                    VideoControl.unlike(videoBean.getId(), MARK_LIKE_VIDEO, new BaseCallback() {
                        @Override
                        public void response(Object data) {
                            holder.tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(context, R.drawable.home_icon_like_default), null, null);
                            videoBean.setPraise_num(videoBean.getPraise_num() - 1);
                            videoBean.setIs_like(false);
                            holder.tv_like.setText(videoBean.getPraise_w() + "");
                        }
                    });

                } else {
                    VideoControl.like(videoBean.getId(), MARK_LIKE_VIDEO, new BaseCallback() {
                        @Override
                        public void response(Object data) {
                            holder.tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(context, R.drawable.home_icon_like_pre), null, null);
                            videoBean.setPraise_num(videoBean.getPraise_num() + 1);
                            videoBean.setIs_like(true);
                            holder.tv_like.setText(videoBean.getPraise_w() + "");
                        }
                    });
                }
            }
        });
        // Copied into an effectively final local so that the anonymous listener can capture it.
        boolean finalSelfVideo = selfVideo;
        holder.tv_down.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!DefalutSp.getIsLogin()) {
                    context.startActivity(new Intent(context, LoginWithRegisterActivity.class));
                    return;
                }
                // Own video: after the user confirms, the video is deleted. On success only events
                // are posted, a works-list refresh and a Deletevideo carrying the id, and this
                // adapter does not change its list here.
                if (finalSelfVideo) {
                    TipsDialog tipsDialog = new TipsDialog(context);
                    tipsDialog.show();
                    tipsDialog.setTitle("", "是否删除此视频？");
                    tipsDialog.setLeft("取消");
                    tipsDialog.setRight("确定");
                    tipsDialog.setListener(new TipsDialog.CommonListener() {
                        @Override
                        public void right() {
                            VideoControl.deleteVideo(videoBean.getId(), new BaseCallback<Integer>() {
                                @Override
                                public void response(Integer data) {
                                    EventBus.getDefault().post(new KSEventBusBean.RefreshWorksList());
                                    EventBus.getDefault().post(new KSEventBusBean.Deletevideo(videoBean.getId()));
                                }
                            });
                        }

                        @Override
                        public void left() {

                        }
                    });
                    // Stops own videos from reaching the download path.
                    return;
                }
                // The download URL is resolved first, either directly from the bean or through a
                // details request.
                getUrl(videoBean, new BaseCallback<String>() {
                    @Override
                    public void response(String url) {
                        // The item's context is cast to Activity, so the adapter must be inflated
                        // under an Activity context.
                        DownLoadUtils.getInstance().downloadFile((Activity) context, url, new DownLoadUtils.DownloadListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onProgress(int currentLength) {
                            }

                            @Override
                            public void onFinish(String localPath) {
                                //发广播通知系统相册刷新
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(Uri.fromFile(new File(localPath)));

                                (context).sendBroadcast(intent);

                                // The count is raised before switching threads; the toast, label
                                // refresh and server count report are posted with runOnUiThread.
                                videoBean.setDownload_num(videoBean.getDownload_num() + 1);
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show("下载成功");
                                        holder.tv_down.setText(videoBean.getDownload_w() + "");
                                        // The download is reported to the server only after the
                                        // local save succeeds, with no callback.
                                        VideoControl.downCount(videoBean.getId(), null);

                                    }
                                });
                            }

                            @Override
                            public void onFailure(String errorInfo) {
                            }
                        });

                    }
                });
            }

            // Prefers the bean's watermark URL. Otherwise it fetches the video details and uses
            // their watermark URL, falling back to the plain URL when that is empty too. The
            // callback is skipped when null.
            private void getUrl(VideoBean videoBean, BaseCallback<String> callback) {
                if (EmptyUtils.isNotEmpty(videoBean.getWatermark())) {
                    String url = videoBean.getWatermark();
                    if (callback != null) {
                        callback.response(url);
                    }
                } else {
                    RetrofitClient.createApi(ApiStore.class).videosinfo(videoBean.getId()).compose(RxHelper.handleResult()).subscribe(new BaseObserver<VideoBean>(null) {
                        @Override
                        protected void onSuccess(VideoBean model) {
                            String url;
                            if (EmptyUtils.isNotEmpty(model.getWatermark())) {
                                url = model.getWatermark();
                            } else {
                                url = model.getUrl();
                            }
                            if (callback != null) {
                                callback.response(url);
                            }
                        }
                    });

                }

            }
        });

        holder.img_head.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!DefalutSp.getIsLogin()) {
                    context.startActivity(new Intent(context, LoginWithRegisterActivity.class));
                    return;
                }
                // Opens the author's profile by user id once the viewer is logged in.
                UserDetailActivity.toUserDetailActivity(context, videoBean.getUser().getId());
            }
        });

        holder.tv_follow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!DefalutSp.getIsLogin()) {
                    context.startActivity(new Intent(context, LoginWithRegisterActivity.class));
                    return;
                }
                UserControl.follow(videoBean.getUser().getId(), new BaseCallback() {
                    @Override
                    public void response(Object data) {
                        if (data instanceof Integer) return; // UserControl answers 0 on failure
                        // Any non-Integer answer counts as success; recording the id keeps the
                        // button hidden for every video by this author on later binds.
                        followIds.put(videoBean.getUser().getId() + "", true);
                        holder.tv_follow.setVisibility(View.GONE);
                    }
                });
            }
        });

        // Fires the watch task when TikTokView reports. taskStatus stops a second post for a bean
        // whose earlier post already succeeded.
        holder.mTikTokView.setListener(new BaseCallback() {
            @Override
            public void response(Object data) {
                if (videoBean.isTaskStatus()) {//看过
                    return;
                }
                // The request body is JSON holding the watch mark and the video id as tid.
                HashMap<String, Object> map = new HashMap<>();
                map.put("mark", MARK_WATCH_VIDEO);
                map.put("tid", videoBean.getId());
                RetrofitClient.createApi(ApiStore.class).postTasks(JsonPostUtil.getNormalBody(map)).compose(RxHelper.handleResult()).subscribe(new BaseObserver<Object>(null, false) {
                    @Override
                    protected void onSuccess(Object model) {
                        // Marks the bean as done and asks listeners to refresh their task data.
                        videoBean.setTaskStatus(true);
                        EventBus.getDefault().post(new KSEventBusBean.RefreshTask());
                    }
                });
            }
        });
        // Records the bound position; onViewDetachedFromWindow replaces it with the layout
        // position.
        holder.mPosition = mPosition;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        //取消加载
        holder.mPosition = holder.getLayoutPosition();
        if (holder.mPosition < 0 || holder.mPosition > mVideoBeans.size() - 1) {
            return;
        }
        String playUrl = mVideoBeans.get(holder.mPosition).getUrl();
        // Removal is by URL, matching the key used when the task was added in onBindViewHolder.
        PreloadManager.getInstance(holder.itemView.getContext()).removePreloadTask(playUrl);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mVideoBeans != null ? mVideoBeans.size() : 0;
    }

    /**
     * Caches the item's views once per inflated layout so that binding avoids repeated lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout mPlayerContainer;
        public TextView mTitle;
        public TikTokView mTikTokView;
        public ImageView mThumb;
        /**
         * Last known position, written by onBindViewHolder and onViewDetachedFromWindow.
         */
        public int mPosition;
        TextView tv_like, tv_comment, tv_down, tv_name, tv_shang, tv_shang_num, tv_good_name;
        ImageView img_shang, img_head;
        LinearLayout ll_gift, view_window, view_goods;
        RoundedImageView iv_goods;
        LikeView likeview;
        public TextView tv_follow;


        ViewHolder(View view) {
            super(view);
            mTikTokView = (TikTokView) view.findViewById(R.id.tiktok_View);
            // The title is looked up inside TikTokView rather than from the item root.
            mTitle = mTikTokView.findViewById(R.id.tv_title);
            mPlayerContainer = view.findViewById(R.id.container);
            tv_like = (TextView) view.findViewById(R.id.tv_like);
            tv_comment = (TextView) view.findViewById(R.id.tv_comment);
            tv_down = (TextView) view.findViewById(R.id.tv_down);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            img_head = (ImageView) view.findViewById(R.id.img_head);
            //视频缩略图
            mThumb = itemView.findViewById(R.id.iv_thumb);
            tv_shang = (TextView) view.findViewById(R.id.tv_shang);
            ll_gift = (LinearLayout) view.findViewById(R.id.ll_gift);
            img_shang = (ImageView) view.findViewById(R.id.img_shang);
            tv_shang_num = (TextView) view.findViewById(R.id.tv_shang_num);
            likeview = (LikeView) view.findViewById(R.id.likeview);
            tv_follow = view.findViewById(R.id.tv_follow);
            iv_goods = view.findViewById(R.id.iv_goods);
            tv_good_name = view.findViewById(R.id.tv_good_name);
            view_goods = view.findViewById(R.id.view_goods);
            view_window = view.findViewById(R.id.view_window);
            // Tagging the root lets code holding only the view recover its holder through
            // getTag().
            view.setTag(this);
        }
    }
}
