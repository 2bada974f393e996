/*
 * Shows a full-width dialog at the bottom of the screen with a text field and a send button. The
 * two public constructors differ only in the target keys they store: dynamic_id, or comment_id
 * plus target_user_id. send copies those keys, adds the trimmed text as content and posts the
 * result to dynamicComment. On success it clears the field, closes the dialog and passes the new
 * comment to the callback, if one is set.
 */
package com.cy8.android.myapplication.message;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.message.data.DynamicCommentBean;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/** Input bar for a comment on a dynamic, or for a reply to one of its comments. */
public class DynamicReplyDialog extends Dialog {
    /**
     * The target keys are fixed when the dialog is constructed. The private constructor runs first
     * through this(...), so the views exist before any key is added.
     */
    private final Map<String, Object> target = new HashMap<>();
    private BaseCallback<DynamicCommentBean> callback;
    private final EditText etContent;

    /** A new comment on the dynamic. */
    public DynamicReplyDialog(Context context, int dynamicId, String hint) {
        this(context, hint);
        target.put("dynamic_id", dynamicId);
    }

    /** A reply to a comment, addressed to its writer. */
    public DynamicReplyDialog(Context context, int commentId, String hint, int targetUserId) {
        this(context, hint);
        target.put("comment_id", commentId);
        target.put("target_user_id", targetUserId);
    }

    private DynamicReplyDialog(Context context, String hint) {
        super(context);
        // The no-title window feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_dynamic_reply);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The dialog fills the screen width and is only as tall as its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        etContent = findViewById(R.id.et_content);
        etContent.setHint(hint);
        TextView tvSend = findViewById(R.id.tv_send);
        tvSend.setOnClickListener(v -> send());
    }

    public void setCallback(BaseCallback<DynamicCommentBean> callback) {
        this.callback = callback;
    }

    private void send() {
        // The text is trimmed, so input made only of whitespace counts as empty and is rejected
        // with a toast.
        String content = etContent.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtils.show("请输入内容");
            return;
        }
        // Copying the target leaves it without content, so a later send uses the same target keys
        // with fresh text.
        Map<String, Object> map = new HashMap<>(target);
        map.put("content", content);
        RetrofitClient.createApi(ApiStore.class).dynamicComment(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<DynamicCommentBean>(null) {
                    @Override
                    protected void onSuccess(DynamicCommentBean bean) {
                        // The field is cleared before the dialog is dismissed, so the same dialog
                        // opens empty the next time it is shown.
                        etContent.setText("");
                        dismiss();
                        if (callback != null) callback.response(bean);
                    }
                });
    }
}
