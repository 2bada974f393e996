/*
 * Static helpers for screens. They style TextView text with spans, give a drawable its bounds, and
 * end a SmartRefreshLayout refresh or load-more, using the page size to decide whether more pages
 * may load. They also focus an EditText and then ask for the soft keyboard. The methods share no
 * state except the page-size constant and a dialog field that only getBotDialog reads.
 */
package com.example.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UIUtils {
    /** Page size the lists ask the server for; a shorter page is the last one. */
    private static final int PAGE_SIZE = 20;
    private static Dialog botDialog;

    /** The drawable with its bounds set, ready for setCompoundDrawables. */
    public static Drawable getCompoundDrawables(Context context, int res) {
        Drawable d = ContextCompat.getDrawable(context, res);
        if (d != null) {
            // setCompoundDrawables draws with the bounds the drawable already has, so without
            // these intrinsic bounds the icon would have zero size. A null drawable is returned as
            // it is.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        }
        return d;
    }

    /** "￥12.30": the currency sign and the decimals are drawn smaller than the yuan. */
    public static void setPriceSpanAtColor(TextView tv, String price) {
        SpannableString ss = new SpannableString(price);
        if (price.startsWith("￥") || price.startsWith("¥")) {
            ss.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Only the first '.' counts and the span runs from it to the end: in "￥12.30" it covers
        // ".30". A price with no dot keeps all digits full size.
        int dot = price.indexOf('.');
        if (dot >= 0) {
            ss.setSpan(new RelativeSizeSpan(0.7f), dot, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(ss);
    }

    public static void setColorSpanAtColor(TextView tv, String text, String part, int colorRes) {
        SpannableString ss = new SpannableString(text);
        // Only the first occurrence of part is coloured. If part is not in text, the text is set
        // uncoloured.
        int start = text.indexOf(part);
        if (start >= 0) {
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(tv.getContext(), colorRes)),
                    start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(ss);
    }

    /** Shows text with each "#topic" in bold. */
    public static void setTopicUI(String text, TextView tv) {
        if (text == null) {
            tv.setText("");
            return;
        }
        SpannableString ss = new SpannableString(text);
        // A topic is '#' followed by one or more characters that are neither '#' nor whitespace.
        // So "#a#b c" bolds "#a" and "#b" separately, and a lone "#" stays plain.
        Matcher m = Pattern.compile("#[^#\\s]+").matcher(text);
        while (m.find()) {
            ss.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(ss);
    }

    /** Stops the refresh/load-more indicator; a page shorter than the page size turns load-more off. */
    public static void setEnd(List<?> page, SmartRefreshLayout refreshLayout, boolean isRefresh) {
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // With PAGE_SIZE 20, a page of 20 leaves load-more on, while 19 or a null page turns it
        // off. A list that ends exactly on a full page therefore allows one more request.
        refreshLayout.setEnableLoadMore(page != null && page.size() >= PAGE_SIZE);
    }

    public static void showKeyBordandGetFocus(Activity activity, EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // The keyboard request runs 200 ms after requestFocus, on the EditText's UI thread, and
        // holds the activity until then.
        et.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }

    /** The shared bottom dialog, null while none is open. */
    public static Dialog getBotDialog() {
        return botDialog;
    }
}
