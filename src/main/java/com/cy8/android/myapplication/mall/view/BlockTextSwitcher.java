/*
 * Turns a list of notices into text lines and rotates them in the switcher, with one runnable that
 * reposts itself every stillTime milliseconds to move to the next line. setNotices rebuilds the
 * lines and restarts the cycle. Attaching to a window starts the cycle and detaching stops it. The
 * text only rotates when there are at least two lines.
 */
package com.cy8.android.myapplication.mall.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.cy8.android.myapplication.bean.MessageNoticeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Notice ticker: shows the system notices one after another, each for the still time. */
public class BlockTextSwitcher extends TextSwitcher {
    private final List<String> texts = new ArrayList<>();
    private long stillTime = 3000L;
    private int index;
    /**
     * Wraps the index to zero at the end of the list: with 3 lines, index 2 becomes (2 + 1) % 3 =
     * 0. Because the runnable posts itself again, rotation continues until removeCallbacks drops
     * it.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (texts.isEmpty()) return;
            index = (index + 1) % texts.size();
            setText(texts.get(index));
            postDelayed(this, stillTime);
        }
    };

    public BlockTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView tv = new TextView(context);
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(13);
            tv.setTextColor(0xFF333333);
            return tv;
        });
    }

    /**
     * Only delays posted after this call use the new time; a delay that is already waiting keeps
     * its old length.
     */
    public void setTextStillTime(long time) {
        stillTime = time;
    }

    public void setNotices(List<MessageNoticeItem.NewestBean> notices) {
        // Removing the pending runnable first keeps repeated calls from leaving two rotation
        // chains running at once.
        removeCallbacks(next);
        texts.clear();
        if (notices != null) for (MessageNoticeItem.NewestBean n : notices) {
            Map<String, Object> system = n.getSystem();
            // Prefers the system map's content over its title. A notice with no system map, or
            // with neither key, adds no line.
            Object text = system == null ? null : system.get("content") != null ? system.get("content") : system.get("title");
            if (text != null) texts.add(String.valueOf(text));
        }
        index = 0;
        setText(texts.isEmpty() ? "" : texts.get(0));
        if (texts.size() > 1) postDelayed(next, stillTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting means a view that is attached again does not rotate twice as
        // fast.
        removeCallbacks(next);
        if (texts.size() > 1) postDelayed(next, stillTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
