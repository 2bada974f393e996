/*
 * Binds PreferentialActivity's back button and title view by id from its window's decor view, and
 * sets them back to null on unbind. A second unbind throws, because the first call clears the
 * target reference.
 */
package com.cy8.android.myapplication.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class PreferentialActivity_ViewBinding implements Unbinder {
    private PreferentialActivity target;

    public PreferentialActivity_ViewBinding(PreferentialActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PreferentialActivity_ViewBinding(PreferentialActivity target, View source) {
        this.target = target;

        // If an id is missing or the view has another class, Butterknife throws here, naming the
        // field.
        target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        PreferentialActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgReturn = null;
        target.tvTitle = null;
    }
}
