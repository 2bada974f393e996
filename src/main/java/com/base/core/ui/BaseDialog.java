package com.base.core.ui;

import butterknife.ButterKnife;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.base.core.R;

/**
 * A dialog with a layout, placed by gravity (Gravity.BOTTOM/CENTER/TOP), full width when isMach().
 * onCreate sets the layout, binds the ButterKnife views and calls initView(), so views are ready when show() returns.
 */
public abstract class BaseDialog extends Dialog {
    protected Context context;
    private final int gravity;

    public BaseDialog(Context context, int gravity) {
        super(context, R.style.core_dialog);
        this.context = context;
        this.gravity = gravity;
    }

    protected abstract int getContentView();

    protected abstract void initView();

    protected boolean isMach() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
            if (isMach()) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ButterKnife.bind(this, window.getDecorView());
        }
        initView();
    }
}
