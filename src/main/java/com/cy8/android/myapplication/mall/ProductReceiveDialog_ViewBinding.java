/*
 * Finds the receive and close image views of ProductReceiveDialog, assigns them to its fields, and
 * nulls them on unbind. A second unbind throws, because the first one cleared the target.
 */
package com.cy8.android.myapplication.mall;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class ProductReceiveDialog_ViewBinding implements Unbinder {
    private ProductReceiveDialog target;

    public ProductReceiveDialog_ViewBinding(ProductReceiveDialog target) {
        // The one-argument form searches the dialog window's decor view, so the dialog's content
        // view must be in place before binding, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public ProductReceiveDialog_ViewBinding(ProductReceiveDialog target, View source) {
        this.target = target;

        target.iv_receive = Utils.findRequiredViewAsType(source, R.id.iv_receive, "field 'iv_receive'", ImageView.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProductReceiveDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_receive = null;
        target.iv_close = null;
    }
}
