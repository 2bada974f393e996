/*
 * Creates the password panel and its bottom dialog lazily on the first show, then reuses both for
 * every later show and hide. The listener is kept here so it can be set before the panel exists;
 * show hands it on when it creates the panel, and setListener hands it on at once if the panel
 * already exists. Window options, including the optional Builder animation, are applied only on
 * that first show, so set them before it.
 */
package com.example.common.paydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.example.common.R;

/** Shows the pay password panel in a dialog at the bottom of the screen. */
public class MyInputPwdUtil {
    public static class Builder {
        /**
         * 0 means no custom window animation is set.
         */
        private int animStyle;

        public Builder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }
    }

    private final Context context;
    private final Builder builder = new Builder();
    private InputPwdView inputPwdView;
    private InputPwdView.InputPwdListener listener;
    private Dialog dialog;

    public MyInputPwdUtil(Context context) {
        this.context = context;
    }

    public Builder getMyInputDialogBuilder() {
        return builder;
    }

    public void setListener(InputPwdView.InputPwdListener listener) {
        this.listener = listener;
        if (inputPwdView != null) {
            inputPwdView.setListener(listener);
        }
    }

    public void show() {
        if (dialog == null) {
            inputPwdView = new InputPwdView(context);
            inputPwdView.setListener(listener);
            dialog = new Dialog(context, R.style.BottomDialog);
            dialog.setContentView(inputPwdView);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                // Keeps the soft keyboard up while the dialog shows, since the boxes take typed
                // input.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (builder.animStyle != 0) {
                    window.setWindowAnimations(builder.animStyle);
                }
            }
        }
        dialog.show();
        // Focus goes to the boxes on every show so key presses reach them.
        inputPwdView.getPasswordView().requestFocus();
    }

    public void hide() {
        // dismiss keeps the dialog object, so the next show reuses it with its typed text unless
        // reSetView cleared it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Clears the typed password. */
    public void reSetView() {
        // Before the first show there is no panel, so nothing is cleared.
        if (inputPwdView != null) {
            inputPwdView.reset();
        }
    }
}
