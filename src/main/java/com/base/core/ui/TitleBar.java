/*
 * Inflates its own layout as children and holds the left click area, back icon, right icon, title
 * and bottom line found there. The left area finishes the hosting Activity unless setLeft replaces
 * it; the other setters only relabel or restyle those views.
 */
package com.base.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.core.R;

/** Title bar of the UI bases: back area on the left (finishes the activity), centred title, optional right icon, bottom line. */
public class TitleBar extends RelativeLayout {
    /**
     * Public so callers can reach the click area directly; setLeft swaps its listener.
     */
    public View rlLeft;
    private final ImageView ivLeft;
    private final ImageView ivRight;
    private final TextView tvTitle;
    private final View line;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this layout must come before the findViewById calls below, which search its
        // children.
        LayoutInflater.from(context).inflate(R.layout.core_title_bar, this, true);
        setBackgroundColor(Color.WHITE);
        rlLeft = findViewById(R.id.core_tb_left);
        ivLeft = findViewById(R.id.core_tb_back);
        ivRight = findViewById(R.id.core_tb_right);
        tvTitle = findViewById(R.id.core_tb_title);
        line = findViewById(R.id.core_tb_line);
        rlLeft.setOnClickListener(v -> {
            // A view's context may be a wrapper around the Activity; the loop unwraps base
            // contexts until it reaches an Activity or a non-wrapper, and the click does nothing
            // if no Activity is found.
            Context c = getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            if (c instanceof Activity) ((Activity) c).finish();
        });
    }

    public void setDefalutTtitle(String title) {
        tvTitle.setText(title);
    }

    public void setDefalutTtitle(String title, int rightIcon, View.OnClickListener onRight) {
        tvTitle.setText(title);
        ivRight.setImageResource(rightIcon);
        // The right icon is shown only through this overload; until then its visibility stays as
        // the layout sets it.
        ivRight.setVisibility(VISIBLE);
        ivRight.setOnClickListener(onRight);
    }

    /** Replaces the back icon and its default finish(). */
    public void setLeft(int icon, View.OnClickListener onLeft) {
        ivLeft.setImageResource(icon);
        rlLeft.setOnClickListener(onLeft);
    }

    public void setLineVisible(boolean visible) {
        line.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Black bar with white title and back icon (BaseActivity.blackTitle()). */
    void setBlack() {
        setBackgroundColor(Color.BLACK);
        tvTitle.setTextColor(Color.WHITE);
        ivLeft.setColorFilter(Color.WHITE);
        line.setVisibility(GONE);
    }
}
