/*
 * String helpers for blank checks, integer checks, reading a URL query value, two-decimal
 * formatting, and copying with a toast.
 */
package com.example.common.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import java.text.DecimalFormat;

public class StringUtils {
    public static boolean isEmpty(String s) {
        // Text made only of whitespace counts as empty.
        return s == null || s.trim().length() == 0;
    }

    public static boolean isInteger(String s) {
        // At most 9 digits, so any match fits in an int.
        return s != null && s.matches("-?\\d{1,9}");
    }

    /** Value of query parameter name in url, or null. */
    public static String getValueByName(String url, String name) {
        if (url == null) {
            return null;
        }
        int q = url.indexOf('?');
        // With no '?', q is -1 and the whole url is read as the query. The first matching name
        // wins; for example, y in "a?x=1&y=%20" gives a space.
        for (String pair : url.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return Uri.decode(pair.substring(eq + 1));
            }
        }
        return null;
    }

    public static String format2(double d) {
        return new DecimalFormat("0.00").format(d);
    }

    public static void copyText(Context context, String text) {
        if (DeviceUtils.copyClipboard(text, context)) {
            // The toast, which says the copy succeeded, shows only when the copy happened.
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }
}
