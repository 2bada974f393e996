/*
 * Binds PersonalSignatureDialog's signature field, character counter and cancel and save views by
 * id, and nulls them again on unbind.
 */
package com.cy8.android.myapplication.person.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class PersonalSignatureDialog_ViewBinding implements Unbinder {
    private PersonalSignatureDialog target;

    public PersonalSignatureDialog_ViewBinding(PersonalSignatureDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails, naming the quoted field, if the id is missing or has the wrong widget
     * type. Without these bindings, initView would hit null fields.
     */
    public PersonalSignatureDialog_ViewBinding(PersonalSignatureDialog target, View source) {
        this.target = target;

        target.etSign = Utils.findRequiredViewAsType(source, R.id.et_sign, "field 'etSign'", EditText.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    }

    /**
     * The first call clears target and the four fields; a later call throws because target is
     * already null.
     */
    @Override
    public void unbind() {
        PersonalSignatureDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSign = null;
        target.tvNumber = null;
        target.tvCancle = null;
        target.tvSave = null;
    }
}
