/*
 * Wraps video interactions as network calls whose results reach the caller only through a
 * callback: liking, unliking, commenting, replying, deleting comments, replies and videos, and the
 * downCount request. Each method builds its arguments, either a JSON body made from a HashMap by
 * JsonPostUtil.getNormalBody or a bare id, and calls the matching ApiStore endpoint. It then runs
 * RxHelper.handleResult and subscribes a BaseObserver whose onSuccess reports to the caller's
 * BaseCallback with a fixed value or the returned Comment. Several methods also post
 * KSEventBusBean events through EventBus so works lists, comment views and tasks refresh. No
 * method here overrides onFailure, so failures never reach the callback.
 */
package com.cy8.android.myapplication.home.util;

import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.bean.Comment;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VideoControl {

    public static void like(int id, String targetType, BaseCallback callback) {
        // target_id and target_type form the body, and unlike sends the same two keys, so one id
        // and type pair can be liked and unliked the same way.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("target_id", id);
        paramsMap.put("target_type", targetType);
        RetrofitClient.createApi(ApiStore.class)
                .likes(JsonPostUtil.getNormalBody(paramsMap))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null, false) {
                    @Override
                    protected void onSuccess(Object data) {
                        // Both events are posted before the callback, and the callback always gets
                        // 0 rather than the response data.
                        EventBus.getDefault().post(new KSEventBusBean.RefreshWorksList());
                        EventBus.getDefault().post(new KSEventBusBean.RefreshTask());
                        if (null != callback) callback.response(0);
                    }
                });
    }

    public static void unlike(int id, String targetType, BaseCallback callback) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("target_id", id);
        paramsMap.put("target_type", targetType);
        RetrofitClient.createApi(ApiStore.class)
                .unlikes(JsonPostUtil.getNormalBody(paramsMap))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object data) {
                        // Only RefreshWorksList is posted here, whereas like also posts
                        // RefreshTask.
                        EventBus.getDefault().post(new KSEventBusBean.RefreshWorksList());
                        if (null != callback) callback.response(0);
                    }
                });
    }

    public static void comment(int videoId, String content, BaseCallback<Comment> callback) {
        Map<String, Object> paramsMap = new HashMap<>();
        // The keys video_id and content make up the JSON body for a new comment.
        paramsMap.put("video_id", videoId);
        paramsMap.put("content", content);
        RetrofitClient.createApi(ApiStore.class)
                .postComment(JsonPostUtil.getNormalBody(paramsMap))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Comment>(null) {
                    @Override
                    protected void onSuccess(Comment data) {
                        // The callback and both events sit inside the null check, so with a null
                        // callback the comment is still sent but neither VideoComent nor
                        // RefreshTask is posted.
                        if (null != callback) {
                            callback.response(data);
                            EventBus.getDefault().post(new KSEventBusBean.VideoComent());
                            EventBus.getDefault().post(new KSEventBusBean.RefreshTask());
                        }
                    }
                });
    }

    public static void replyComment(int commentId, int targetUserId, String content, BaseCallback<Comment> callback) {
        Map<String, Object> paramsMap = new HashMap<>();
        // A reply names the existing comment id and the user being answered, along with the text.
        paramsMap.put("comment_id", commentId);
        paramsMap.put("target_user_id", targetUserId);
        paramsMap.put("content", content);
        RetrofitClient.createApi(ApiStore.class)
                .replyComment(JsonPostUtil.getNormalBody(paramsMap))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Comment>(null) {
                    @Override
                    protected void onSuccess(Comment data) {
                        if (null != callback) {
                            callback.response(data);
                            EventBus.getDefault().post(new KSEventBusBean.VideoComent());
                            EventBus.getDefault().post(new KSEventBusBean.RefreshTask());
                        }
                    }
                });
    }


    public static void deleteComment(int commentId, BaseCallback<Integer> callback) {
        RetrofitClient.createApi(ApiStore.class)
                .deleteComment(commentId)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object data) {
                        // The callback always receives -1 whatever the response holds. It is
                        // invoked directly, so callers must supply one.
                        callback.response(-1);
                    }
                });
    }

    public static void deleteReply(int commentId, BaseCallback<Integer> callback) {
        RetrofitClient.createApi(ApiStore.class)
                .deleteReply(commentId)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object data) {
                        // Reports the same -1 as deleteComment, here for a reply id, and likewise
                        // needs a non-null callback.
                        callback.response(-1);
                    }
                });
    }

    public static void downCount(int downId, BaseCallback<Integer> callback) {
        RetrofitClient.createApi(ApiStore.class)
                .downCount(downId)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object data) {
                        // Reports 1 on success; the response data is ignored.
                        if (null != callback) callback.response(1);
                    }
                });
    }

    public static void deleteVideo(int videoId, BaseCallback<Integer> callback) {
        RetrofitClient.createApi(ApiStore.class)
                .deleteVideo(videoId)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object o) {
                        // The toast is shown before the callback runs, so callers get the success
                        // message without showing their own.
                        ToastUtils.show("删除成功");
                        if (null != callback) callback.response(1);
                    }
                });
    }
}
