/*
 * Shows a full-width dialog anchored to the bottom of the screen, with a save row and a cancel
 * text. Cancel only dismisses the dialog. Save acts only when a callback has been registered
 * through setListe: it dismisses the dialog and then calls the callback's response with an empty
 * string.
 */
package com.cy8.android.myapplication.mall;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.base.core.ui.BaseCallback;
import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;

public class BaocunDialog extends BaseDialog {

    @BindView(R.id.rl_save)
    RelativeLayout rlSave;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    BaseCallback baseCallback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the full-width, wrap-height window size replaces whatever
        // the base dialog set.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    public BaocunDialog(@NonNull Context context) {
        super(context, Gravity.BOTTOM);
    }

    @Override
    protected void initView() {
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });
        rlSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback registered, tapping save does nothing at all and the dialog
                // stays open.
                if(baseCallback!=null){
                    dismiss();
                    baseCallback.response("");
                }
            }
        });
    }

    /**
     * Replaces any earlier callback. The field is read at click time, so setting it before or
     * after showing the dialog both work.
     */
    public void setListe(BaseCallback bl) {
        this.baseCallback=bl;

    }

    @Override
    protected int getContentView() {
        return R.layout.layout_baocun;
    }

}
