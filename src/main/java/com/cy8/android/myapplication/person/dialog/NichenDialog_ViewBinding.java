/*
 * Binds NichenDialog's two buttons and its text field by id from the dialog's layout, and nulls
 * them on unbind.
 */
package com.cy8.android.myapplication.person.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class NichenDialog_ViewBinding implements Unbinder {
    private NichenDialog target;

    public NichenDialog_ViewBinding(NichenDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails, naming the quoted field, if the id is absent or the view is of another
     * type.
     */
    public NichenDialog_ViewBinding(NichenDialog target, View source) {
        this.target = target;

        target.btLeft = Utils.findRequiredViewAsType(source, R.id.bt_left, "field 'btLeft'", Button.class);
        target.btRight = Utils.findRequiredViewAsType(source, R.id.bt_right, "field 'btRight'", Button.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    }

    /**
     * Throws if the bindings were already cleared, because target is set to null on the first
     * call.
     */
    @Override
    public void unbind() {
        NichenDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btLeft = null;
        target.btRight = null;
        target.et = null;
    }
}
