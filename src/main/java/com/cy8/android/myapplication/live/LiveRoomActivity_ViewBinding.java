/*
 * Connects each @BindView field of LiveRoomActivity to its view in the layout, and clears those
 * references again in unbind. Both the binding and the clearing cover the same sixteen fields, so
 * adding or renaming a bound field means changing this class too.
 */
package com.cy8.android.myapplication.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveRoomActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, whose null check on it makes a second unbind call fail.
     */
    private LiveRoomActivity target;

    @UiThread
    public LiveRoomActivity_ViewBinding(LiveRoomActivity target) {
        // Without an explicit root, the activity window's decor view is searched, so the layout
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveRoomActivity_ViewBinding(LiveRoomActivity target, View source) {
        this.target = target;
        // Utils.findRequiredViewAsType fails when a view with the given id is missing or of
        // another type. The quoted field name only appears in that error message.
        target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.anchor_video_view, "field 'mPlayerView'", TXCloudVideoView.class);
        target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
        target.tv_watch_num = Utils.findRequiredViewAsType(source, R.id.tv_watch_num, "field 'tv_watch_num'", TextView.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.iv_gift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
        target.rv_barrage = Utils.findRequiredViewAsType(source, R.id.rv_barrage, "field 'rv_barrage'", RecyclerView.class);
        target.rv_gift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rv_gift'", RecyclerView.class);
        target.view_bottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'view_bottom'", LinearLayout.class);
        target.view_status = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'view_status'", LinearLayout.class);
        target.iv_status_head = Utils.findRequiredViewAsType(source, R.id.iv_status_head, "field 'iv_status_head'", RoundedImageView.class);
        target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveRoomActivity target = this.target;
        // A second call throws instead of silently doing nothing, which exposes double unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so even a failure
        // part-way through does not let a later unbind run again.
        this.target = null;

        // Every bound field is nulled so the destroyed activity no longer holds its views.
        target.mPlayerView = null;
        target.et_message = null;
        target.iv_head = null;
        target.tv_user_name = null;
        target.tv_follow = null;
        target.tv_watch_num = null;
        target.iv_close = null;
        target.iv_gift = null;
        target.rv_barrage = null;
        target.rv_gift = null;
        target.view_bottom = null;
        target.view_status = null;
        target.iv_status_head = null;
        target.iv_status = null;
        target.tv_status = null;
        target.rv_recommend = null;
    }
}
