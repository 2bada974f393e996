/*
 * Creates the bare loading dialog that RxHelper.requestWithDlg shows while a request runs.
 */
package com.base.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.base.core.R;

public class Dialogs {

    /** A small loading dialog (not shown yet). */
    public static Dialog progress(Context context) {
        Dialog dialog = new Dialog(context, R.style.core_dialog);
        dialog.setContentView(new ProgressBar(context));
        // A touch outside does not close it. Back-key cancelling is set by the caller.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
