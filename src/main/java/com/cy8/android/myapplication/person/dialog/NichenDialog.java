/*
 * Shows a centered single-line input dialog that strips emoji from what is typed. The right button
 * is enabled only while the trimmed text is non-empty. Pressing it dismisses the dialog and passes
 * the trimmed text to the callback set through setLister, while the left button just dismisses.
 */
package com.cy8.android.myapplication.person.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.ui.BaseCallback;
import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.example.common.utils.DefaultWacher;
import com.example.common.utils.EmojiExcludeFilter;

public class NichenDialog extends BaseDialog {

    @BindView(R.id.bt_left)
    Button btLeft;
    @BindView(R.id.bt_right)
    Button btRight;
    @BindView(R.id.et)
    EditText et;
    BaseCallback<String> baseCallback;

    public NichenDialog(Context context) {
        super(context, Gravity.CENTER);

    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_nichen;
    }

    @Override
    protected void initView() {
        // setFilters replaces any filters already on the field, so only the emoji filter applies
        // afterwards.
        et.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        btLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        et.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Disable first, then enable only for non-blank trimmed text; text made only of
                // spaces keeps the button disabled.
                btRight.setEnabled(false);
                if (EmptyUtils.isNotEmpty(editable.toString().trim())) {
                    btRight.setEnabled(true);
                }
            }
        });
        btRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a callback, the tap does nothing and the dialog stays open. With one,
                // the dialog is dismissed before the text is delivered.
                if (baseCallback != null) {
                    dismiss();
                    baseCallback.response(et.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Must be called before the user confirms, otherwise the right button has nothing to call.
     */
    public void setLister(BaseCallback<String> baseCallback) {
        this.baseCallback = baseCallback;
    }


}
