/*
 * Builds a white vertical list with one fixed-height row per string in items, plus a grey cancel
 * row at the end. The window sits at the bottom, full width, with its own animation. Item clicks
 * pass the row's index and text to the listener but do not close the dialog; only the cancel row
 * does. The listener is read at click time, so it may be set after construction.
 */
package com.example.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.common.R;
import com.example.common.utils.DensityUtil;

import java.util.List;

/** A list of choices sliding up from the bottom, with a cancel row. */
public class BottomDialog extends Dialog {
    public interface ItemClickListener {
        void itemClick(int position, String item);
    }

    private ItemClickListener itemClickListener;

    public BottomDialog(Context context, List<String> items) {
        super(context, R.style.BottomDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < items.size(); i++) {
            // Copied to a final local so each click lambda keeps its own index.
            final int position = i;
            TextView row = row(context, items.get(i));
            row.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.itemClick(position, items.get(position));
                }
            });
            root.addView(row);
        }
        TextView cancel = row(context, "取消");
        cancel.setTextColor(0xFF999999);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Set after setContentView so the dialog spans the screen width and wraps the height
            // of its rows.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomDialog_Animation);
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private static TextView row(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(0xFF333333);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50)));
        return tv;
    }
}
