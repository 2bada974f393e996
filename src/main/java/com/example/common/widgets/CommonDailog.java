/*
 * Wraps the common_dialog layout. The constructor binds the title, message and two button views,
 * and setTitle, setLeft and setRight fill their text. An optional listener learns which button was
 * pressed. Each button dismisses the dialog before calling the listener, so the callback runs with
 * the dialog already closing.
 */
package com.example.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.common.R;

/** A centred prompt with a title, an optional message and two buttons; either button closes it. */
public class CommonDailog extends Dialog {
    public interface CommonListener {
        void left();

        void right();
    }

    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvLeft;
    private final TextView tvRight;
    private CommonListener listener;

    public CommonDailog(Context context) {
        // Uses the BottomDialog style, the same one as the bottom list dialog.
        super(context, R.style.BottomDialog);
        setContentView(R.layout.common_dialog);
        tvTitle = findViewById(R.id.common_dialog_title);
        tvContent = findViewById(R.id.common_dialog_content);
        tvLeft = findViewById(R.id.common_dialog_left);
        tvRight = findViewById(R.id.common_dialog_right);
        tvLeft.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.left();
            }
        });
        tvRight.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.right();
            }
        });
    }

    public void setTitle(String title, String content) {
        tvTitle.setText(title);
        tvContent.setText(content);
        // TextUtils.isEmpty is also true for null, so a null or empty message hides the message
        // view.
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    public void setLeft(String text) {
        tvLeft.setText(text);
    }

    public void setRight(String text) {
        tvRight.setText(text);
    }

    public void setListener(CommonListener listener) {
        this.listener = listener;
    }
}
