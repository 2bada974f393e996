/*
 * Screen where the user types a code before paying. Each edit of et_code enables or disables the
 * Next button, depending on whether the trimmed text is empty. Tapping Next opens MakerPayDialog.
 * The fields come from @BindView, and the overrides hand the title, listeners, title style and
 * layout to BaseActivity.
 */
package com.cy8.android.myapplication.mall.maker;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.StringUtils;

public class BindMakerActivity extends BaseActivity {

    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.bt_next)
    Button bt_next;


    /**
     * Starts this screen from the given Context and passes no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BindMakerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("创客商城");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Builds a new MakerPayDialog on each accepted click, so no selection carries over from an
        // earlier dialog.
        bt_next.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                new MakerPayDialog(mActivity).show();
            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Re-reads the whole field after every change instead of using the editable argument.
            @Override
            public void afterTextChanged(Editable editable) {
                String ss = et_code.getText().toString().trim();
                // Because of trim, input made only of spaces, such as three blanks, counts as
                // empty and keeps the button disabled.
                if (StringUtils.isEmpty(ss)) {
                    bt_next.setEnabled(false);
                } else {
                    bt_next.setEnabled(true);
                }
            }
        });
    }

    @Override
    public boolean blackTitle() {
        return true;
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_maker_bind;
    }
}
