/*
 * Centered confirm dialog with a title, a message and two buttons that report to a CommonListener.
 * Views are looked up in onCreate, which runs on the first show(), so the text setters only take
 * effect after show(). Each button first closes the dialog through hide(), which here dismisses
 * it, and then calls left() or right().
 */
package com.cy8.android.myapplication.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.base.core.EmptyUtils;
import com.cy8.android.myapplication.R;

public class TipsDialog extends Dialog {
    private TextView tvTitle, tvLeft, tvRight;
    private TextView tv_count;
    private CommonListener listener;

    public TipsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // Gives the window a fully transparent background, so only the layout's own shapes are
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The platform requires this call to come before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tips);
        tvTitle =  findViewById(R.id.tv_title);
        tv_count =  findViewById(R.id.tv_count);
        tvLeft =  findViewById(R.id.tv_left);
        tvRight =  findViewById(R.id.tv_right);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the buttons do nothing and do not close the dialog.
                if (!(listener == null)){
                    TipsDialog.this.hide();
                    listener.left();
                }
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(listener == null)){
                    TipsDialog.this.hide();
                    listener.right();
                }
            }
        });



    }

    public void setListener(CommonListener listener) {
        this.listener = listener;
    }

    public void setLeftGone(){
        // Unlike the other setters, this one has no null check, so show() must have run before it
        // is called.
        tvLeft.setVisibility(View.GONE);
    }

    public void setTitle(String title,String count){
        if (!(tvTitle == null)){
            // An empty title leaves tvTitle as the layout defined it, while an empty count hides
            // tv_count.
            if (EmptyUtils.isNotEmpty(title)){
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);

            }
        
        }
        if (!(tv_count == null)){
            if (EmptyUtils.isNotEmpty(count)){
                tv_count.setText(count);
            } else {
                tv_count.setVisibility(View.GONE);
            }

        }
    }
    public void setLeft(String left){
        if (!(tvLeft == null)){
            if (EmptyUtils.isNotEmpty(left)){
                tvLeft.setText(left);

            }

        }
    }
    public void setRight(String right){
        if (!(tvRight == null)){
            if (EmptyUtils.isNotEmpty(right)){
                tvRight.setText(right);

            }

        }
    }
    @Override
    public void hide() {
        // Turns hide() into dismiss(), so a hidden TipsDialog is torn down instead of kept for
        // reuse.
        if (isShowing()) {
            this.dismiss();
        }
    }

    public interface CommonListener {
        void left();
        void right();
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    public TextView getTvRight() {
        return tvRight;
    }
}
