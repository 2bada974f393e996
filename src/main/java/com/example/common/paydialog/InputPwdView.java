/*
 * Wraps the inflated password layout and turns its three user actions (closing, asking to reset
 * the password, and filling every box) into calls on one InputPwdListener. The listener can be set
 * at any time. Until it is set, close and forgot clicks and a completed entry are dropped. reset
 * clears the boxes so the same view can take another try.
 */
package com.example.common.paydialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.example.common.R;
import com.example.common.widgets.PasswordView;

/** The pay password panel: a close button, six password boxes and a "forgot password" link. */
public class InputPwdView extends LinearLayout {
    public interface InputPwdListener {
        void hide();

        void forgetPwd();

        void finishPwd(String pwd);
    }

    /**
     * Child of the inflated layout and the only source of the typed password.
     */
    private final PasswordView passwordView;
    private InputPwdListener listener;

    public InputPwdView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.common_input_pwd, this, true);
        passwordView = findViewById(R.id.common_pwd_view);
        findViewById(R.id.common_pwd_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.hide();
            }
        });
        findViewById(R.id.common_pwd_forget).setOnClickListener(v -> {
            if (listener != null) {
                listener.forgetPwd();
            }
        });
        // Only completion is passed on; per-key changes and enter presses are ignored.
        passwordView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordChange(String password) {
            }

            @Override
            public void passwordComplete() {
                if (listener != null) {
                    // The password is read back from the view at completion, not collected from
                    // change callbacks.
                    listener.finishPwd(passwordView.getPassword());
                }
            }

            @Override
            public void keyEnterPress(String password, boolean isComplete) {
            }
        });
    }

    public void setListener(InputPwdListener listener) {
        this.listener = listener;
    }

    public void reset() {
        passwordView.clearPassword();
    }

    public PasswordView getPasswordView() {
        return passwordView;
    }
}
