/*
 * Binds AssetsAdapter's four view fields from a source view and nulls them again on unbind.
 */
package com.cy8.android.myapplication.person.assets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class AssetsAdapter_ViewBinding implements Unbinder {
    private AssetsAdapter target;

    public AssetsAdapter_ViewBinding(AssetsAdapter target, View source) {
        this.target = target;

        // Each view must exist under source and have the given type, or binding fails with a
        // message naming the field.
        target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    }

    @Override
    public void unbind() {
        AssetsAdapter target = this.target;
        // The target is cleared before the fields, so a second unbind throws here instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGoodName = null;
        target.tvTime = null;
        target.tvPrice = null;
        target.iv_logo = null;
    }
}
