/*
 * Shows a centered dialog with a level image and level text, set by the caller through setImg and
 * setLevelTex. The constructor's type decides whether tv_1 is shown: 0 shows it and any other
 * value hides it. The close icon dismisses the dialog, with repeated taps filtered by
 * NoDoubleClickListener.
 */
package com.cy8.android.myapplication.person.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.example.common.widgets.NoDoubleClickListener;

public class ShowLevelDialog extends BaseDialog {
    @BindView(R.id.iv_level)
    ImageView iv_level;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_1)
    TextView tv_1;
    private String name;
    private int type;
    private int level;

    public ShowLevelDialog(Context context,int type) {
        super(context, Gravity.CENTER);
        this.type = type;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_show_level;
    }

    @Override
    protected void initView() {
        // type is only set in the constructor, so tv_1's visibility is fixed for the dialog's
        // lifetime.
        if (type==0){
            tv_1.setVisibility(View.VISIBLE);
        }else {
            tv_1.setVisibility(View.GONE);
        }
        iv_close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * Writes straight to iv_level, so it must be called once the views are bound, otherwise
     * iv_level is null.
     */
    public void setImg(int img){
        iv_level.setImageResource(img);
    }
    /**
     * Like setImg, it needs tv_level to be bound before it is called.
     */
    public void setLevelTex(String levelTex){
        tv_level.setText(levelTex);
    }
}
