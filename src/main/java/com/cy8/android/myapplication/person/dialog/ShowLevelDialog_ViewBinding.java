/*
 * Binds ShowLevelDialog's level image, level text, close icon and tv_1 by id from the dialog's
 * window, and releases them on unbind.
 */
package com.cy8.android.myapplication.person.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class ShowLevelDialog_ViewBinding implements Unbinder {
    private ShowLevelDialog target;

    public ShowLevelDialog_ViewBinding(ShowLevelDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup fails with the quoted field name if the id is missing or the view has
     * another type, which would break initView's visibility switch.
     */
    public ShowLevelDialog_ViewBinding(ShowLevelDialog target, View source) {
        this.target = target;

        target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
        target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    }

    /**
     * Nulls target first, so a repeated unbind throws instead of clearing the fields twice.
     */
    @Override
    public void unbind() {
        ShowLevelDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_level = null;
        target.tv_level = null;
        target.iv_close = null;
        target.tv_1 = null;
    }
}
