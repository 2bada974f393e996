/*
 * Static helpers for comment, like and video actions against ApiStore endpoints. Each builds a
 * Retrofit call, passes it through RxHelper.handleResult and subscribes a BaseObserver; only the
 * onSuccess paths are handled here, where they post EventBus refresh events and report to an
 * optional BaseCallback. Failures fall to BaseObserver's own handling, and no callback is invoked
 * for them.
 */
package com.cy8.android.myapplication.message;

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

public class CommentControl {

    /**
     * Sends the parameter map as is rather than as a JSON body, and reports 0 to the callback
     * after posting works-list and task refresh events.
     */
    public static void like(int commentId, BaseCallback baseCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("comment_id", commentId);
        RetrofitClient.createApi(ApiStore.class).likeComment(params).compose(RxHelper.handleResult()).subscribe(new BaseObserver<Object>(null, false) {

            @Override
            protected void onSuccess(Object o) {
                EventBus.getDefault().post(new KSEventBusBean.RefreshWorksList());
                EventBus.getDefault().post(new KSEventBusBean.RefreshTask());
                if (baseCallback != null) baseCallback.response(0);
            }
        });
    }


    /**
     * Unlike sends target id and type as a JSON body built by JsonPostUtil; only the works list is
     * refreshed.
     */
    public static void unlike(int targetId, String targetType, BaseCallback baseCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("target_id", targetId);
        params.put("target_type", targetType);
        RetrofitClient.createApi(ApiStore.class).unlikes(JsonPostUtil.getNormalBody(params)).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null) {

                    @Override
                    protected void onSuccess(Object o) {
                        EventBus.getDefault().post(new KSEventBusBean.RefreshWorksList());
                        if (baseCallback != null) baseCallback.response(0);
                    }
                });
    }

    /**
     * Posts a new comment on a video; the created Comment goes to the callback.
     */
    public static void comment(int videoId,
                               String content,
                               BaseCallback<Comment> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", videoId);
        params.put("content", content);
        RetrofitClient.createApi(ApiStore.class).postComment(JsonPostUtil.getNormalBody(params)).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Comment>(null) {
                    @Override
                    protected void onSuccess(Comment comment) {
                        // The comment and task refresh events are posted only when a callback was
                        // supplied.
                        if (callback != null) {
                            callback.response(comment);
                            EventBus.getDefault().post(new KSEventBusBean.VideoComent());
                            EventBus.getDefault().post(new KSEventBusBean.RefreshTask());
                        }
                    }
                });
    }

    public static void replyComment(int commentId,//回复评论id
                                    int targetUserId,
                                    String content,
                                    BaseCallback<Comment> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("comment_id", commentId);
        params.put("target_user_id", targetUserId);
        params.put("content", content);
        // Same flow as comment: reply result goes to the callback, then the refresh events are
        // posted, all only when a callback is given.
        RetrofitClient.createApi(ApiStore.class).replyComment(JsonPostUtil.getNormalBody(params)).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Comment>(null) {
                    @Override
                    protected void onSuccess(Comment comment) {
                        if (callback != null) {
                            callback.response(comment);
                            EventBus.getDefault().post(new KSEventBusBean.VideoComent());
                            EventBus.getDefault().post(new KSEventBusBean.RefreshTask());
                        }
                    }
                });
    }

    /**
     * On success the callback always receives -1; unlike the other helpers, callback is not
     * null-checked here or in deleteReply.
     */
    public static void deleteComment(int id, BaseCallback<Integer> callback) {

        RetrofitClient.createApi(ApiStore.class).deleteComment(id).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object o) {
                        callback.response(-1);
                    }
                });
    }

    /**
     * Mirrors deleteComment for replies, also answering -1.
     */
    public static void deleteReply(int id, BaseCallback<Integer> callback) {

        RetrofitClient.createApi(ApiStore.class).deleteReply(id).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object o) {
                        callback.response(-1);
                    }
                });
    }

    /**
     * Reports 1 on success when a callback is present.
     */
    public static void downCount(int id, BaseCallback<Integer> callback) {

        RetrofitClient.createApi(ApiStore.class).downCount(id).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object o) {
                        if (callback != null) callback.response(1);
                    }
                });
    }

    /**
     * Shows a success toast before reporting 1 to an optional callback.
     */
    public static void deleteVideo(int id, BaseCallback<Integer> callback) {

        RetrofitClient.createApi(ApiStore.class).deleteVideo(id).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtils.show("删除成功");
                        if (callback != null) callback.response(1);
                    }
                });
    }
}
