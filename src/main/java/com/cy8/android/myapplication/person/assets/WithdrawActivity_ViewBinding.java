/*
 * Wires WithdrawActivity's annotated fields to views in its layout and clears them again on
 * unbind. Each field is looked up by resource id and cast to its declared widget type.
 */
package com.cy8.android.myapplication.person.assets;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
    private WithdrawActivity target;

    /**
     * Uses the activity window's decor view as the root, so every id must be found somewhere in
     * the content set by getContentLayout.
     */
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType fails, naming the quoted field, when an id is missing or the view has
     * another type. Order does not matter here because each assignment is independent.
     */
    public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
        this.target = target;

        target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
        target.etCount = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etCount'", EditText.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.tv_available = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tv_available'", TextView.class);
        target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        target.btWithdraw = Utils.findRequiredViewAsType(source, R.id.bt_withdraw, "field 'btWithdraw'", Button.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        // The layout id tv_get_code is bound to the field named tv_code, which doGetCode later
        // passes to IdentifyCodeTool.
        target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_code'", TextView.class);
    }

    /**
     * Clears this.target before nulling the fields, so a second unbind call throws instead of
     * silently running twice.
     */
    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_address = null;
        target.etCount = null;
        target.tvAll = null;
        target.tv_available = null;
        target.tv_fee = null;
        target.tv_amount = null;
        target.btWithdraw = null;
        target.tv_content = null;
        target.tv_name = null;
        target.et_code = null;
        target.tv_code = null;
    }
}
