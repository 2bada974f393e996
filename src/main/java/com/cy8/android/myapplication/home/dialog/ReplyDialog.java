/*
 * Bottom-anchored input dialog that posts its text either as a new comment on item id or, when
 * targetId is nonzero, as a reply to targetId. The send button is enabled while the field holds
 * text. After a successful post, the resulting Comment goes to the callback set through
 * setCallback, then the field is cleared and the dialog closes.
 */
package com.cy8.android.myapplication.home.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.base.core.EmptyUtils;
import com.base.core.ui.BaseCallback;
import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.Comment;
import com.cy8.android.myapplication.home.util.VideoControl;
import com.example.common.utils.DefaultWacher;
import com.example.common.widgets.NoDoubleClickListener;

public class ReplyDialog extends BaseDialog {

    String hint;
    int id;
    /**
     * Zero, the default left by the three-argument constructor, selects a plain comment rather
     * than a reply.
     */
    int targetId;
    BaseCallback<Comment> callback;

    public ReplyDialog(Context context, int id, String hint) {
        super(context, Gravity.BOTTOM);
        this.id = id;
        this.hint = hint;
    }
    public ReplyDialog(Context context, int id, String hint,int targetId) {
        super(context, Gravity.BOTTOM);
        this.id = id;
        this.hint = hint;
        this.targetId = targetId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to full width with wrap-content height, so the input bar spans the
        // bottom edge.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void initView() {
        EditText edt_comment = findViewById(R.id.edt_comment);
        edt_comment.setHint(hint);
        // Gives the input focus as soon as the view is built.
        edt_comment.requestFocus();
        TextView tv_send = findViewById(R.id.tv_send);
        edt_comment.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // After every edit, the button's enabled state follows EmptyUtils.isNotEmpty of
                // the current text.
                tv_send.setEnabled(EmptyUtils.isNotEmpty(s.toString()));
            }
        });
        tv_send.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The text is sent exactly as it stands in the field at the moment of the tap.
                if (targetId!=0){
                    VideoControl.replyComment(id,targetId, edt_comment.getText().toString(), new BaseCallback<Comment>() {
                        @Override
                        public void response(Comment s) {
                            // Clearing and dismissing sit inside the callback check. Without a
                            // callback, the dialog stays open with its text after a successful
                            // post.
                            if (callback!=null){
                                callback.response(s);
                                edt_comment.setText("");
                                dismiss();
                            }
                        }
                    });
                }else {
                    VideoControl.comment(id, edt_comment.getText().toString(), new BaseCallback<Comment>() {
                        @Override
                        public void response(Comment s) {
                            if (callback!=null){
                                callback.response(s);
                                edt_comment.setText("");
                                dismiss();
                            }
                        }
                    });
                }

            }
        });

    }

    public void setCallback(BaseCallback<Comment> callback) {
        this.callback = callback;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_reply;
    }

}
