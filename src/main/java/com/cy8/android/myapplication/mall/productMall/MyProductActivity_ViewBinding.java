/*
 * Wires the four views of MyProductActivity's layout into that activity's fields when constructed,
 * and nulls them again in unbind. The close button, name label, tab indicator and pager are usable
 * only between those two calls.
 */
package com.cy8.android.myapplication.mall.productMall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyProductActivity_ViewBinding implements Unbinder {
    private MyProductActivity target;

    @UiThread
    public MyProductActivity_ViewBinding(MyProductActivity target) {
        // With no explicit root, the window's decor view is searched, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyProductActivity_ViewBinding(MyProductActivity target, View source) {
        this.target = target;

        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
        target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyProductActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of running twice.
        this.target = null;

        target.imgClose = null;
        target.tvName = null;
        target.tabs = null;
        target.vpOrder = null;
    }
}
